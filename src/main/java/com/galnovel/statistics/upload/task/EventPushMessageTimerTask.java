/*
 * Each timer tick submits a new UploadEventTask through ThreadUtils.executeBySingle.
 */
package com.galnovel.statistics.upload.task;

import com.galnovel.statistics.upload.thread.UploadEventTask;
import com.galnovel.statistics.upload.util.ThreadUtils;

import java.util.TimerTask;

public class EventPushMessageTimerTask extends TimerTask {
    @Override
    public void run() {
        ThreadUtils.executeBySingle(new UploadEventTask());
    }
}
