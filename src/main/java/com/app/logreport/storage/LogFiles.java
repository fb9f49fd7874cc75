/*
 * Static helpers for the on-disk layout: type "4" lives in a bi directory and every other type in
 * a log directory under LogConstants.rootDir. New files are named by the current millisecond, so
 * names of equal length sort oldest first. firstFile, oldestFiles and newestFile rely on that
 * ordering over the files that LogFileFilter accepts.
 */
package com.app.logreport.storage;

import com.app.logreport.LogConstants;
import com.app.logreport.storage.filter.LogFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LogFiles {

    /**
     * 指定日志类型，创建新日志文件
     */
    public static File newLogFile(String type) {
        File root = getLogDir(type);
        // At the cap (500 for type "4", 100 otherwise), the oldest file is deleted, so the count
        // stays at the cap once the new file is written.
        if (hasEnoughFiles(root, maxFileCount(type))) deleteRecursive(firstFile(root));
        // The file is only named here and appears on disk when it is first written.
        return new File(root, String.valueOf(System.currentTimeMillis()) + ".txt");
    }

    public static File getLogDir(String type) {
        File root;
        if ("4".equals(type)) {
            root = new File(LogConstants.rootDir, "bi");
        } else {
            root = new File(LogConstants.rootDir, "log");
        }
        // The directory is created on each lookup, so later listings find it.
        if (!root.exists()) root.mkdirs();
        return root;
    }

    public static List<File> toList(File[] files) {
        if (null == files) return null;
        List<File> list = new ArrayList<File>(files.length);
        Collections.addAll(list, files);
        return list;
    }

    public static void deleteFiles(List<File> files) {
        if (files == null || files.isEmpty()) return;
        for (File file : files) {
            if (file.exists()) //文件有可能已经被删除
                file.delete();
        }
    }

    public static boolean deleteRecursive(File fileOrDirectory) {
        // A null or missing target counts as deleted. A directory loses only its direct children
        // first, so a nested non-empty directory makes the final delete return false.
        if (fileOrDirectory == null || !fileOrDirectory.exists()) return true;
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null && files.length > 0)
                for (int i = 0; i < files.length; i++)
                    files[i].delete();
        }
        return fileOrDirectory.delete();
    }

    /**
     * 是否已达到日志文件保存上限
     */
    public static boolean hasEnoughFiles(File root, int limit) {
        File[] selected = root.listFiles(new LogFileFilter());
        return (selected != null) && (selected.length >= limit);
    }

    /**
     * 不同类型的日志文件，最大上限不一样
     */
    public static int maxFileCount(String type) {
        return "4".equals(type) ? 500 : 100;
    }

    /**
     * 第一个日志文件(最早写入)
     */
    public static File firstFile(File root) {
        List<File> list = oldestFiles(root, 1);
        if (list == null || list.isEmpty()) return null;
        return list.get(0);
    }

    /**
     * 指定目录下最早写入的N个文件
     */
    public static List<File> oldestFiles(File root, int count) {
        File[] selected = root.listFiles(new LogFileFilter());
        if (selected == null || selected.length < 1) return null;
        List<File> list = toList(selected);
        // When there are fewer files than requested, all of them are returned unsorted.
        if (list.size() < count) return list;
        sortByName(list);
        // subList returns a view backed by the sorted list.
        return list.subList(0, count);
    }

    /**
     * 按文件名称排序
     */
    public static void sortByName(List<File> files) {
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File file, File t1) {
                return file.getName().compareTo(t1.getName());
            }
        });
    }

    /**
     * 指定目录下的文件个数
     */
    public static int countFiles(String type) {
        File root = getLogDir(type);
        File[] files = root.listFiles(new LogFileFilter());
        return files == null ? 0 : files.length;
    }

    /**
     * 最新写入的日志文件
     */
    public static File newestFile(File root) {
        File[] selected = root.listFiles(new LogFileFilter());
        if (selected == null) return null;
        // Requesting every file sorts the full list, so the last entry has the newest name.
        List<File> list = oldestFiles(root, selected.length);
        if (list == null || list.isEmpty()) return null;
        return list.get(list.size() - 1);
    }

}
