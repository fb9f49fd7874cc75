/*
 * init must run before getContext, which returns null until then; because the application context
 * is stored, no activity is held statically.
 */
package com.sdk.socialize.util;

import android.content.Context;

/**
 * Keeps the application context for the handlers, which start activities and read resources
 * without an activity of their own.
 */
public class AppContext {

    private static Context context;

    public static void init(Context context) {
        AppContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
