/*
 * Keeps one random UUID as the device id, in private SharedPreferences and in two files under the
 * public Android and DCIM external-storage folders. getDeviceId loads it lazily through
 * loadOrCreateDeviceId. That method prefers the preference value, otherwise recovers the id from
 * either file or generates a fresh one, then rewrites whichever copies are missing. The id is
 * cached in a static field, so later calls return it without touching storage. Reads and writes
 * swallow their exceptions, so a missing permission only leaves the file copies absent.
 */
package com.app.logreport.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.UUID;

public class DeviceIdProvider {
    private static final String TAG = "com.app.logreport.e.d";
    /**
     * Both paths are computed once when the class loads; the two files share one name and differ
     * only in folder.
     */
    private static final String androidDirPath = Environment.getExternalStoragePublicDirectory("Android").toString() + File.separator + "system_device_id.uuid";
    private static final String dcimDirPath = Environment.getExternalStoragePublicDirectory("DCIM").toString() + File.separator + "system_device_id.uuid";
    private static SharedPreferences preferences = null;
    private static Context context;
    /**
     * Empty means not yet loaded: getDeviceId runs a load whenever this value is empty.
     */
    private static String deviceId = "";

    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            loadOrCreateDeviceId();
        }
        return deviceId;
    }

    private static void saveToAndroidDir(String uuid) {
        FileWriter fw = null;
        try {
            File file = new File(androidDirPath);
            Logger.d(file);
            // FileWriter truncates any existing file, so the file holds only the latest uuid;
            // failures are logged and otherwise ignored.
            fw = new FileWriter(file);
            fw.write(uuid);
            fw.flush();
        } catch (Exception e) {
            Logger.d("saveAndroidFile java.io.FileNotFoundException: (Permission denied)" + e.getMessage());
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                    Logger.d("shopapp:" + e.getMessage());
                }
            }
        }
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    private static void saveToDcimDir(String uuid) {
        FileWriter fw = null;
        try {
            File file = new File(dcimDirPath);
            Logger.d(file);
            fw = new FileWriter(file);
            fw.write(uuid);
            fw.flush();
        } catch (Exception e) {
            Logger.d("saveDCIMFile java.io.FileNotFoundException: (Permission denied)" + e.getMessage());
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                    Logger.d("shopapp:" + e.getMessage());
                }
            }
        }
    }

    // Reads the id from preferences, falls back to the two external copies, and keeps all three in sync
    public static void loadOrCreateDeviceId() {
        // The context is taken from AppContextHolder on first use and kept for later calls.
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        preferences = context.getSharedPreferences("system_device_id.uuid", Context.MODE_PRIVATE);
        // A null here means no id has been saved to preferences yet; the branch below then
        // rebuilds it from the files.
        deviceId = preferences.getString("dervice_id", null);
        if (deviceId == null) {
            // A new UUID is generated only when neither file yields a line. Because of
            // short-circuiting, the DCIM file is not read here if the Android file already gave a
            // value.
            if (readFromAndroidDir() == null && readFromDcimDir() == null) {
                deviceId = generateUuid();
                saveToAndroidDir(deviceId);
                saveToDcimDir(deviceId);
                Log.d(TAG, "new devices,create only id");

            }
            // These checks copy the id between the files. For example, if only the DCIM file
            // exists, deviceId is still null, so it is read from DCIM and written to the Android
            // file. The next check then finds the DCIM file present and does nothing.
            if (readFromAndroidDir() == null) {
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = readFromDcimDir();
                }
                saveToAndroidDir(deviceId);
                Log.d(TAG, "Android directory was not found in UUID, from the DCIM directory to take out UUID\n");
            }
            if (readFromDcimDir() == null) {
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = readFromAndroidDir();
                }
                saveToDcimDir(deviceId);
                Log.d(TAG, "DCIM directory was not found in UUID, from the Android directory to take out UUID");
            }
            // Covers the case where both files already existed: no earlier branch assigned
            // deviceId, so it comes from the Android file, which wins over DCIM if they differ.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = readFromAndroidDir();
            }
            // commit writes synchronously, so the id is stored in preferences before this method
            // returns.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("dervice_id", deviceId);
            editor.commit();
            Log.d(TAG, "save uuid SharePref:" + deviceId);
        } else {
            // When preferences already hold the id, that value is rewritten only to files that
            // cannot be read; existing files are not compared against it.
            if (readFromAndroidDir() == null) {
                saveToAndroidDir(deviceId);
            }
            if (readFromDcimDir() == null) {
                saveToDcimDir(deviceId);
            }
        }
        Log.d(TAG, "result uuid:" + deviceId);

    }

    private static String readFromAndroidDir() {
        BufferedReader br = null;
        try {
            File file = new File(androidDirPath);

            br = new BufferedReader(new FileReader(file));
            // Only the first line is returned; an empty file makes readLine return null, which
            // callers treat as missing.
            return br.readLine();

        } catch (Exception ignored) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    Logger.d("shopapp:" + e.getMessage());
                }
            }
        }
        // Reached when the file is missing or unreadable, since the exception is swallowed.
        return null;
    }

    private static String readFromDcimDir() {
        BufferedReader br = null;
        try {
            File file = new File(dcimDirPath);

            br = new BufferedReader(new FileReader(file));
            return br.readLine();

        } catch (Exception oe) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    Logger.d("shopapp:" + e.getMessage());
                }
            }
        }
        return null;
    }

}
