/*
 * Static, stateless lookups for the common record fields. Each one reads Build, PackageManager,
 * the connectivity service, AnalysisManager or UserPrefs at call time, with no caching.
 * getChannel, getAppVersion and getNetType return an empty string when the package or the network
 * can't be found.
 */
package com.app.logreport.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.galnovel.statistics.AnalysisManager;

/**
 * Values of the common record fields that come from the device, the package and the session.
 */
public class ConfigStore {

    public static String getDeviceID(Context context) {
        // Returns the device model from Build; the context argument is not used.
        return Build.MODEL;
    }

    /** The manifest's meta-data "CHANNEL", or "". */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all. A non-string value
            // is turned into text by String.valueOf.
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        try {
            // Flags 0 ask for no extra package data; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The statistics session id (AnalysisManager). */
    public static String getSession() {
        return AnalysisManager.getSessionId();
    }

    public static String getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both end in an empty string.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    /** The signed-in token, where the app keeps it (UserPrefs). */
    public static String getToken(Context context) {
        return com.app.taojj.merchant.util.UserPrefs.getToken(context, null);
    }
}
