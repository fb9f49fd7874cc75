/*
 * Keeps the last clicked view id and time in static fields, so all views share one global,
 * unsynchronised state.
 */
package com.galnovel.statistics;

import android.view.View;

/**
 * A second click on the same view within MIN_CLICK_DELAY_TIME ms is a double click.
 */
public class SingleClick {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static int lastViewId;
    private static long lastClickTime;

    public static boolean isFastDoubleClick(View view) {
        long now = System.currentTimeMillis();
        // State is updated even on a fast click, so taps every 400 ms on one view keep counting as
        // double clicks.
        boolean fast = view.getId() == lastViewId && now - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastViewId = view.getId();
        lastClickTime = now;
        return fast;
    }
}
