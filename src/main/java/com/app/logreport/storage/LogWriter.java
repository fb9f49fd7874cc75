/*
 * Writes each log file as a JSON array built by appending: the first write opens it with "[", each
 * entry is followed by a comma, and closing appends "{}]" so the trailing comma stays valid.
 * writeLog is synchronized on the class, so appends and closes through it run one at a time.
 */
package com.app.logreport.storage;

import com.app.logreport.LogReportSdk;
import com.app.logreport.queue.LogQueue;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class LogWriter {

    public static void closeLogFile(final File file) {
        writeLog(file, null, true);
    }

    public static void appendLog(final File file, final String text, final String type) {
        final long fileSize = file.length();
        // The limit is multiplied by 1024, so with 512 a file over 524288 bytes rolls over to a
        // new file.
        final boolean outerOfFile = (fileSize > LogReportSdk.config.getMaxFileSize() * 1024);
        writeLog(outerOfFile ? LogFiles.newLogFile(type) : file, text, false);
    }

    private synchronized static void writeLog(final File file, final String text, final boolean stop) {
        OutputStreamWriter out = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, true);
            out = new OutputStreamWriter(fos, "UTF-8");
            if (0 == file.length()) out.write("[");
            out.write(stop ? "{}]" : text);
            if (!stop) out.write(",");
        } catch (Exception e) {
            Logger.d("write text into file failed", new Object[0]);
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
                if (fos != null) fos.close();
            } catch (IOException e) {
                Logger.d("try close stream failed", new Object[0]);
            }
        }
        // Only appends clear the queue flag. A close comes from compression inside an upload, and
        // uploadPending clears that flag.
        if (!stop) LogQueue.setUploading(false);
    }

}
