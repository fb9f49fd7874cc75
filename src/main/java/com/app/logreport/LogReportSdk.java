/*
 * One mutable static Config carries the SDK's settings, each starting at the default shown. Its
 * fields are package-private, so only classes in com.app.logreport can change them.
 */
package com.app.logreport;

/**
 * The SDK's settings, read by the storage and upload classes.
 */
public class LogReportSdk {

    public static Config config = new Config();

    public static class Config {
        boolean enabled = true;
        boolean wifiOnly = false;
        /** KB per log file before a new one is started */
        int maxFileSize = 512;
        /** seconds between uploads, and the cap the backoff doubles up to */
        int uploadInterval = 30;
        /**
         * With the default 30-second start, doubling gives 60, 120, 240 and 480, and the next step
         * stops at this 600.
         */
        int maxUploadInterval = 600;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isWifiOnly() {
            return wifiOnly;
        }

        public int getMaxFileSize() {
            return maxFileSize;
        }

        public int getUploadInterval() {
            return uploadInterval;
        }

        public int getMaxUploadInterval() {
            return maxUploadInterval;
        }
    }
}
