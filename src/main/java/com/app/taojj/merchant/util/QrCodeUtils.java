/*
 * Turns a string into a QR code bitmap for display, with an optional logo laid over its centre.
 * The zxing writer gives a module matrix already scaled to the requested size. The loop copies
 * that matrix into a pixel array row by row, and the array goes into a new bitmap in one call
 * before the logo is drawn on top.
 */
package com.app.taojj.merchant.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {

    /**
     * A black-on-white QR code of width x height pixels, with the logo (if any) drawn in the middle
     * at a fifth of the width. The highest error correction keeps the code readable under the logo.
     * Returns null for empty content or content that cannot be encoded.
     */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo) {
        // createBitmap would throw on a zero or negative size, so such sizes return null, as empty
        // content does.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of one module around the code leaves more of the bitmap to the modules
        // themselves.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The index is row-major, so pixel (x, y) sits at y * width + x, which matches the
                // stride of width passed to setPixels below.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // Example: a 500 by 500 code gets a 100 px logo square from (200, 200) to (300, 300).
            // The logo is scaled into that square, so its own size does not matter.
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        return bitmap;
    }
}
