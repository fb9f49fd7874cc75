/*
 * Moves images between byte arrays, files, resources and bitmaps, and shapes thumbnails for
 * sharing. Encoding goes through toBytes, which falls back to JPEG at quality 100, and decoding
 * goes through the BitmapFactory helpers. thumbnail, decorate and limitSize each return either a
 * new bitmap or the input unchanged. File and stream failures are swallowed and reported as null,
 * and toFile needs AppContext.init to have run because it writes into the application's cache
 * folder.
 */
package com.sdk.socialize.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Conversions between the image forms that ImageContent accepts and that WeChat takes.
 */
public class ImageUtils {

    /** WeChat's thumbnails are at most 150 pixels on the longer side. */
    private static final int THUMB_SIZE = 150;

    /**
     * recompress uses this to decide whether encoding produced anything worth decoding.
     */
    public static boolean hasData(byte[] bytes) {
        return bytes != null && bytes.length > 0;
    }

    /**
     * Writes the bytes to a new file in the cache folder, so that they can be handed on as a path.
     */
    public static File toFile(byte[] bytes) {
        // Declared outside the try so that the finally block can close it after both success and
        // failure.
        FileOutputStream out = null;
        try {
            // createTempFile puts a unique part between the prefix and the suffix, so repeated
            // calls get separate files; nothing here deletes them.
            File file = File.createTempFile("share_", ".img", AppContext.getContext().getCacheDir());
            out = new FileOutputStream(file);
            out.write(bytes);
            return file;
        } catch (IOException e) {
            // A failure to create or write the file gives null instead of an exception; a partly
            // written file may remain in the cache folder.
            return null;
        } finally {
            close(out);
        }
    }

    public static byte[] resourceToBytes(Context context, int resId, Bitmap.CompressFormat format) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // decodeResource gives null when it cannot decode the resource, and that null is passed on
        // instead of being encoded.
        return bitmap == null ? null : toBytes(bitmap, format);
    }

    public static Bitmap toBitmap(byte[] bytes) {
        // bytes must not be null, since its length is read; data that cannot be decoded gives
        // null.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Encodes and decodes the bitmap once, so that it holds what the given format keeps of it.
     */
    public static Bitmap recompress(Bitmap bitmap, Bitmap.CompressFormat format) {
        byte[] bytes = toBytes(bitmap, format);
        // If encoding gives no bytes, the input bitmap is returned untouched.
        return hasData(bytes) ? toBitmap(bytes) : bitmap;
    }

    public static byte[] toBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps JPEG loss as low as the encoder allows, and PNG ignores it; a null
        // format falls back to JPEG.
        bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : format, 100, out);
        return out.toByteArray();
    }

    public static byte[] pathToBytes(String path) {
        // A null path gives null, and fileToBytes also gives null when the path is not a regular
        // file.
        return path == null ? null : fileToBytes(new File(path));
    }

    public static Bitmap pathToBitmap(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /**
     * Scales the bitmap down, keeping its aspect ratio, until the longer side is THUMB_SIZE.
     */
    public static Bitmap thumbnail(Bitmap bitmap) {
        if (bitmap == null) return null;
        // Example: a 600x300 bitmap gives a scale of 150/600 = 0.25 and a 150x75 result; a 100x80
        // bitmap gives 1.5 and is returned unscaled.
        float scale = (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1) return bitmap;
        // Each side is rounded and kept at least 1. A 3000x4 image (scale 0.05, height 0.2) would
        // otherwise round its height to 0, and createScaledBitmap would throw.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static byte[] fileToBytes(File file) {
        // Directories and missing files give null before any stream is opened.
        if (file == null || !file.isFile()) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1, so the whole file is copied into memory
            // whatever its length.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            // Closed on every path, including after a read error.
            close(in);
        }
    }

    /**
     * The shop picture is a PNG with transparent parts; the thumbnail is sent as JPEG, which has
     * no transparency, so the picture is laid on white first (JPEG would turn those parts black).
     */
    public static Bitmap decorate(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        // A new bitmap of the same size is filled white and the input is drawn over it at the
        // origin, so transparent pixels come out white; the input itself is not changed.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /**
     * Scales the bitmap down until its JPEG encoding is at most maxBytes long.
     */
    public static Bitmap limitSize(Bitmap bitmap, int maxBytes) {
        Bitmap result = bitmap;
        // Each pass encodes the current bitmap as JPEG at quality 100 and keeps going while that
        // exceeds maxBytes, stopping once either side is down to 1.
        while (result != null && result.getWidth() > 1 && result.getHeight() > 1
                && toBytes(result, Bitmap.CompressFormat.JPEG).length > maxBytes) {
            // Integer 4/5 scaling: 1000x500 becomes 800x400, then 640x320, and so on; a side of 2
            // becomes 1, after which the loop stops even if the image is still too large.
            result = Bitmap.createScaledBitmap(result, result.getWidth() * 4 / 5, result.getHeight() * 4 / 5, true);
        }
        return result;
    }

    /**
     * Errors on close are ignored so that they cannot replace the caller's result or its own
     * exception.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
