package com.dorririo.view.picture.loader;

import android.widget.ImageView;

import com.a.a.e_2;
import com.a.a.g.e;

public class GlideImageLoader implements ImageLoader {

    /*
    * 展示指定路径的图片
    * */
    @Override
    public void displayImage(ImageView imageView, String imagePath) {
        // Nothing is loaded when the view or the path is null.
        if (imageView != null && imagePath != null) {
            e_2.b(imageView.getContext()).d().b(imagePath).b(new e()).a(imageView);
        }
    }

    /*
    * 展示指定大小的图片
    * */
    @Override
    public void displayImage(ImageView imageView, String imagePath, int height, int width,
            int defaultResId) {
        // A zero height or width means nothing is loaded. Note that the parameters come in the
        // order height, then width.
        if (imageView != null && imagePath != null && height != 0 && width != 0) {
            e_2.b(imageView.getContext()).d().b(imagePath).b(new e()
                    .f(defaultResId)
                    .d(defaultResId)
                    .b(width, height)
            ).a(imageView);
        }
    }
}
