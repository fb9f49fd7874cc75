package com.app.taojj.merchant.actions;

import android.graphics.drawable.Drawable;

/**
 * Display data for one share target: a title, an icon and a description.
 */
public interface ShareTarget {
    String getTitle();

    Drawable getIcon();

    String getDescription();
}
