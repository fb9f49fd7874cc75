/*
 * A single shared instance returns the device clock's current epoch milliseconds as a decimal
 * string; no offset or correction is applied here.
 */
package com.galnovel.statistics.upload.util;

/**
 * The time a record is stamped with, in ms, as text.
 */
public class TimeCorrectManager {
    private static final TimeCorrectManager INSTANCE = new TimeCorrectManager();

    public static TimeCorrectManager getInstance() {
        return INSTANCE;
    }

    public String getServiceTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
