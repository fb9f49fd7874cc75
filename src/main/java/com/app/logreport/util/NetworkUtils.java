/*
 * Static helpers that read connectivity and permission state through the context held by
 * AppContextHolder, plus a lenient integer parser. Both network checks first require
 * ACCESS_NETWORK_STATE, so without that permission or a held context they report no network.
 */
package com.app.logreport.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.ActivityCompat;

public class NetworkUtils {

    // Returns 1 when Wi-Fi is connected or connecting, otherwise -1
    @SuppressLint("MissingPermission")
    public static int getNetworkType() {
        // hasPermission also returns false when no context is held, so past this check the context
        // used below is non-null.
        if (!hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
            return -1;
        }

        int netState = -1;
        Context context = AppContextHolder.getContext();
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return -1;
        }

        NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();

        // An active, available network must exist before Wi-Fi is examined; a usable mobile-only
        // connection therefore still yields -1.
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            return -1;
        }

        //获取wifi信息
         NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifiInfo == null) {
            return netState;
        }

         // A connecting Wi-Fi link counts too, so 1 can be returned before that link carries
         // traffic.
         NetworkInfo.State wifiState = wifiInfo.getState();

        if (wifiState != null && (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING)) {
            netState = 1;
            return netState;
        }

        return netState;
    }

    // Without a held context (before init) nothing counts as granted.
    public static boolean hasPermission(String permission) {
        Context context = AppContextHolder.getContext();
        return context != null && ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Any failure, including null, non-numeric or out-of-range input such as "3000000000", returns
     * 0, so a failure cannot be told apart from a parsed "0".
     */
    public static int parseIntSafe(String intString) {
        try {
            return Integer.parseInt(intString);
        } catch (Exception exception) {
            return 0;
        }
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable() {

        if (!hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
            return false;
        }

        NetworkInfo networkInfo;
        Context context = AppContextHolder.getContext();

        if (context == null) {
            return false;
        }

        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }

        networkInfo = connectivity.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }
}
