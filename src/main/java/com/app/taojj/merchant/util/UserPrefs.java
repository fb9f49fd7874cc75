/*
 * Typed getters and setters over one preferences file, each a cast around SharedPrefsUtils with
 * its own key. The token, the login flag, the last analysis time and two page flags all live in
 * that file, so clearing it clears them all.
 */
package com.app.taojj.merchant.util;

import android.content.Context;

/**
 * The signed-in user's settings, all in one preferences file. The token key and file are the ones
 * BaseApplication.getToken() reads; AppUtils.isLoginUpdated() reads the login flag.
 */
public class UserPrefs {

    /**
     * Package-private so other classes in this package can read the same file and keys. Changing
     * these strings leaves values stored under the old names unread.
     */
    static final String PREFS_NAME = "com.huanshou.taojj.main.user";
    static final String KEY_TOKEN = "mkf_token";
    static final String KEY_LOGIN_UPDATE = "mkf_login_update";
    private static final String KEY_ANALYZE_DATA = "mkf_analyze_data";
    private static final String KEY_OPEN_ANALYZE_DATA = "mkf_open_analyze_data";
    private static final String KEY_OPEN_PUSH_LAYOUT = "mkf_open_push_layout";

    public static void setToken(Context context, String token) {
        SharedPrefsUtils.putValue(context, KEY_TOKEN, token, PREFS_NAME);
    }

    public static String getToken(Context context, String defaultValue) {
        // The cast holds because a String or null default takes the getString branch. A missing
        // key returns defaultValue.
        return (String) SharedPrefsUtils.getValue(context, KEY_TOKEN, defaultValue, PREFS_NAME);
    }

    /**
     * True after a successful login, false after logging out or changing the password.
     */
    public static void setLoginUpdate(Context context, boolean updated) {
        // The boolean is boxed to Boolean, so putValue chooses putBoolean.
        SharedPrefsUtils.putValue(context, KEY_LOGIN_UPDATE, updated, PREFS_NAME);
    }

    /**
     * The analyzeTime of the last home statistics seen.
     */
    public static String getAnalyzeData(Context context, String defaultValue) {
        return (String) SharedPrefsUtils.getValue(context, KEY_ANALYZE_DATA, defaultValue, PREFS_NAME);
    }

    public static void setAnalyzeData(Context context, String analyzeTime) {
        SharedPrefsUtils.putValue(context, KEY_ANALYZE_DATA, analyzeTime, PREFS_NAME);
    }

    /**
     * True while new analysis data has not been opened yet.
     */
    public static boolean getOpenAnalyzeData(Context context, boolean defaultValue) {
        // The boolean default autoboxes to Boolean, so getBoolean is used. The cast and the
        // unboxing then succeed for any value written by setOpenAnalyzeData.
        return (Boolean) SharedPrefsUtils.getValue(context, KEY_OPEN_ANALYZE_DATA, defaultValue, PREFS_NAME);
    }

    public static void setOpenAnalyzeData(Context context, boolean open) {
        SharedPrefsUtils.putValue(context, KEY_OPEN_ANALYZE_DATA, open, PREFS_NAME);
    }

    /**
     * True once the user has closed the push notice bar on the message page.
     */
    public static boolean isOpenPushLayout(Context context, boolean defaultValue) {
        return (Boolean) SharedPrefsUtils.getValue(context, KEY_OPEN_PUSH_LAYOUT, defaultValue, PREFS_NAME);
    }

    public static void setOpenPushLayout(Context context, boolean open) {
        SharedPrefsUtils.putValue(context, KEY_OPEN_PUSH_LAYOUT, open, PREFS_NAME);
    }
}
