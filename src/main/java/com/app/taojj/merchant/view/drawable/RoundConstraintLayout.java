/*
 * Gives a ConstraintLayout a RoundDrawable background built from the RoundButton styleable
 * attributes; the shorter constructors chain down to the three-argument one, which alone builds
 * and installs the drawable, so it happens once per instance.
 */
package com.app.taojj.merchant.view.drawable;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.app.taojj.merchant.util.UiUtils;

/**
 * ConstraintLayout whose background is a {@link RoundDrawable} built from the RoundButton attributes.
 */
public class RoundConstraintLayout extends ConstraintLayout {

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRoundDrawable(context, attrs, defStyleAttr);
    }

    /**
     * On the one-argument path attrs is null, so every RoundButton attribute falls back to its
     * default here.
     */
    private void applyRoundDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        RoundDrawable drawable = RoundDrawable.fromAttributes(context, attrs, defStyleAttr);
        UiUtils.setBackgroundKeepPadding(this, drawable);
    }
}
