/*
 * A single callback handed an EventUploadBean; its implementation performs the upload and returns
 * nothing.
 */
package com.galnovel.statistics.http;

import com.galnovel.statistics.bean.EventUploadBean;

/** Handed in by the caller, which does the HTTP. */
public interface UploadActionEvent {
    void actionUpload(EventUploadBean eventUploadBean);
}
