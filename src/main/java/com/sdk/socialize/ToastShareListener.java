/*
 * Default listener that ShareManager uses when the caller passes none. Only errors are shown, as a
 * long toast of the Throwable's message using AppContext's context; start, completion and cancel
 * do nothing.
 */
package com.sdk.socialize;

import android.widget.Toast;

import com.sdk.socialize.util.AppContext;

/**
 * 自定义shareListener。默认的没有返回结果，只能toast一下
 */
public class ToastShareListener implements ShareListener {
    @Override
    public void onStart() {

    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(AppContext.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onCancel() {

    }
}
