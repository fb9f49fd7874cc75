// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves
// (the served 2.x moved packages). Pull the content down past the header's height and let go to
// refresh: the header stays shown and the listener is called until finishRefresh(). With refresh
// disabled the content is not pulled.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /**
     * With no creator set, this stub adds no header at all, while SmartRefreshLayout falls back to
     * a built-in header of its own.
     */
    private static DefaultRefreshHeaderCreator headerCreator;

    private final int touchSlop;
    private View headerView;
    private View content;
    private OnRefreshListener refreshListener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private boolean dragging;
    private float lastY;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
    }

    /** The first child is the content; the header comes from the default creator, once. */
    private void setUp() {
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
        }
        if (headerView == null && headerCreator != null) {
            RefreshHeader header = headerCreator.createRefreshHeader(getContext(), this);
            // Only the header's view is used: this stub never tells the header of drags, releases
            // or a finished refresh, unlike SmartRefreshLayout, which calls the header at each of
            // these.
            headerView = header.getView();
            addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            moveTo(offset);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        // The content jumps back at once in this stub, while SmartRefreshLayout animates the
        // header away, after a short wait when the refresh has only just begun.
        moveTo(0);
        return this;
    }

    private float refreshDistance() {
        if (headerView != null && headerView.getHeight() > 0) {
            return headerView.getHeight();
        }
        return 60 * getResources().getDisplayMetrics().density;
    }

    private void moveTo(float y) {
        offset = y;
        if (content != null) {
            content.setTranslationY(y);
        }
        if (headerView != null) {
            headerView.setTranslationY(Math.max(y, 0) - headerView.getMeasuredHeight());
        }
    }

    private boolean canPull(float dy) {
        if (content == null || refreshing) {
            return false;
        }
        return dy > 0 && enableRefresh && !content.canScrollVertically(-1);
    }

    private void startDrag(MotionEvent ev, float dy) {
        dragging = true;
        lastY = ev.getY();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (!dragging && Math.abs(dy) > touchSlop && canPull(dy)) {
                    startDrag(ev, dy);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (!dragging && Math.abs(dy) > touchSlop && canPull(dy)) {
                    startDrag(ev, dy);
                } else if (dragging) {
                    lastY = ev.getY();
                    float next = offset + dy / 2;
                    moveTo(Math.max(next, 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= refreshDistance()) {
                        refreshing = true;
                        moveTo(refreshDistance());
                        if (refreshListener != null) {
                            refreshListener.onRefresh(this);
                        }
                    } else {
                        moveTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
