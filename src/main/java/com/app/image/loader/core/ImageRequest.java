/*
 * Describes one image load as a url and a Glide target. They are set through a fluent Builder from
 * obtain(), and ImageManager.load reads them directly through package-private fields.
 */
package com.app.image.loader.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;

/**
 * One image to load: where it comes from and the target that receives it. Built through
 * obtain()...build().
 */
public class ImageRequest {

    final String url;
    final Target<Drawable> target;

    /**
     * Takes the builder's values at build time. Anything never set stays null, and later changes
     * to the builder don't reach this request.
     */
    private ImageRequest(Builder builder) {
        this.url = builder.url;
        this.target = builder.target;
    }

    public static Builder obtain() {
        return new Builder();
    }

    public static class Builder {

        private String url;
        private Target<Drawable> target;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder into(Target<Drawable> target) {
            this.target = target;
            return this;
        }

        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}
