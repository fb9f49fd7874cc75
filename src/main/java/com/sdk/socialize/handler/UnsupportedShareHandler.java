/*
 * Handler that declines every share. ShareManager uses it for SINA; because isAvailable returns
 * false, share is never reached that way, and the user gets the generic not-installed error. The
 * constructor ignores its arguments.
 */
package com.sdk.socialize.handler;

import android.content.Context;

import com.sdk.socialize.ShareContent;
import com.sdk.socialize.ShareListener;
import com.sdk.socialize.platform.Platform;

/**
 * 用于不支持的分享渠道
 *
 */
public class UnsupportedShareHandler implements ShareHandler {

    public UnsupportedShareHandler(final Context context, String appId) {
    }

    @Override
    public boolean share(Platform p, ShareContent content, ShareListener listener) {
        return false;
    }

    @Override
    public boolean isAvailable(Context context) {
        return false;
    }
}
