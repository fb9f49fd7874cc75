/*
 * Static helpers that bind data into views. load hands an image url to Glide, using one drawable
 * as both placeholder and error image, with an optional circle crop. loadStyled builds a
 * SpannableString with up to three spans.
 */
package com.app.taojj.merchant.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Binding helpers: images by url with a placeholder, and text with one styled part.
 */
public class ImageLoader {

    public static void load(ImageView view, String url, int placeholder, boolean circle) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        // Glide.with(view) ties the request to the view's lifecycle, and into(view) cancels any
        // earlier request on the same view.
        Glide.with(view).load(url).apply(circle ? options.circleCrop() : options).into(view);
    }

    public static void loadImage(RadiusImageView view, String url, int placeholder, boolean circle) {
        load(view, url, placeholder, circle);
    }

    /**
     * Sets text whose characters [start, end) get colorRes (if not 0) and bold, and whose
     * characters [sizeStart, sizeEnd) (to the first character when sizeEnd is 0) get sizeSp.
     */
    public static void loadStyled(TextView view, String text, int colorRes, int start, int end, boolean bold,
                                  int sizeStart, int sizeSp, int sizeEnd) {
        if (text == null) {
            view.setText(null);
            return;
        }
        SpannableString styled = new SpannableString(text);
        // start and end must lie within the text, because unlike the size range they are not
        // clamped. An empty or reversed range adds no span.
        if (colorRes != 0 && end > start) {
            styled.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), colorRes)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold && end > start) {
            styled.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Example: for a text of 6 characters, sizeStart 1 with sizeEnd 0 gives sizeTo 2, so only
        // character 1 is sized. A sizeEnd of 9 is cut to 6.
        int sizeTo = Math.min(sizeEnd > 0 ? sizeEnd : sizeStart + 1, text.length());
        if (sizeSp > 0 && sizeTo > sizeStart) {
            // The true flag reads the size as density-independent pixels.
            styled.setSpan(new AbsoluteSizeSpan(sizeSp, true), sizeStart, sizeTo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(styled);
    }
}
