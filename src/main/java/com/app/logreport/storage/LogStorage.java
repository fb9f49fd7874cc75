/*
 * Gates disk work. selectFiles checks read permission, the SDK enabled flag and the Wi-Fi-only
 * setting before collecting archives. saveLog appends content to the type's newest log file.
 * saveLog clears the queue's uploading flag itself on each early return, and the write path clears
 * it in LogWriter.
 */
package com.app.logreport.storage;

import android.Manifest;

import com.app.logreport.LogReportSdk;
import com.app.logreport.queue.LogQueue;
import com.app.logreport.util.NetworkUtils;

import java.io.File;
import java.util.List;

public class LogStorage {

    private final static LogStorage instance = new LogStorage();

    private LogStorage() {
    }

    public static LogStorage getInstance() {
        return instance;
    }

    public List<File> selectFiles(String type) {
        //校验是否赋予了sdk读权限
        if (!NetworkUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) return null;
        if (!LogReportSdk.config.isEnabled()) return null;
        // When Wi-Fi-only is set, any network type other than 1 skips the upload.
        if (LogReportSdk.config.isWifiOnly() && 1 != NetworkUtils.getNetworkType()) return null;
        List<File> files = LogFileManager.getInstance().collectFiles(type);
        if (files == null || files.isEmpty()) return null;
        return files;
    }

    public void saveLog(String type, String content) {
        if (!NetworkUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LogQueue.setUploading(false);
            return;
        }
        if (!LogReportSdk.config.isEnabled()) {
            LogQueue.setUploading(false);
            return;
        }
        File root = LogFiles.getLogDir(type);
        File latestFile = LogFiles.newestFile(root);
        // An empty directory gets a new file, and appendLog can still roll over to another file if
        // this one is too big.
        if (null == latestFile) latestFile = LogFiles.newLogFile(type);
        LogWriter.appendLog(latestFile, content, type);
    }

}
