/*
 * Glide-backed ImageLoader that loads an image path into an ImageView, always decoding it as a
 * still bitmap. Both overloads silently do nothing when the view or path is null, so callers get
 * no error for missing input.
 */
package com.dorririo.view.picture.loader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader implements ImageLoader {

    /*
    * 展示指定路径的图片
    * */
    @Override
    public void displayImage(ImageView imageView, String imagePath) {
        if (imageView != null && imagePath != null) {
            // Glide.with on the view's context ties the request to that context's lifecycle; an
            // empty RequestOptions keeps Glide's defaults.
            Glide.with(imageView.getContext()).asBitmap().load(imagePath).apply(new RequestOptions()).into(imageView);
        }
    }

    /*
    * 展示指定大小的图片
    * */
    @Override
    public void displayImage(ImageView imageView, String imagePath, int height, int width,
            int defaultResId) {
        // A zero height or width skips loading entirely, leaving the view showing whatever it had
        // before.
        if (imageView != null && imagePath != null && height != 0 && width != 0) {
            // The parameters arrive height first, but override takes width then height.
            // defaultResId is shown while loading and stays if the load fails.
            Glide.with(imageView.getContext()).asBitmap().load(imagePath).apply(new RequestOptions()
                    .error(defaultResId)
                    .placeholder(defaultResId)
                    .override(width, height)
            ).into(imageView);
        }
    }
}
