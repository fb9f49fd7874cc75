/*
 * Reads app details from the Android package manager and the activity manager. getVersionName
 * looks up the current package's version name through the context held by ContextHolder.
 * isCurrentProcess finds this process's name by matching its pid against the running-process list
 * and compares that name with the one given.
 */
package com.allen.library.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.allen.library.ContextHolder;

import java.util.List;

public class AppUtils {
    //返回app版本名
    public static String getVersionName() {
        // Stays "0" when the package lookup throws, because the empty catch leaves this default
        // untouched.
        String versionName = "0";
        try {
            PackageInfo packageInfo = ContextHolder.getContext().getPackageManager().getPackageInfo(
                    ContextHolder.getContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }
    private static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses == null || runningAppProcesses.isEmpty()) {
                return null;
            }
            // Returns the name of the entry whose pid equals this process's pid. Null comes back
            // when no entry matches or the list is missing or empty.
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                try {
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                } catch (Exception e) {
                }
            }
        }
        return null;
    }
    public static boolean isCurrentProcess(Context context, String processName) {
        String currentProcName = AppUtils.getProcessName(context);
        // The match ignores case, so "app:push" equals "APP:PUSH". A null current name gives false
        // rather than throwing.
        return (currentProcName != null && currentProcName.equalsIgnoreCase(processName));
    }
}
