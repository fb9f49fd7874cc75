/*
 * Receives the outcome of a login attempt tagged with its platform: an AuthResult carrying the
 * code on success, or a cancel or error.
 */
package com.sdk.socialize.callback;

import com.sdk.socialize.callback.result.AuthResult;
import com.sdk.socialize.platform.Platform;

public interface PlatformCallback {

    void onSuccess(Platform platform, final AuthResult result);

    void onCancel(Platform platform);

    void onError(Platform platform, Throwable e);

}
