/*
 * Draws a custom spinner of twelve rounded spokes, each one more opaque than the last. A runnable
 * advances step and reposts itself while the view is attached. onDraw turns the whole wheel by
 * step slots, which makes the faded spokes appear to circle. Size is set in pixels and defines
 * both the measured box and the spoke geometry.
 */
package com.app.taojj.merchant.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.app.taojj.merchant.util.UiUtils;

/**
 * Spinner of twelve spokes that fade round the circle; it turns one spoke every 80 ms while it is
 * attached to a window.
 */
public class LoadingView extends View {

    private static final int LINE_COUNT = 12;
    private static final long FRAME_DELAY = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size;
    private int step;

    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps step from 11 back to 0, so the rotation stays within one turn.
            step = (step + 1) % LINE_COUNT;
            invalidate();
            // Reposting keeps the loop alive. Only removeCallbacks stops it.
            postDelayed(this, FRAME_DELAY);
        }
    };

    public LoadingView(Context context) {
        super(context);
        // Default of 32dp, converted to pixels. setSize takes pixels directly.
        size = UiUtils.dpToPx(32);
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: the view is always size by size pixels, whatever the
        // parent offers.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = size / 2f;
        float lineWidth = size / 12f;
        paint.setStrokeWidth(lineWidth);
        canvas.save();
        // Each step turns the wheel by 30 degrees; step 3, for example, turns it 90.
        canvas.rotate(step * 360f / LINE_COUNT, center, center);
        for (int i = 0; i < LINE_COUNT; i++) {
            // The spoke drawn last is the most opaque, so the bright end leads the turn.
            paint.setAlpha(255 * (i + 1) / LINE_COUNT);
            // With size 96, the spoke runs from y 8 to y 32 on the vertical line through x 48, and
            // the canvas rotation places the others.
            canvas.drawLine(center, lineWidth, center, size / 3f, paint);
            canvas.rotate(360f / LINE_COUNT, center, center);
        }
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any pending spin is removed first, so attaching twice does not start a second loop that
        // would double the speed.
        removeCallbacks(spin);
        postDelayed(spin, FRAME_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(spin);
        super.onDetachedFromWindow();
    }
}
