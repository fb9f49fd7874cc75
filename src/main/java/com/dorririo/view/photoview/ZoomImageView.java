/*
 * Draws the picture through three matrices. baseMatrix fits it to the view and is recomputed when
 * the drawable or size changes. zoomMatrix holds the user's zoom and pan. drawMatrix is their
 * product, handed to the ImageView. Touch events feed a scale detector and a gesture detector:
 * pinches and double taps go through zoomBy, and drags while zoomed translate zoomMatrix. Every
 * change ends in applyMatrix, which clamps the position and installs the result. getScale reads
 * zoomMatrix alone, so 1 always means the fitted size.
 */
package com.dorririo.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its picture to the view, zooms it with two fingers or a double tap (1x to
 * 3x), pans it while zoomed, and reports single taps to an OnPhotoTapListener.
 */
public class ZoomImageView extends ImageView {

    /**
     * Upper bound on zoomMatrix's scale; the lower bound is 1, the fitted size.
     */
    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds only user zoom and pan, plus the clamping shifts from applyMatrix, so the zoom level
     * is read without the fit mixed in.
     */
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public ZoomImageView(Context context) {
        super(context);
        // The image matrix only affects drawing under the MATRIX scale type, so without this
        // setImageMatrix would have no visible effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    // Coordinates are divided by the view size: a tap at (540, 960) on a 1080x1920
                    // view reports (0.5, 0.5). Math.max(1, ...) avoids dividing by zero before
                    // layout.
                    photoTapListener.onPhotoTap(ZoomImageView.this, e.getX() / Math.max(1, getWidth()),
                            e.getY() / Math.max(1, getHeight()));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggle: when zoomed, the factor 1/scale returns to 1x. At 1x it asks for
                // MAX_SCALE, which gives exactly 3x because the current scale is 1.
                zoomBy(getScale() > 1f ? 1f / getScale() : MAX_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At fitted size the drag is not consumed. Otherwise the scroll distances are
                // negated so the picture follows the finger.
                if (getScale() <= 1f) return false;
                zoomMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts unzoomed; the old zoom and pan would not fit its size.
        zoomMatrix.reset();
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // baseMatrix depends on the view's width and height, so it must be refitted whenever they
        // change.
        fitToView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. Returning true keeps the rest of the gesture coming to
        // this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the parent pager must not take the drag away.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps by changing the factor so the product lands exactly on a bound: at scale 2.5, a
        // pinch factor of 1.5 would give 3.75, so the factor becomes 3 / 2.5 = 1.2.
        float scale = getScale() * factor;
        if (scale < 1f) factor = 1f / getScale();
        else if (scale > MAX_SCALE) factor = MAX_SCALE / getScale();
        // Scaling about the focus point keeps that spot of the picture under the fingers.
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /** The picture fills the view's width or height, centred, as with FIT_CENTER. */
    private void fitToView() {
        Drawable drawable = getDrawable();
        // Until layout, or without a positive intrinsic size, there is nothing to fit, and
        // baseMatrix keeps its previous value.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) return;
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    /** Keeps the zoomed picture over the view: no empty border while it is larger than the view. */
    private void applyMatrix() {
        // postConcat applies zoomMatrix after baseMatrix, so zoom focus points and pans are in
        // view coordinates.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            // Per axis: a picture no wider than the view is centred; a wider one is shifted just
            // enough to close a gap. Example: view width 1000, picture width 1500 at left 100
            // (right 1600) gives min(0, -100) + max(0, -600) = -100, which moves the left edge to
            // 0.
            float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                    : Math.min(0, -rect.left) + Math.max(0, getWidth() - rect.right);
            float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                    : Math.min(0, -rect.top) + Math.max(0, getHeight() - rect.bottom);
            // The shift also goes into zoomMatrix, so the next gesture starts from the clamped
            // position instead of the unclamped one.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }
}
