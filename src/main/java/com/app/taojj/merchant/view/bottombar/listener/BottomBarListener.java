/*
 * Callbacks for bottom bar taps; on a reselect, position equals prePosition.
 */
package com.app.taojj.merchant.view.bottombar.listener;

/**
 * Taps on the bottom bar's tabs.
 */
public interface BottomBarListener {
    void onTabSelected(int position, int prePosition, String tabType);

    void onTabReselected(int position, int prePosition, String tabType);
}
