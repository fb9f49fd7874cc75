/*
 * Chooses which files of a log type to upload and makes sure they exist as compressed archives.
 * Archives already in the type's directory are returned as they are. Otherwise some plain log
 * files are picked, compressed and deleted, and the directory is listed again for archives.
 */
package com.app.logreport.storage;

import com.app.logreport.storage.filter.ZipFileFilter;
import com.app.logreport.util.NetworkUtils;

import java.io.File;
import java.util.List;

public class LogFileManager {
    private LogFileManager() {
    }

    private final static LogFileManager instance = new LogFileManager();

    public static LogFileManager getInstance() {
        return instance;
    }

    private List<File> listZipFiles(File dir) {
        File[] files = dir.listFiles(new ZipFileFilter());
        if (files == null || files.length <= 0) return null;
        return LogFiles.toList(files);
    }

    /**
     * Returns null, a single File or a List<File>, and collectFiles branches on which one it gets.
     */
    private Object pickFiles(String type) {
        File dir = LogFiles.getLogDir(type);
        // Network type 1 allows a batch, and any other type gets one oldest file. Batch size grows
        // with the backlog: 75 files gives 10, 300 gives 20, and fewer than 10 still gives one.
        if (1 == NetworkUtils.getNetworkType()) {
            int fileCount = LogFiles.countFiles(type);
            if (fileCount == 0) return null; //无日志文件
            if (fileCount < 10)
                return LogFiles.firstFile(dir);
            int count = 0;
            if (fileCount < 50)
                count = 5;
            else if (fileCount < 100)
                count = 10;
            else if (fileCount < 300)
                count = 15;
            else
                count = 20;
            return LogFiles.oldestFiles(dir, count);
        } else
            return LogFiles.firstFile(dir); //返回最早日志文件
    }

    protected List<File> collectFiles(String type) {
        File dir = LogFiles.getLogDir(type);
        List<File> files = listZipFiles(dir);
        if (files != null) return files;
        Object picked = pickFiles(type);
        if (picked == null) return null;
        if (picked instanceof File) { //单个文件
            File file = (File) picked;
            LogCompressor.compress(file); //压缩挑选的日志文件
            file.delete(); //删除连带原文件
        } else if (picked instanceof List) {
            List<File> list = (List<File>) picked;
            for (File file : list) LogCompressor.compress(file);//批量压缩日志文件
            LogFiles.deleteFiles(list); //删除连带原文件
        }
        // Listing again means the result holds every archive now in the directory, not only the
        // ones just made.
        return listZipFiles(dir);
    }

}
