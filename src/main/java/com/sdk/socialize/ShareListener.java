/*
 * Callbacks that report a share's lifecycle: start, cancellation, failure and completion.
 */
package com.sdk.socialize;

public interface ShareListener {

    void onStart();

    void onCancel();

    void onError(final Throwable e);

    void onComplete();

}
