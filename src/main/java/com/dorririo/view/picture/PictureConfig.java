/*
 * Holds the picker's settings in one process-wide instance that the selector, the picker screen's
 * adapters and openForResult all read. create() resets that shared instance to defaults and
 * returns it, the chained setters adjust it, and openForResult starts SelectImageActivity through
 * the selector's Fragment if it has one, else through its Activity. Every caller gets the same
 * object, so a later create() or setter changes what any open screen reads.
 */
package com.dorririo.view.picture;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorririo.view.picture.loader.GlideImageLoader;
import com.dorririo.view.picture.loader.ImageLoader;
import com.dorririo.view.picture.ui.SelectImageActivity;

/**
 * 选择器配置项
 */
public final class PictureConfig {

    /**
     * 列表列数
     */
    private int spanCount;
    /**
     * 显示列最小选择数
     */
    private int minCount;
    /**
     * 显示列最大选择数
     */
    private int maxCount;
    /**
     * 裁剪宽度
     */
    private int cropWidth;
    /**
     * 裁剪高度
     */
    private int cropHeight;
    /**
     * 是否裁剪
     */
    private boolean enableCrop;

    /**
     * 单选/多选
     */
    private int selectMode;

    /**
     * 限制最大图片大小，0为不限制大小
     */
    private long maxFileSize;

    /**
     * 是否显示相机按钮
     */
    private boolean showCamera;

    /**
     * 选择器启动控制
     */
    private PictureSelector selector;

    /**
     * 图片加载器
     */
    private ImageLoader imageLoader;

    private PictureConfig() {

    }

    /**
     * 获取实例，使用静态内部类实现单例
     */
    private static final class InstanceHolder {
        /**
         * Built on first access of the holder class, which the JVM's class-initialization rules
         * make happen once, even across threads.
         */
        private final static PictureConfig instance = new PictureConfig();
    }

    public static PictureConfig getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 创建配置实例
     */
    public static PictureConfig create() {
        // The returned object is the shared singleton, so resetting here also throws away settings
        // that any earlier chain applied.
        PictureConfig config = getInstance();
        config.initDefaults();
        return config;
    }

    /**
     * maxFileSize and selector are not touched here. They keep whatever an earlier setup left in
     * them.
     */
    private void initDefaults() {
        spanCount = 3;
        minCount = 1;
        maxCount = 1;
        cropWidth = 200;
        cropHeight = 200;
        enableCrop = false;
        // A selectMode of 1 makes isSingleMode true and, in the grid adapter, hides each row's
        // checkbox.
        selectMode = 1;
        showCamera = false;
        // A new loader replaces any custom one set earlier, so setImageLoader must come after
        // create() in the chain.
        imageLoader = new GlideImageLoader();
    }

    /**
     * 是否单选
     */
    public PictureConfig setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public PictureConfig setSelector(PictureSelector selector) {
        this.selector = selector;
        return this;
    }

    /**
     * 设置图片加载器
     */
    public PictureConfig setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * 是否裁剪
     */
    public PictureConfig setCrop(boolean crop) {
        this.enableCrop = crop;
        return this;
    }

    public PictureConfig setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public PictureConfig setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public int getMinCount() {
        return minCount;
    }

    /**
     * Requires setSelector to have run, which choose() does. If the Activity has already been
     * collected, the call does nothing. With a live Fragment, the result goes to the Fragment's
     * onActivityResult with the same requestCode.
     */
    public void openForResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, SelectImageActivity.class);
        Fragment fragment = selector.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 最多选择数
     */
    public int getMaxCount() {
        return maxCount;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public boolean isCrop() {
        return enableCrop;
    }

    public int getSelectMode() {
        return selectMode;
    }

    /**
     * A value of zero turns off the size check in the grid adapter.
     */
    public long getMaxFileSize() {
        return maxFileSize;
    }

    /**
     * 是否单选
     */
    public boolean isSingleMode() {
        return selectMode == 1;
    }

    public int getSpanCount() {
        return spanCount;
    }

    /**
     * 是否显示相机按钮
     */
    public boolean isShowCamera() {
        return showCamera;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

}
