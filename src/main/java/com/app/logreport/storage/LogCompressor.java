/*
 * Gzips one log file into a sibling file with a .zip suffix and leaves the source for the caller
 * to delete. The file is first closed through LogWriter, which appends the JSON array terminator.
 * After writing, the sizes, the ratio and the elapsed time are logged.
 */
package com.app.logreport.storage;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class LogCompressor {

    /**
     * 压缩文件
     *
     * @param currFile 待压缩文件
     */
    public static void compress(File currFile) {
        // Missing and empty files are skipped, which also keeps the ratio below from dividing by a
        // zero length.
        if (currFile == null || !currFile.exists() || currFile.length() == 0)
            return;

        // Must run before reading; otherwise the archive would hold an array with no closing
        // bracket.
        LogWriter.closeLogFile(currFile);

        long begin = System.currentTimeMillis();
        Logger.d("压缩前文件大小: " + currFile.length() + "Btye");
        // For example, log/123.txt becomes log/123.txt.zip, and an existing file of that name is
        // overwritten.
        File destFile = new File(currFile.getParent(), currFile.getName() + ".zip");
        FileInputStream fin = null;
        FileOutputStream fout = null;
        GZIPOutputStream gzout = null;
        try {
            fin = new FileInputStream(currFile);
            fout = new FileOutputStream(destFile);
            gzout = new GZIPOutputStream(fout);

            byte[] buffer = new byte[1024];
            int count;
            while ((count = fin.read(buffer, 0, buffer.length)) != -1) {
                gzout.write(buffer, 0, count);
            }

        } catch (FileNotFoundException e) {
            Logger.d("logreport:" + e.getMessage(), new Object[0]);
        } catch (IOException e1) {
            Logger.d("logreport:" + e1.getMessage(), new Object[0]);
        } finally {
            try {
                if (gzout != null) {
                    // finish() writes the remaining compressed data and the gzip trailer before
                    // the stream is closed.
                    gzout.finish();
                    gzout.close();
                }
            } catch (Exception e2) {
                Logger.d("logreport:" + e2.getMessage(), new Object[0]);
            }
            // Closed apart, so a failed finish() still closes the file streams.
            try {
                if (fout != null) {
                    fout.flush();
                    fout.close();
                }
                if (fin != null)
                    fin.close();
            } catch (Exception e2) {
                Logger.d("logreport:" + e2.getMessage(), new Object[0]);
            }
        }

        Logger.d("压缩后文件大小: " + destFile.length() + "Byte");
        // This is the percentage saved: 10000 bytes compressed to 1500 gives (10000 - 1500) *
        // 100.0 / 10000 = 85.0.
        Logger.d("压缩比: " + ((currFile.length() - destFile.length()) * 100.0 / currFile.length()) + "%");

        long end = System.currentTimeMillis();
        Logger.d("压缩耗时: " + (end - begin) + "毫秒");
        Logger.d("压缩文件名称: " + destFile.getName());
    }

}
