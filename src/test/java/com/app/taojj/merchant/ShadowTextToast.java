/*
 * Shadows Toast.makeText so that each toast carries a FrameLayout holding one TextView with the id
 * android.R.id.message, laid on top of Robolectric's own shadow toast.
 */
package com.app.taojj.merchant;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * On a device (target SDK 28) Toast.makeText gives a toast with a view holding android.R.id.message,
 * which ToastUtils styles; Robolectric's toast has no view. This gives it one.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Robolectric's shadow still records the text and duration, so the latest toast's text can
        // be read as before; only the view is added afterwards.
        Toast toast = ShadowToast.makeText(context, text, duration);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        FrameLayout view = new FrameLayout(context);
        view.addView(message);
        toast.setView(view);
        return toast;
    }
}
