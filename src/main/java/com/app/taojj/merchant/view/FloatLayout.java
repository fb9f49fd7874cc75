/*
 * A wrapping row layout for tag-like items filled from a list adapter. onMeasure walks the
 * children in order, opens a new line when the next one no longer fits, marks every child past
 * maxLines as GONE and adds up the line heights. onLayout walks them again with the same rule and
 * places only the visible ones. Both passes must wrap at the same points, so they compare against
 * the same content width.
 */
package com.app.taojj.merchant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.app.taojj.merchant.adapter.BaseListAdapter;

/**
 * Lays its items out left to right, wrapping to a new line when one is full; items past the
 * last allowed line are not shown.
 */
public class FloatLayout extends ViewGroup {

    /**
     * Integer.MAX_VALUE means there is no line limit.
     */
    private int maxLines = Integer.MAX_VALUE;

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // requestLayout reruns onMeasure, which works out again which items are hidden.
        requestLayout();
    }

    /** Replaces the items with one view per adapter item. */
    public void setAdapter(BaseListAdapter<?> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getData().size(); i++) {
            View item = adapter.createItemView(this);
            adapter.bindItem(this, item, i);
            addView(item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                lines++;
                height += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            child.setVisibility(lines <= maxLines ? VISIBLE : GONE);
            // Hidden items add no width, so x stays 0 and no more lines are counted once the limit
            // is passed.
            if (lines <= maxLines) {
                x += child.getMeasuredWidth();
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the right edge of the content area. Because x starts at the left padding, it
        // matches the width used in onMeasure.
        int width = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > width) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
