/*
 * Wraps SharedPreferences so callers can pass values as Object. getValue and putValue branch on
 * the runtime type in the same order, so a value written by putValue is read back with the
 * matching getter when the default has the same type. Each call opens the named file in private
 * mode, and nothing is cached here.
 */
package com.app.taojj.merchant.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one value in a named preferences file. The type of the value (String, Boolean,
 * Integer, Long or Float) picks the getter or setter; any other type is stored as its string.
 */
public class SharedPrefsUtils {

    /**
     * Returns the stored value, or defaultValue when the key is absent. The default's type decides
     * how the value is read.
     */
    public static Object getValue(Context context, String key, Object defaultValue, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Only the default's type is checked, never the stored value's, so a null default always
        // reads a string.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void putValue(Context context, String key, Object value, String fileName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting a failure.
        editor.apply();
    }
}
