/*
 * Contract for putting an image path into an ImageView, either as is or at a fixed size with a
 * fallback resource. It extends Serializable, so implementations must be serializable too.
 */
package com.dorririo.view.picture.loader;

import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    /*
    * 展示指定路径的图片
    * */
    void displayImage(ImageView imageView, String imagePath);

    /*
    * 展示指定大小的图片
    * */
    void displayImage(ImageView imageView, String imagePath, int height, int width, int defaultResId);

}
