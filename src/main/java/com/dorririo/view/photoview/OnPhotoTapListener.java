/*
 * Callback interface that ZoomImageView invokes for a confirmed single tap.
 */
package com.dorririo.view.photoview;

import android.widget.ImageView;

/**
 * A tap on the photo; x and y are the tap's place on the view, from 0 to 1.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
