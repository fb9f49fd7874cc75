/*
 * Accepts only regular files ending in .zip, so it never matches a file that LogFileFilter
 * accepts.
 */
package com.app.logreport.storage.filter;

import java.io.File;
import java.io.FileFilter;

/**
 * Compressed log files, named <millis>.txt.zip.
 */
public class ZipFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".zip");
    }
}
