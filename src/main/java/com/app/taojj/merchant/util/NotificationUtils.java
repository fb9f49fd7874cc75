/*
 * Checks whether notifications are allowed, without needing a context from the caller.
 */
package com.app.taojj.merchant.util;

import android.support.v4.app.NotificationManagerCompat;

import com.app.taojj.merchant.base.BaseApplication;

public class NotificationUtils {

    /**
     * Whether the user allows this app's notifications.
     */
    public static boolean areNotificationsEnabled() {
        // The application instance is used as the context, so this works from anywhere once the
        // application exists.
        return NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled();
    }
}
