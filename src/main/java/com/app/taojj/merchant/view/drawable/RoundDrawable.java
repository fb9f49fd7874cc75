/*
 * Extends GradientDrawable into a rounded background configured from the RoundButton styleable
 * attributes. fromAttributes reads them once and picks either a ColorStateList fill or a two- or
 * three-stop gradient, then adds a stroke and sets per-corner, uniform or automatic radii. Below
 * Lollipop the color lists and stroke width are kept in fields, and isStateful plus onStateChange
 * recolor the drawable on each state change. In automatic mode onBoundsChange resets the radius
 * whenever bounds change.
 */
package com.app.taojj.merchant.view.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import com.huanshou.taojj.merchant.R;

/**
 * Description: 圆形GradientDrawable
 */
public class RoundDrawable extends GradientDrawable {

    /**
     * Stays true for instances built directly; fromAttributes always overwrites it through
     * setAutoRadius.
     */
    private boolean autoRadius = true;

    /**
     * This and strokeColors are filled only below Lollipop; later versions hand the lists to the
     * superclass, so both stay null there.
     */
    private ColorStateList solidColors;

    private ColorStateList strokeColors;

    /**
     * Remembered only below Lollipop, so onStateChange can reapply the stroke with a new color.
     */
    private int strokeWidth = 0;

    public static RoundDrawable fromAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundButton, defStyle, 0);
        // 圆形：自动模式下的圆角按短边为尺寸
        boolean autoRadius = false;
        ColorStateList solidColor = typedArray.getColorStateList(R.styleable.RoundButton_rb_solidColor);
        ColorStateList strokeColor = typedArray.getColorStateList(R.styleable.RoundButton_rb_strokeColor);
        // 边框宽度
        int strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundButton_rb_strokeWidth, 0);
        // 是否以短边为半径
        boolean autoRadiusAttr = typedArray.getBoolean(R.styleable.RoundButton_rb_autoRadius, false);
        // 圆角：上述为true且圆角半径小于等于0时激活自动模式
        int cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundButton_rb_cornerRadius, 0);
        int topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundButton_rb_topLeftRadius, 0);
        int topRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundButton_rb_topRightRadius, 0);
        int bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundButton_rb_bottomLeftRadius,
                0);
        int bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundButton_rb_bottomRightRadius,
                0);
        int[] gradientColors = new int[3]; // 渐变色数组
        gradientColors[0] = typedArray.getColor(R.styleable.RoundButton_rb_startColor, 0);
        gradientColors[1] = typedArray.getColor(R.styleable.RoundButton_rb_solidColor, 0);
        gradientColors[2] = typedArray.getColor(R.styleable.RoundButton_rb_endColor, 0);
        int gradientOrientation = typedArray.getInteger(R.styleable.RoundButton_rb_gradientOrientation, 0);
        typedArray.recycle();
        RoundDrawable drawable = new RoundDrawable();
        // A start or end color of 0, which is also what an unset attribute reads as, selects the
        // solid fill; example: start set and end unset means the rb_solidColor list is used.
        if (gradientColors[0] == 0 || gradientColors[2] == 0) {
            drawable.applySolidColor(solidColor);
        } else {
            // Start and end without a solid color give a two-stop gradient; otherwise the solid
            // color becomes the middle stop.
            if (gradientColors[1] == 0) {
                drawable.applyGradient(new int[]{gradientColors[0], gradientColors[2]}, gradientOrientation);
            } else {
                drawable.applyGradient(gradientColors, gradientOrientation);
            }
        }
        drawable.applyStroke(strokeWidth, strokeColor);
        // 圆角
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 || bottomLeftRadius > 0) {
            // setCornerRadii takes x and y pairs for top-left, top-right, bottom-right,
            // bottom-left, hence each radius is written twice.
            float[] radii = new float[8];
            radii[0] = radii[1] = topLeftRadius;
            radii[2] = radii[3] = topRightRadius;
            radii[4] = radii[5] = bottomRightRadius;
            radii[6] = radii[7] = bottomLeftRadius;
            drawable.setCornerRadii(radii);
        } else {
            drawable.setCornerRadius(cornerRadius);
            // Automatic mode needs rb_autoRadius true and no positive rb_cornerRadius; example:
            // autoRadius true with cornerRadius 6 keeps a fixed 6px radius.
            autoRadius = autoRadiusAttr && cornerRadius <= 0;
        }
        drawable.setAutoRadius(autoRadius);
        return drawable;
    }

    private boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public void applyStroke(int width, ColorStateList colorStateList) {
        // 版本 >= 5.0
        if (isLollipopOrLater()) {
            // setStroke with a ColorStateList exists from API 21 and tracks state itself.
            super.setStroke(width, colorStateList); // 原有GradientDrawable已支持ColorStateList
        } else { // 版本 < 5.0
            // Below API 21 width and list are saved for onStateChange, and the stroke starts with
            // the color for the current state, or 0 when no list is given.
            strokeWidth = width;
            strokeColors = colorStateList;
            setStroke(width, colorStateList != null ? colorStateList.getColorForState(getState(), 0) : 0);
        }
    }

    public void applySolidColor(ColorStateList colorStateList) {
        if (isLollipopOrLater()) {
            super.setColor(colorStateList); // 原有GradientDrawable已支持ColorStateList
        } else {
            // Same approach as applyStroke: the list is kept for onStateChange and the current
            // state's color, or 0, is applied now.
            solidColors = colorStateList;
            setColor(colorStateList != null ? colorStateList.getColorForState(getState(), 0) : 0);
        }
    }

    public void setAutoRadius(boolean autoRadius) {
        this.autoRadius = autoRadius;
    }

    public void applyGradient(int[] colors, int orientation) {
        // api < 16 不设置渐变
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setColors(colors);
            Orientation tOrientation = Orientation.LEFT_RIGHT;
            // Values 1 to 4 pick a direction; 0, the attribute default, and any other value keep
            // LEFT_RIGHT.
            switch (orientation) {
                case 1: {
                    tOrientation = Orientation.LEFT_RIGHT;
                }
                break;

                case 2: {
                    tOrientation = Orientation.RIGHT_LEFT;
                }
                break;

                case 3: {
                    tOrientation = Orientation.TOP_BOTTOM;
                }
                break;

                case 4: {
                    tOrientation = Orientation.BOTTOM_TOP;
                }
                break;
            }
            setOrientation(tOrientation);
        }
    }

    @Override
    public boolean isStateful() {
        // Reporting stateful makes the owning view push its drawable state, which is what drives
        // onStateChange below Lollipop.
        return (solidColors != null && solidColors.isStateful())
                || (strokeColors != null && strokeColors.isStateful())
                || super.isStateful();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (autoRadius) {
            // Integer half of the shorter side; example: 200 by 81 bounds give radius 40, a pill
            // shape.
            setCornerRadius(Math.min(bounds.width(), bounds.height()) / 2);
        }
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean stateChanged = super.onStateChange(state);

        // Returning true whenever a list exists makes the drawable redraw on each state change,
        // even when the resolved color is unchanged.
        if (solidColors != null) {
            int color = solidColors.getColorForState(state, 0);
            setColor(color);
            stateChanged = true;
        }

        if (strokeColors != null) {
            int color = strokeColors.getColorForState(state, 0);
            setStroke(strokeWidth, color);
            stateChanged = true;
        }

        return stateChanged;
    }
}
