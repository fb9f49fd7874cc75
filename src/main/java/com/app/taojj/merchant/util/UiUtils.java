/*
 * Small view helpers shared by the pages: unit conversion, screen width, the standard loading
 * dialog, and tying a button's look to one or two text fields. The text-field binding attaches a
 * single TextWatcher that re-checks every bound field on each change.
 */
package com.app.taojj.merchant.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.app.taojj.merchant.dialog.TipDialog;

public class UiUtils {

    public static int dpToPx(float dp) {
        // The system density is used, so no Context is needed. Adding 0.5 before the cast rounds
        // to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        // Read from the system resources, so no Context is needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * The loading box (a white spinner, no text) that pages show while a request runs.
     */
    public static TipDialog createProgressDialog(Context context) {
        return new TipDialog.Builder(context).setType(1).build();
    }

    /** Sets the background without losing the padding the view had. */
    public static void setBackgroundKeepPadding(View view, Drawable drawable) {
        // Setting a background can replace the padding with the drawable's own, so the four values
        // are saved first and put back afterwards.
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }

    /**
     * The button's background is opaque while the field has text and half transparent (127 of
     * 255) while it is empty.
     */
    public static void bindButtonAlpha(EditText edit, View button) {
        bindButtonAlphaPair(edit, null, button);
    }

    /**
     * As bindButtonAlpha, but the button turns opaque only when both fields have text.
     */
    public static void bindButtonAlphaPair(final EditText first, final EditText second, final View button) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read again on every change, so one watcher serves both fields.
                // When second is null, only first counts.
                boolean filled = !TextUtils.isEmpty(first.getText())
                        && (second == null || !TextUtils.isEmpty(second.getText()));
                // The alpha goes on the background drawable, not on the view, so the button's text
                // and icons stay opaque. Nothing is set until the first edit.
                if (button.getBackground() != null) {
                    button.getBackground().setAlpha(filled ? 255 : 127);
                }
            }
        };
        first.addTextChangedListener(watcher);
        if (second != null) {
            second.addTextChangedListener(watcher);
        }
    }
}
