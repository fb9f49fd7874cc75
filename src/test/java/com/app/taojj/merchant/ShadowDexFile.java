/*
 * Replaces DexFile under Robolectric so that a scan for class names still gets real names. The
 * constructor ignores its file and close does nothing. entries walks every folder on
 * java.class.path and returns each .class file found there as a dotted class name.
 */
package com.app.taojj.merchant;

import dalvik.system.DexFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric the app has no dex file, so the router's scan for its route tables (and Sugar's
 * for its record classes) would find nothing. This lists the classes of the class path's folders
 * instead; each caller keeps the names under its own package.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {
    /**
     * The file name is ignored and no state is kept, so every instance returns the same listing.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        List<String> names = new ArrayList<>();
        // listFiles returns null for a plain file, so jar entries on the class path add no names
        // and only folders contribute.
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            list(new File(path), "", names);
        }
        return Collections.enumeration(names);
    }

    private static void list(File dir, String prefix, List<String> names) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Each folder level adds its name and a dot, so a path like com/app/A.class
                    // under a class-path root becomes com.app.A.
                    list(file, prefix + file.getName() + ".", names);
                } else if (file.getName().endsWith(".class")) {
                    // Removes the six characters of ".class"; a nested class keeps its $ form,
                    // such as Outer$Inner.
                    names.add(prefix + file.getName().substring(0, file.getName().length() - 6));
                }
            }
        }
    }

    @Implementation
    protected void close() {
    }
}
