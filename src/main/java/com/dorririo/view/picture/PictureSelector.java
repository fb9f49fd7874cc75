/*
 * Records the Activity and optional Fragment that will host the picker, and starts a configuration
 * chain bound to them. PictureConfig.openForResult later reads both back through the
 * package-private getters.
 */
package com.dorririo.view.picture;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 *
 * 图片选择器
 */
public class PictureSelector {

    private WeakReference<Activity> activityRef;

    /**
     * 支持fragment调用
     */
    private WeakReference<Fragment> fragmentRef;

    private PictureSelector(Activity activity) {
        this(activity, null);
    }

    /**
     * Weak references let the host be garbage-collected if it is destroyed before the picker
     * opens; the getters then return null.
     */
    public PictureSelector(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public static PictureSelector from(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * 获取选择的图片列表
     */
    public static ArrayList<String> getSelectedImages(Intent data) {
        // Reads the result_images string list from the Intent delivered to onActivityResult.
        return data.getStringArrayListExtra("result_images");
    }

    public PictureConfig choose() {
        return PictureConfig.create().setSelector(this);
    }

    Activity getActivity() {
        return activityRef.get();
    }

    Fragment getFragment() {
        return fragmentRef != null ? fragmentRef.get() : null;
    }
}
