/*
 * Each task's doInBackground runs on one shared worker, so tasks finish in submission order and
 * never overlap. Its onSuccess is then posted to the main looper with the result, which may be
 * null.
 */
package com.galnovel.statistics.upload.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on a single background thread; results come back on the main
 * thread.
 */
public class ThreadUtils {
    /**
     * Created when the class loads and never shut down, so the same worker thread serves every
     * call.
     */
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void executeBySingle(final SimpleTask<T> task) {
        SINGLE.execute(new Runnable() {
            @Override
            public void run() {
                // If doInBackground throws, the exception leaves this runnable and onSuccess is
                // never posted for that task.
                final T result = task.doInBackground();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onSuccess(result);
                    }
                });
            }
        });
    }

    public abstract static class SimpleTask<T> {
        public abstract T doInBackground();

        public abstract void onSuccess(T result);
    }
}
