/*
 * Gives a button a RoundDrawable background: each constructor lets the AppCompat superclass set
 * itself up, then builds the drawable from the RoundButton styleable attributes and installs it
 * through UiUtils.setBackgroundKeepPadding.
 */
package com.app.taojj.merchant.view.drawable;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.app.taojj.merchant.util.UiUtils;

/**
 * Button whose background is a {@link RoundDrawable} built from the RoundButton attributes.
 */
public class RoundButton extends AppCompatButton {

    public RoundButton(Context context) {
        super(context);
        applyRoundDrawable(context, null, 0);
    }

    /**
     * Calls super directly instead of chaining, so the superclass applies its own default style
     * while the drawable reads its attributes with defStyleAttr 0.
     */
    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRoundDrawable(context, attrs, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRoundDrawable(context, attrs, defStyleAttr);
    }

    private void applyRoundDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        RoundDrawable drawable = RoundDrawable.fromAttributes(context, attrs, defStyleAttr);
        UiUtils.setBackgroundKeepPadding(this, drawable);
    }
}
