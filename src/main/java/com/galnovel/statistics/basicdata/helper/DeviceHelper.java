/*
 * Lazily created, process-wide singleton giving the OS release and ANDROID_ID. It keeps the
 * application context, so no activity passed in is retained.
 */
package com.galnovel.statistics.basicdata.helper;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceHelper {
    private static DeviceHelper instance;
    private final Context context;

    private DeviceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceHelper getInstance(Context context) {
        // Only the first call's context is used; later arguments are ignored.
        if (instance == null) instance = new DeviceHelper(context);
        return instance;
    }

    public String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
