/*
 * Starts image loads through one shared instance: load has Glide fetch the request's url and hand
 * the drawable to the request's target, with the load tied to the given context's lifecycle.
 */
package com.app.image.loader.core;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Loads image requests through Glide.
 */
public class ImageManager {

    private static final ImageManager INSTANCE = new ImageManager();

    private ImageManager() {
    }

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the request's url as a drawable and hands it to the request's target.
     */
    public void load(Context context, ImageRequest request) {
        Glide.with(context).load(request.url).into(request.target);
    }
}
