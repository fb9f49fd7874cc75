/*
 * Runs all log work on one background thread. Callers put LogItems into a shared unbounded
 * blocking queue, and the QueueWorker thread, started once with the singleton, keeps calling
 * process(), which takes an item and either triggers an upload or appends the content to a log
 * file. The static uploading flag gates process(): it is set before each take and cleared by
 * LogStorage, LogWriter or LogReporter when their work ends, and while it stays set, process()
 * returns without taking anything.
 */
package com.app.logreport.queue;

import com.app.logreport.model.LogItem;
import com.app.logreport.storage.LogStorage;
import com.app.logreport.upload.LogReporter;
import com.orhanobut.logger.Logger;

import java.util.concurrent.LinkedBlockingQueue;

public class LogQueue {

    private static LinkedBlockingQueue<LogItem> queue = new LinkedBlockingQueue<>();
    private static QueueWorker worker = new QueueWorker();
    private static volatile LogQueue instance;
    private static volatile boolean uploading = false;

    public static LogQueue getInstance() {
        if (instance == null) {
            synchronized (LogQueue.class) {
                if (instance == null) {
                    instance = new LogQueue();
                    // instance is assigned before the worker starts, so the worker's own
                    // getInstance() calls see it and never re-enter this block.
                    worker.start();
                }
            }
        }
        return instance;
    }

    public void enqueue(LogItem item) {
        try {
            // An unbounded queue never waits for space here; only an interrupt can fail, and then
            // the item is dropped after logging.
            queue.put(item);
        } catch (Exception e) {
            //线程异常中断
            Logger.d("put message to queue failed with interputed exception", new Object[0]);
        }
    }

    private static LogItem takeNext() {
        try {
            // Blocks until an item comes, so the worker waits instead of spinning.
            return queue.take();
        } catch (Exception e) {
            //线程异常中断
            return null;
        }
    }

    /**
     * 所有动作串行同步
     */
    private static synchronized void processNext() {
        setUploading(true);
        LogItem item = takeNext();
        if (item == null) {
            setUploading(false);
            return;
        }
        // Both branches clear the uploading flag on every path they take.
        if (item.isUpload()) {
            LogReporter.getInstance().uploadPending(item.getInterval(), item.getReportType());
        } else {
            LogStorage.getInstance().saveLog(item.getLogType(), item.getContent());
        }
    }

    public static synchronized void setUploading(boolean uploading) {
        LogQueue.uploading = uploading;
    }

    public void process() {
        if (!uploading) processNext();
    }

}
