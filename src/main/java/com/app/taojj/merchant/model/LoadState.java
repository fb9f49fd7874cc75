/*
 * Lists the load triggers, each with a fixed int code from 0 to 3 that getState returns for
 * callers needing a number.
 */
package com.app.taojj.merchant.model;

/**
 * 加载状态
 */

public enum LoadState {
    /**
     * REFRESH_LOAD/表示下拉刷新/LOAD_MORE/表示上拉加载更多/FIRST_LOAD/表示第一次加载/CLICK_LOAD/表示用户主动触发加载更多(点击加载更多)
     */
    REFRESH_LOAD(0),
    LOAD_MORE(1),
    FIRST_LOAD(2),
    CLICK_LOAD(3);
    private int mState;

    LoadState(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
