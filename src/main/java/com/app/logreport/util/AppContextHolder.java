/*
 * Static slot for the application context, set by LogReporter.init; getContext returns null before
 * that call.
 */
package com.app.logreport.util;

import android.content.Context;

public class AppContextHolder {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
