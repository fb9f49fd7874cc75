/*
 * Reads every image row from the external MediaStore on a new thread, drops rows still downloading
 * and rows whose file is gone, and orders the rest newest first. The result is grouped by the name
 * of each file's parent directory, behind a leading folder that holds every image. The folder list
 * goes to Callback.onLoaded on that worker thread, not on the main thread.
 */
package com.dorririo.view.picture.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorririo.view.picture.model.ImageFolder;
import com.dorririo.view.picture.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaLoader {

    /**
     * Linear search by exact name. A new folder is appended, so folders appear in the order their
     * first image turns up in the newest-first list.
     */
    private static ImageFolder findOrCreateFolder(String folderName, List<ImageFolder> folders) {
        if (!folders.isEmpty()) {
            int size = folders.size();
            for (int i = 0; i < size; i++) {
                ImageFolder folder = folders.get(i);
                if (folderName.equals(folder.name)) {
                    return folder;
                }
            }
        }

        ImageFolder newFolder = new ImageFolder(folderName);
        folders.add(newFolder);
        return newFolder;
    }

    /**
     * onLoaded runs on the worker thread, so any view work in it has to be posted back to the main
     * thread.
     */
    public static void loadImages(final Context context, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] projection = new String[]{
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.WIDTH,
                        MediaStore.Images.Media.HEIGHT,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.MIME_TYPE,
                };


                Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                // Rows come sorted by DATE_ADDED ascending; the reverse below turns this into
                // newest first.
                Cursor cursor =
                        context.getContentResolver().query(queryUri, projection, null, null,
                                MediaStore.Images.Media.DATE_ADDED);
                ArrayList<ImageItem> list = new ArrayList<>();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        String name = cursor.getString(
                                cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                        long dateTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                        int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                        int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                        int size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                        // A path such as "a.jpg.downloading" has the extension "downloading" and
                        // is skipped.
                        if ("downloading".equals(getExtension(path))) {
                            continue;
                        }
                        // Rows with no path, or whose file no longer exists on disk, are dropped.
                        if (fileExists(path)) {
                            list.add(new ImageItem(path, dateTime, name, mimeType, width, height, size));
                        }
                    }

                    // Closed only after all rows are read; a null cursor just yields an empty
                    // list.
                    cursor.close();
                }
                // For example, dates 100, 200, 300 become 300, 200, 100.
                Collections.reverse(list);
                callback.onLoaded(groupByFolder(list));
            }
        }).start();
    }

    /**
     * The first folder wraps the very list passed in, not a copy, and is returned even when that
     * list is empty. Each image is then also added to its parent-directory folder; a path whose
     * parent name is empty joins only the first folder.
     */
    private static ArrayList<ImageFolder> groupByFolder(ArrayList<ImageItem> list) {
        ArrayList<ImageFolder> folderList = new ArrayList<>();
        folderList.add(new ImageFolder("全部图片", list));
        if (list == null || list.isEmpty()) {
            return folderList;
        }
        String folderName;
        ImageFolder folder;

        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageItem item = list.get(i);
            folderName = getParentFolderName(item.path);

            if (folderName != null && folderName.length() > 0) {
                folder = findOrCreateFolder(folderName, folderList);
                folder.addImage(list.get(i));
            }
        }

        return folderList;
    }

    /**
     * Text after the last dot: "a.jpg" gives "jpg", while "a." or a path with no dot gives "".
     */
    private static String getExtension(String path) {
        if (path == null || path.length() <= 0) {
            return "";
        }
        int lastDot = path.lastIndexOf('.');
        if (lastDot > -1 && lastDot < (path.length() - 1)) {
            return path.substring(lastDot + 1);
        }

        return "";
    }

    private static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Splits on the platform separator and takes the second-to-last part:
     * "/storage/emulated/0/DCIM/a.jpg" gives "DCIM". A path with no separator gives "".
     */
    private static String getParentFolderName(String path) {
        if (path == null || path.length() <= 0) {
            return "";
        }
        String[] segments = path.split(File.separator);
        if (segments.length >= 2) {
            return segments[segments.length - 2];
        }
        return "";
    }


    /**
     * Receives the folder list, with the all-images folder at index 0.
     */
    public interface Callback {
        void onLoaded(ArrayList<ImageFolder> folderList);
    }
}
