/*
 * Helpers for building requests: the login flag, a stable device id, the version name and a JSON
 * request body. The device id and the login flag both use the user preferences file through
 * SharedPrefsUtils. Each method is static and keeps no state of its own.
 */
package com.app.taojj.merchant.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppUtils {

    private static final String KEY_DEVICE_ID = "mkf_device_id";

    /**
     * The login flag UserPrefs.setLoginUpdate writes; false until the first login.
     */
    public static boolean isLoginUpdated(Context context) {
        // The cast needs the stored value to be a Boolean.
        return (Boolean) SharedPrefsUtils.getValue(context, UserPrefs.KEY_LOGIN_UPDATE, false, UserPrefs.PREFS_NAME);
    }

    /**
     * The device's ANDROID_ID. Where the system gives none, a random id is made once and kept in
     * the user preferences file, so the same id is sent every time.
     */
    public static String getDeviceIdentifier(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // TextUtils.isEmpty treats both null and "" as missing, so either case falls back to the
        // stored id.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = (String) SharedPrefsUtils.getValue(context, KEY_DEVICE_ID, "", UserPrefs.PREFS_NAME);
        if (TextUtils.isEmpty(id)) {
            // A new UUID is made only when the system id and the stored id are both missing. After
            // that the stored one is returned.
            id = UUID.randomUUID().toString();
            SharedPrefsUtils.putValue(context, KEY_DEVICE_ID, id, UserPrefs.PREFS_NAME);
        }
        return id;
    }

    /**
     * The app's version name from its package info, or "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName may be null, and that is mapped to "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A request body carrying the object as JSON text.
     */
    public static RequestBody buildJsonBody(JSONObject json) {
        // The object's compact JSON text, sent as UTF-8 with a JSON content type. A null json
        // throws here.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    }
}
