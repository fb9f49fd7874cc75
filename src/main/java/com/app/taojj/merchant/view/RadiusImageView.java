/*
 * Clips the drawn image to a rounded rectangle whose corner radius is half the shorter side. That
 * is a circle for a square view and a pill shape otherwise.
 */
package com.app.taojj.merchant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view drawn as a circle (the shop's avatar).
 */
public class RadiusImageView extends AppCompatImageView {

    private final Path clip = new Path();

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The Path is a field that is reset on each draw, so only its outline is rebuilt. save and
        // restore keep the clip from affecting later drawing.
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
