package com.app.taojj.merchant.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;

/**
 * 说明 : 权限请求
 */
public class PermissionHelper {

    /**
     * Null throws NullPointerException. Otherwise it passes only for an Activity, a support Fragment, or an
     * android.app.Fragment on API 23 (M) or later.
     */
    private static void checkTarget(Object object) {

        // Make sure Object is an Activity or Fragment
        if (object == null) {
            throw new NullPointerException("Activity or Fragment should not be null");
        }
        boolean isActivity = object instanceof Activity;
        boolean isSupportFragment = object instanceof android.support.v4.app.Fragment;
        boolean isAppFragment = object instanceof Fragment;
        boolean isMinSdkM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // Platform Fragment permission calls exist only from M, so a Fragment below M gets its own
        // message.
        if (!(isSupportFragment || isActivity) && (!isAppFragment || !isMinSdkM)) {
            if (isAppFragment) {
                throw new IllegalArgumentException("Target SDK needs to be greater than 23 if caller is android.app.Fragment");
            } else {
                throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
            }
        }
    }

    /**
     * Request a set of permissions.
     *
     * @param object      Activity or Fragment requesting permissions.
     * @param permissions List of permissions to request.
     * @param requestCode Unique code for this permission request.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(Object object, String[] permissions,
                                         int requestCode) {

        // Make sure Object is an Activity or Fragment
        checkTarget(object);

        // Same dispatch order as checkTarget. An unmatched object never gets here because
        // checkTarget has already thrown.
        if (object instanceof Activity) {
            android.support.v4.app.ActivityCompat.requestPermissions((Activity) object, permissions, requestCode);
        } else if (object instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) object).requestPermissions(permissions, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(permissions, requestCode);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean shouldShowRationale(Object object, String permission) {
        // No checkTarget call here, so a null or unsupported object returns false instead of
        // throwing.
        if (object instanceof Activity)
            return android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale((Activity) object, permission);
        else if (object instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) object).shouldShowRequestPermissionRationale(permission);
        } else if (object instanceof Fragment) {
            return ((Fragment) object).shouldShowRequestPermissionRationale(permission);
        }

        return false;
    }

    /**
     * Checks if at least one permission is needed to show the rationale.
     *
     * @param object      Activity or Fragment requesting permissions.
     * @param permissions List of permissions to request.
     * @return {@code true} if a rationale should be shown.
     */
    public static boolean shouldShowRationaleAll(Object object, String... permissions) {
        // Make sure Object is an Activity or Fragment
        checkTarget(object);

        // Once shouldShow is true the condition short-circuits and no more targets are queried. An
        // empty permission list returns false.
        boolean shouldShow = false;
        for (String permission : permissions) {
            if (shouldShow || PermissionHelper.shouldShowRationale(object, permission)) {
                shouldShow = true;
            }
        }
        return shouldShow;
    }
}
