/*
 * Builds an empty-list placeholder in code: a vertical, centred LinearLayout holding an ImageView
 * and a grey 14 sp TextView placed 12 dp below it. Callers choose the icon and the text by
 * resource id, and the type bits show or hide each part.
 */
package com.app.taojj.merchant.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.taojj.merchant.util.UiUtils;

/**
 * What a list shows when it has nothing: an icon above a line of text, centred in the list.
 * setMode and setImage are the same as setType and setIcon.
 */
public class EmptyStateView extends LinearLayout {

    /** Type flags: which parts are shown. The pages pass 31, every flag set. */
    private static final int SHOW_ICON = 1;
    /**
     * Each flag is tested with a bitwise AND, so 31, or any other value with bits 0 and 1 set,
     * shows both parts.
     */
    private static final int SHOW_TEXT = 2;

    private final ImageView iconView;
    private final TextView textView;

    public EmptyStateView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // These full-size params let the view fill the list area when it is added without params
        // of its own.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = UiUtils.dpToPx(12);
        addView(textView, textParams);
    }

    public void setType(int type) {
        // GONE rather than INVISIBLE, so a hidden icon frees its space and the text moves up to
        // the centre.
        iconView.setVisibility((type & SHOW_ICON) != 0 ? View.VISIBLE : View.GONE);
        textView.setVisibility((type & SHOW_TEXT) != 0 ? View.VISIBLE : View.GONE);
    }

    public void setMode(int mode) {
        setType(mode);
    }

    public void setIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

    public void setImage(@DrawableRes int resId) {
        setIcon(resId);
    }

    public void setText(@StringRes int resId) {
        textView.setText(resId);
    }
}
