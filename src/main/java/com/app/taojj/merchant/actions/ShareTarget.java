package com.app.taojj.merchant.actions;

import android.graphics.drawable.Drawable;

/**
 * Display data for one share target: a title, an icon and a description.
 */
public interface ShareTarget {
    String getShareTitle();

    Drawable getIcon();

    String getDescription();

    /** The page title the title bar shows; pages without one show none. */
    default String getTitleText() {
        return "";
    }
}
