/*
 * Static helpers that a request uses to show, hide or replace its loading state. showLoading opens
 * the dialog and brings back the spinner. hideLoading closes both. showNetworkError puts an error
 * text in the loading view's place, found later by its tag. The tag is the only link between the
 * error and clear steps, so both must use the same ERROR_TAG.
 */
package com.app.taojj.merchant.loading;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows and hides the loading of a request: a page's loading view, a loading dialog, or both.
 * Either may be null.
 */
public class LoadingViewUtils {

    private static final String ERROR_TAG = "network_error";

    public static void showLoading(View loadingView, Dialog dialog) {
        // The isShowing check stops a second show on a dialog that is already open.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        if (loadingView != null) {
            // Any error text left from an earlier failure is removed first, so the spinner shows
            // again.
            clearNetworkError(loadingView);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public static void hideLoading(View loadingView, Dialog dialog) {
        // Dismiss only runs when the dialog is showing, so calling hide twice does nothing extra.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the loading view over the page, swaps its spinner for an error text, and calls retry
     * when it is tapped. The next showLoading puts the spinner back.
     */
    public static void showNetworkError(View loadingView, View.OnClickListener retry) {
        if (loadingView == null) {
            return;
        }
        // The tag check stops repeated failures from stacking error texts. A view that is not a
        // ViewGroup only gets the click listener.
        if (loadingView instanceof ViewGroup && loadingView.findViewWithTag(ERROR_TAG) == null) {
            ViewGroup group = (ViewGroup) loadingView;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Every existing child, the spinner included, is hidden so that only the error
                // text is visible.
                group.getChildAt(i).setVisibility(View.GONE);
            }
            TextView errorText = new TextView(loadingView.getContext());
            errorText.setTag(ERROR_TAG);
            errorText.setGravity(Gravity.CENTER);
            errorText.setText("网络异常，点击重试");
            group.addView(errorText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // This replaces any earlier listener, so a repeated failure uses the newest retry.
        loadingView.setOnClickListener(retry);
        loadingView.setVisibility(View.VISIBLE);
    }

    private static void clearNetworkError(View loadingView) {
        // findViewWithTag searches the view itself and its descendants. Null means no error is
        // showing, so nothing is changed.
        View errorText = loadingView.findViewWithTag(ERROR_TAG);
        if (errorText == null) {
            return;
        }
        ViewGroup group = (ViewGroup) loadingView;
        group.removeView(errorText);
        for (int i = 0; i < group.getChildCount(); i++) {
            // After the error text is removed, every remaining child is made visible, even one
            // that was hidden before the error.
            group.getChildAt(i).setVisibility(View.VISIBLE);
        }
        // Taps on the loading view no longer trigger the retry once loading is shown again.
        loadingView.setOnClickListener(null);
    }
}
