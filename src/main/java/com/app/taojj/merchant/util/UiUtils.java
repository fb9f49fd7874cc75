package com.app.taojj.merchant.util;

import android.graphics.drawable.Drawable;
import android.view.View;

public class UiUtils {

    /** Sets the background without losing the padding the view had. */
    public static void setBackgroundKeepPadding(View view, Drawable drawable) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }
}
