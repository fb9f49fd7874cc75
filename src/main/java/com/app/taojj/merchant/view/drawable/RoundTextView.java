/*
 * Gives a text view a RoundDrawable background from the RoundButton styleable attributes; the
 * shorter constructors chain to the three-argument one, which builds the drawable once and
 * installs it.
 */
package com.app.taojj.merchant.view.drawable;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.app.taojj.merchant.util.UiUtils;

/**
 * Text view whose background is a {@link RoundDrawable} built from the RoundButton attributes.
 */
public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * With the chaining above, the shorter paths pass defStyleAttr 0, so neither super nor the
     * drawable reads a default style attribute.
     */
    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRoundDrawable(context, attrs, defStyleAttr);
    }

    private void applyRoundDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        RoundDrawable drawable = RoundDrawable.fromAttributes(context, attrs, defStyleAttr);
        UiUtils.setBackgroundKeepPadding(this, drawable);
    }
}
