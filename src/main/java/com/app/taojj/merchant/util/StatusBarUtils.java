/*
 * Makes the status bar transparent and pads the page's title bar so its content sits below it,
 * reading the height from the platform's status_bar_height dimension.
 */
package com.app.taojj.merchant.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class StatusBarUtils {

    /**
     * Lets the page draw under a transparent status bar, and gives the title bar a top padding of
     * the status bar's height so its content stays below it. Setting the padding (not adding to
     * it) keeps repeated calls from onResume harmless.
     */
    public static void setTitleBarPadding(Activity activity, View titleBar) {
        // setStatusBarColor needs API 21, so older devices are left unchanged, as is a call with
        // no title bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || titleBar == null) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // The existing flags are OR-ed in so that other system UI settings are kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        titleBar.setPadding(titleBar.getPaddingLeft(), getStatusBarHeight(activity),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives id 0, and then the padding is 0.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
