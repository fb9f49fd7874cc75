/*
 * Contract for platform handlers. ShareManager calls isAvailable first and calls share only when
 * it returns true, then ignores share's boolean result.
 */
package com.sdk.socialize.handler;

import android.content.Context;

import com.sdk.socialize.ShareContent;
import com.sdk.socialize.ShareListener;
import com.sdk.socialize.platform.Platform;

public interface ShareHandler {

    boolean share(final Platform p, final ShareContent content, ShareListener shareListener);

    boolean isAvailable(final Context context);
}
