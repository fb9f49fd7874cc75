/*
 * Implements the share listener with empty start, error, completion and cancel callbacks, so a
 * share goes on with no reaction to its outcome.
 */
package com.app.taojj.merchant.actions;

import com.sdk.socialize.ShareListener;

public class ShareCallback implements ShareListener {
    private String name;

    public ShareCallback(String name) {
        this.name = name;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onCancel() {
    }
}
