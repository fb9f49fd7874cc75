/*
 * Pages through a list of images in a ViewPager using a fixed pool of four zoomable image views,
 * all created up front. instantiateItem takes a view from the pool, adds it to the page container
 * and asks the shared image loader to fill it. destroyItem clears the view's bitmap and returns it
 * to the pool, so the pool must not run dry while pages are alive.
 */
package com.dorririo.view.picture.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dorririo.view.photoview.OnPhotoTapListener;
import com.dorririo.view.photoview.ZoomImageView;
import com.dorririo.view.picture.PictureConfig;
import com.dorririo.view.picture.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends PagerAdapter {

    private Context context;

    private OnPhotoTapListener photoTapListener;
    private PictureConfig config;

    private List<ZoomImageView> recycledViews = new ArrayList<>(4);
    private List<ImageItem> images;

    public PreviewAdapter(List<ImageItem> images, Context context) {
        this.context = context;
        this.images = images == null ? new ArrayList<ImageItem>() : images;
        this.config = PictureConfig.getInstance();
        fillViewPool();
    }

    private void fillViewPool() {
        for (int i = 0; i < 4; i++) {
            ZoomImageView imageView = new ZoomImageView(context);
            imageView.setAdjustViewBounds(true);
            recycledViews.add(imageView);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // No new views are created here. If more than four pages are live at once, the pool is
        // empty and remove(0) throws.
        ZoomImageView scalePhotoView = recycledViews.remove(0);
        ImageItem image = images.get(position);
        container.addView(scalePhotoView);
        config.getImageLoader().displayImage(scalePhotoView, image.path);
        if (photoTapListener != null) {
            // Set only when a listener exists, so a recycled view keeps whatever listener it was
            // given before.
            scalePhotoView.setOnPhotoTapListener(photoTapListener);
        }
        return scalePhotoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof ZoomImageView) {
            ZoomImageView scalePhotoView = (ZoomImageView) object;
            // Drops the old bitmap before the view goes back to the pool.
            scalePhotoView.setImageBitmap(null);
            recycledViews.add(scalePhotoView);
            container.removeView((View) object);
        }
    }

    /**
     * 设置照片的点击回调
     *
     * @param photoTapListener 监听器
     */
    public void setOnPhotoTapListener(OnPhotoTapListener photoTapListener) {
        this.photoTapListener = photoTapListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so the pager matches a view
        // to its page by equality with that key.
        return view.equals(object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

}
