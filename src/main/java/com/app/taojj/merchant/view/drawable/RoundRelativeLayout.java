/*
 * Gives a RelativeLayout a RoundDrawable background from the RoundButton styleable attributes;
 * each constructor calls the matching super constructor, then builds the drawable and hands it to
 * UiUtils.setBackgroundKeepPadding.
 */
package com.app.taojj.merchant.view.drawable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.app.taojj.merchant.util.UiUtils;

/**
 * RelativeLayout whose background is a {@link RoundDrawable} built from the RoundButton attributes.
 */
public class RoundRelativeLayout extends RelativeLayout {

    public RoundRelativeLayout(Context context) {
        super(context);
        applyRoundDrawable(context, null, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRoundDrawable(context, attrs, 0);
    }

    /**
     * defStyleAttr goes to both super and RoundDrawable.fromAttributes, so a theme style can
     * supply the rounded-background attributes as well.
     */
    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRoundDrawable(context, attrs, defStyleAttr);
    }

    private void applyRoundDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        RoundDrawable drawable = RoundDrawable.fromAttributes(context, attrs, defStyleAttr);
        UiUtils.setBackgroundKeepPadding(this, drawable);
    }
}
