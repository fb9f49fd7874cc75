/*
 * Wraps an activity's content in a drag-enabled panel driven by ViewDragHelper. Touches reach the
 * helper only while swipeEnabled holds. The drag callback clamps the content horizontally, records
 * slideOffset and, on release, settles the content open or closed, with computeScroll stepping the
 * animation. slideOffset is shared: onLayout uses it to keep the content's position, and drawChild
 * uses it to fade the scrim and the shadow. attachToActivity must run first, because until then
 * there is no content.
 */
package com.cymelio.library.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Takes an activity's content into itself and lets the user drag it to the right, from the left
 * edge or (when not only the edge is tracked) from anywhere. Released past a third of the width,
 * or flung to the right, the content slides out and the listener hears onPanelClosed; otherwise
 * it slides back and hears onPanelOpened. An activity that implements SwipeCheck can turn the
 * swipe off.
 */
public class SwipePanelLayout extends ViewGroup {

  public interface PanelSlideListener {
    void onPanelSlide(View panel, float slideOffset);

    void onPanelOpened(View panel);

    void onPanelClosed(View panel);
  }

  /**
   * Alpha 0x99 (153) on black. Only the alpha byte is used, scaled down as the panel moves.
   */
  private static final int SCRIM_COLOR = 0x99000000;

  private final Activity activity;
  private final ViewDragHelper dragHelper;
  private View content;
  private PanelSlideListener listener;
  private Drawable shadow;
  private boolean isWeChatStyle;
  private boolean isNavigationBarOverlap;
  private boolean isNeedShowShadow;
  private boolean isOnlyTrackingLeftEdge;
  private boolean isShadowAlphaGradient;
  private float slideOffset;

  public SwipePanelLayout(Activity activity) {
    super(activity);
    this.activity = activity;
    // A ViewGroup does not draw itself by default, and this turns its own drawing back on.
    setWillNotDraw(false);
    dragHelper = ViewDragHelper.create(this, new DragCallback());
    // Edge tracking must be on for isEdgeTouched and onEdgeDragStarted to see the left edge.
    dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
  }

  /** Puts this layout between the window's decor view and the activity's content. */
  public void attachToActivity(Activity activity) {
    ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
    // The decor's first child holds the window's content, so it is moved under this layout, not
    // copied.
    content = decor.getChildAt(0);
    decor.removeView(content);
    addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setPanelSlideListener(PanelSlideListener listener) {
    this.listener = listener;
  }

  public void setIsWeChatStyle(boolean isWeChatStyle) {
    this.isWeChatStyle = isWeChatStyle;
  }

  public void setIsNavigationBarOverlap(boolean isNavigationBarOverlap) {
    this.isNavigationBarOverlap = isNavigationBarOverlap;
    requestLayout();
  }

  public void setIsNeedShowShadow(boolean isNeedShowShadow) {
    this.isNeedShowShadow = isNeedShowShadow;
  }

  public void setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
    this.isOnlyTrackingLeftEdge = isOnlyTrackingLeftEdge;
  }

  public void setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
    this.isShadowAlphaGradient = isShadowAlphaGradient;
  }

  public void setShadowResId(int resId) {
    // 0 means no shadow, and drawChild checks for null.
    shadow = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
  }

  private boolean swipeEnabled() {
    // This is checked on every touch event, so an activity can switch the swipe on and off at any
    // time.
    return !(activity instanceof SwipeCheck) || ((SwipeCheck) activity).isSwipeEnabled();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return swipeEnabled() && dragHelper.shouldInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!swipeEnabled()) return false;
    dragHelper.processTouchEvent(event);
    // Returning true keeps the rest of the gesture coming to this view.
    return true;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // Example: a 1920 px spec with a 126 px navigation bar gives content of 1794 px, while this
    // layout still takes 1920.
    int height = MeasureSpec.getSize(heightMeasureSpec) - navigationBarInset();
    setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
    if (content != null) {
      content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    if (content == null) return;
    // The position comes from slideOffset, so a relayout during a drag keeps the content where it
    // was: 0.25 of 1080 px gives a left of 270.
    int left = (int) (slideOffset * content.getMeasuredWidth());
    content.layout(left, 0, left + content.getMeasuredWidth(), content.getMeasuredHeight());
  }

  /** Unless the panel may overlap it, the navigation bar's height is left free at the bottom. */
  private int navigationBarInset() {
    if (isNavigationBarOverlap) return 0;
    int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
    return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
  }

  @Override
  public void computeScroll() {
    // continueSettling moves the view one step of the settle animation, and posting another frame
    // repeats this until the animation ends.
    if (dragHelper.continueSettling(true)) {
      postInvalidateOnAnimation();
    }
  }

  @Override
  protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
    int left = child.getLeft();
    if (left > 0) {
      if (isWeChatStyle) {
        // The page below is dimmed, less as the panel slides away.
        canvas.save();
        canvas.clipRect(0, 0, left, getHeight());
        // The alpha is 153 times (1 - offset) in the top byte, with black RGB, so at offset 0.5
        // the scrim alpha is 76.
        canvas.drawColor(((int) ((SCRIM_COLOR >>> 24) * (1 - slideOffset)) << 24));
        canvas.restore();
      }
      if (isNeedShowShadow && shadow != null) {
        // The shadow sits just left of the content's edge and is as wide as the drawable.
        shadow.setBounds(left - shadow.getIntrinsicWidth(), child.getTop(), left, child.getBottom());
        shadow.setAlpha(isShadowAlphaGradient ? (int) (255 * (1 - slideOffset)) : 255);
        shadow.draw(canvas);
      }
    }
    return super.drawChild(canvas, child, drawingTime);
  }

  private class DragCallback extends ViewDragHelper.Callback {

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
      // Only the content can be dragged. With edge-only tracking, the touch must begin on the left
      // edge.
      return child == content && (!isOnlyTrackingLeftEdge
          || dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId));
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
      return child.getWidth();
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
      // Keeps the content between fully open (0) and fully off to the right (its width).
      return Math.max(0, Math.min(left, child.getWidth()));
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
      return 0;
    }

    @Override
    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
      // captureChildView bypasses tryCaptureView, so an edge drag captures the content directly.
      dragHelper.captureChildView(content, pointerId);
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
      // Math.max(1, width) avoids dividing by zero before the content has a size.
      slideOffset = (float) left / Math.max(1, changedView.getWidth());
      invalidate();
      if (listener != null) listener.onPanelSlide(changedView, slideOffset);
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
      int width = releasedChild.getWidth();
      // Example with a width of 1080: released at 400, the offset is 0.37 > 1/3, so the content
      // slides out to 1080. Released at 300 (offset 0.28), it returns to 0, unless it is moving
      // right faster than the helper's minimum velocity.
      int left = xvel > dragHelper.getMinVelocity() || slideOffset > 1 / 3f ? width : 0;
      dragHelper.settleCapturedViewAt(left, 0);
      invalidate();
    }

    @Override
    public void onViewDragStateChanged(int state) {
      if (state != ViewDragHelper.STATE_IDLE || listener == null || content == null) return;
      // This is checked only when settling ends. The width guard keeps a zero-size content from
      // counting as closed.
      if (content.getLeft() >= content.getWidth() && content.getWidth() > 0) {
        listener.onPanelClosed(content);
      } else if (content.getLeft() == 0) {
        listener.onPanelOpened(content);
      }
    }
  }
}
