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
 * Under Robolectric the app has no dex file, so the scans of the router (for its route tables) and
 * of Sugar (for its tables) would find nothing. This lists the classes of the class path's folders
 * instead, as the app's dex would list them.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        List<String> names = new ArrayList<>();
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            list(new File(path), path.length() + 1, names);
        }
        return Collections.enumeration(names);
    }

    private static void list(File dir, int start, List<String> names) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String name = files[i].getPath();
            if (files[i].isDirectory()) {
                list(files[i], start, names);
            } else if (name.endsWith(".class")) {
                names.add(name.substring(start, name.length() - 6).replace(File.separatorChar, '.'));
            }
        }
    }

    @Implementation
    protected void close() {
    }
}
