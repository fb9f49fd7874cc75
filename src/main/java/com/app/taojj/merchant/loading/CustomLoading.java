/*
 * A page loading area that shows only the system's indeterminate spinner, centred in a frame.
 */
package com.app.taojj.merchant.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading area of a page: a spinner in the middle, shown while the page's first data loads.
 */
public class CustomLoading extends FrameLayout {

    public CustomLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        // WRAP_CONTENT keeps the spinner at its own default size; CENTER places it in the middle
        // of the frame.
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
