/*
 * Gives a LinearLayout a RoundDrawable background from the RoundButton styleable attributes; each
 * constructor calls the matching super constructor, then builds the drawable and hands it to
 * UiUtils.setBackgroundKeepPadding.
 */
package com.app.taojj.merchant.view.drawable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.app.taojj.merchant.util.UiUtils;

/**
 * LinearLayout whose background is a {@link RoundDrawable} built from the RoundButton attributes.
 */
public class RoundLinearLayout extends LinearLayout {

    /**
     * With no attrs, rb_autoRadius and rb_cornerRadius read their defaults, so the drawable gets
     * radius 0 and automatic radius off.
     */
    public RoundLinearLayout(Context context) {
        super(context);
        applyRoundDrawable(context, null, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRoundDrawable(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRoundDrawable(context, attrs, defStyleAttr);
    }

    private void applyRoundDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        RoundDrawable drawable = RoundDrawable.fromAttributes(context, attrs, defStyleAttr);
        UiUtils.setBackgroundKeepPadding(this, drawable);
    }
}
