/*
 * Tracks one load-more footer state as an int and maps it to the visibility of up to four child
 * views in a BaseViewHolder. Callers set the state, then call refreshView with the footer's holder
 * to apply it, and the subclass supplies the layout and child ids. State 1 hides all four
 * children, 2 shows loading, 3 the failure view, 4 the end view and 5 the no-goods view.
 */
package com.app.taojj.merchant.loadmore;

import com.app.taojj.merchant.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    /**
     * Starts at 1, the state in which refreshView hides every child.
     */
    private int state = 1;
    private boolean loadEndGone = false;

    public abstract int getLoadMoreLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getNoGoodsViewId();

    protected abstract int getLoadEndViewId();

    private void showLoading(BaseViewHolder holder, boolean visible) {
        holder.setChildVisible(getLoadingViewId(), visible);
    }

    private void showLoadFail(BaseViewHolder holder, boolean visible) {
        holder.setChildVisible(getLoadFailViewId(), visible);
    }

    private void showLoadEnd(BaseViewHolder holder, boolean visible) {
        // An id of 0 means the subclass has no end view, so no lookup is attempted; the loading
        // and fail views have no such check.
        int loadEndId = getLoadEndViewId();
        if (loadEndId != 0) {
            holder.setChildVisible(loadEndId, visible);
        }
    }

    private void showNoGoodsNoMore(BaseViewHolder holder, boolean visible) {
        int id = getNoGoodsViewId();
        if (id != 0) {
            holder.setChildVisible(id, visible);
        }
    }

    /**
     * 获取当前加载状态
     *
     * @return 加载状态
     */
    public int getState() {
        return state;
    }

    /**
     * 设置当前加载状态
     *
     * @param newState 加载状态
     */
    public void setState(int newState) {
        this.state = newState;
    }

    /**
     * 根据当前加载状态切换各子View的显示
     */
    public void refreshView(BaseViewHolder holder) {
        // Each case sets all four children, so a view left visible by the previous state is
        // hidden. Any other state value leaves visibility unchanged.
        switch (state) {
            case 1:
                showLoading(holder, false);
                showLoadFail(holder, false);
                showLoadEnd(holder, false);
                showNoGoodsNoMore(holder, false);
                break;
            case 2:
                showLoading(holder, true);
                showLoadFail(holder, false);
                showLoadEnd(holder, false);
                showNoGoodsNoMore(holder, false);
                break;
            case 3:
                showLoading(holder, false);
                showLoadFail(holder, true);
                showNoGoodsNoMore(holder, false);
                showLoadEnd(holder, false);
                break;
            case 4:
                showLoading(holder, false);
                showLoadFail(holder, false);
                showNoGoodsNoMore(holder, false);
                showLoadEnd(holder, true);
                break;
            case 5:
                showLoading(holder, false);
                showLoadFail(holder, false);
                showLoadEnd(holder, false);
                showNoGoodsNoMore(holder, true);
                break;
            default:
                break;
        }
    }

    /**
     * 是否隐藏加载完成View
     *
     * @return 是否隐藏加载完成View
     */
    public final boolean isLoadEndGone() {
        // With no end view (id 0) the result is true; otherwise it is loadEndGone, which starts
        // false and has no setter in this class.
        if (getLoadEndViewId() == 0) {
            return true;
        } else {
            return loadEndGone;
        }
    }
}
