/*
 * Accepts only regular files ending in .txt, so directories and names ending in .txt.zip are
 * rejected.
 */
package com.app.logreport.storage.filter;

import java.io.File;
import java.io.FileFilter;

/**
 * Raw log files, named <millis>.txt.
 */
public class LogFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".txt");
    }
}
