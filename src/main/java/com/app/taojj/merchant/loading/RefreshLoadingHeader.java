/*
 * A refresh header for the pull-to-refresh layout that reuses LoadingView, padded vertically
 * around a fixed-size spinner.
 */
package com.app.taojj.merchant.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.app.taojj.merchant.util.UiUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Pull-to-refresh header of every refresh layout: the app's spinner, centred in a 60dp band.
 */
public class RefreshLoadingHeader extends FrameLayout implements RefreshHeader {

    public RefreshLoadingHeader(Context context) {
        super(context);
        // 15dp above and below a 30dp spinner gives the band's height.
        int padding = UiUtils.dpToPx(15);
        setPadding(0, padding, 0, padding);
        LoadingView loadingView = new LoadingView(context);
        loadingView.setSize(UiUtils.dpToPx(30));
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        // The refresh layout places this frame itself as the header view.
        return this;
    }
}
