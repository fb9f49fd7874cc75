/*
 * Shows one toast at a time on the main thread, using a layout and style kept in static fields.
 * Each public show method picks a duration and ends in showToast. The center variants first switch
 * the gravity to center. showToast drops blank text, then posts a runnable that cancels the
 * previous toast, builds a new one, restyles its message view and applies the stored gravity and
 * offsets. setConfig and the center variants change those fields for every later toast, not just
 * the next one.
 */
package com.allen.library.util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.ContextHolder;

public final class ToastUtils {

    /**
     * Bound to the main looper, so showToast may be called from any thread while the toast is
     * still built and shown on the main thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private static int sDefaultTextSize = -1;
    private static int sGravity;
    private static int sXOffset;
    private static int sYOffset;
    private static int sBackgroundTint;
    private static int sBackgroundResource;
    private static int sTextColor;

    /**
     * The toast now showing. Each new toast replaces it, and cancel() clears it.
     */
    private static Toast sToast;

    static {
        sGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The default offset is 64 dp in pixels, rounded by adding 0.5 before truncating; at
        // density 2.0 this gives 128. The block runs when the class loads, so ContextHolder must
        // already hold a context.
        sYOffset = (int) (ContextHolder.getContext()
                .getResources().getDisplayMetrics().density * 64 + 0.5F);
        sXOffset = 0;
        // The tint and text color start at the same sentinel value; applyStyle compares the tint
        // against it to skip tinting. A background resource of -1 means none is set.
        sBackgroundTint = -16777217;
        sBackgroundResource = -1;
        sTextColor = -16777217;
    }

    /**
     * Cancel the toast.
     */
    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
    /**
     * Center gravity with zero offsets stays in effect for later toasts until setConfig is called
     * again.
     */
    public static void showCenter(final int resId) {
        setConfig(Gravity.CENTER, 0, 0);
        showLong(resId);
    }
    public static void showCenterText(final String text) {
        setConfig(Gravity.CENTER, 0, 0);
        showLongText(text);
    }

    /**
     * Show the toast for a long period of time.
     *
     * @param resId The resource id of text.
     */
    private static void showLong(final int resId) {
        showResource(resId, Toast.LENGTH_LONG);
    }

    /**
     * Show the toast for a short period of time.
     */
    public static void showShort(final CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Show the toast for a long period of time.
     *
     * @param text The text.
     */
    private static void showLongText(final CharSequence text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    private static void showResource(final int resId, final int duration) {
        // Resolves the text through the ContextHolder context; turning it into a String drops any
        // styling.
        showToast(ContextHolder.getContext().getResources().getText(resId).toString(), duration);
    }

    public static void setConfig(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    /**
     * Show the toast.
     *
     * @param text     The text.
     * @param duration How long to display the message. Can be {@link Toast#LENGTH_SHORT} or
     *                 {@link Toast#LENGTH_LONG}
     */
    private static void showToast(final CharSequence text, final int duration) {
        // Text must not be null. Blank, "null" or "NULL" text shows nothing.
        if (isBlank(text.toString())) {
            return;
        }
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling first keeps at most one toast on screen; the new one then takes over
                // sToast.
                cancel();
                sToast = Toast.makeText(ContextHolder.getContext(), "", duration);
                sToast.setText(text);
                TextView tvMessage = (TextView) sToast.getView().findViewById(android.R.id.message);
                // Below API 23 the context-taking overload is used, because the one-argument form
                // exists only from M.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    tvMessage.setTextAppearance(ContextHolder.getContext(), android.R.style.TextAppearance);
                } else {
                    tvMessage.setTextAppearance(android.R.style.TextAppearance);
                }
                // Set after the text appearance, which would otherwise replace the color.
                tvMessage.setTextColor(sTextColor);
                applyStyle();
                sToast.show();
            }
        });
    }

    public static boolean isBlank(String text) {
        // Blank after sanitize. For example, "   " trims to "" and counts as blank.
        return sanitize(text).equals("");
    }

    public static String sanitize(final String str) {
        if (str == null) {
            return "";
        }
        // The literal strings "null" and "NULL" are treated as empty, like null itself. Anything
        // else is trimmed.
        if ("".equals(str) || "null".equals(str) || "NULL".equals(str)) {
            return "";
        }
        return str.trim();
    }

    private static void applyStyle() {
        View toastView = sToast.getView();

        // A background resource wins over a tint. The tint is applied as an SRC_IN color filter on
        // the existing background drawable, so its shape stays and only its color changes.
        if (sBackgroundResource != -1) {
            toastView.setBackgroundResource(sBackgroundResource);
        } else if (sBackgroundTint != -16777217) {
            toastView.getBackground().setColorFilter(
                    new PorterDuffColorFilter(sBackgroundTint, PorterDuff.Mode.SRC_IN)
            );
        }
        sToast.setGravity(sGravity, sXOffset, sYOffset);
    }
}
