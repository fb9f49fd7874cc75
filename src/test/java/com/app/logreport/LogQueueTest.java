/*
 * Makes two threads call LogQueue.getInstance while the test holds the LogQueue class monitor. The
 * monitor is released only once both threads are BLOCKED, and the test passes when neither thread
 * ended with an uncaught exception.
 */
package com.app.logreport;

import static org.junit.Assert.assertEquals;

import com.app.logreport.queue.LogQueue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

/**
 * Plain JUnit, so this class gets a LogQueue of its own, not the Robolectric tests' one whose
 * worker may already be running.
 */
public class LogQueueTest {

    @Test
    public void twoFirstCallsAtOnceStartTheWorkerOnce() throws Exception {
        // A thread-safe list, because the callers' uncaught-exception handlers add to it from
        // their own threads.
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // The worker spins without taking the lock until the callers have returned.
        LogQueue.setUploading(true);
        Thread[] callers = new Thread[2];
        synchronized (LogQueue.class) {
            for (int i = 0; i < callers.length; i++) {
                callers[i] = new Thread(LogQueue::getInstance);
                callers[i].setUncaughtExceptionHandler((thread, e) -> errors.add(e));
                callers[i].start();
            }
            // Both have seen no instance and wait for the lock.
            for (Thread caller : callers) {
                while (caller.getState() != Thread.State.BLOCKED) Thread.sleep(1);
            }
        }
        // join ensures that both handlers have finished before the list is read.
        for (Thread caller : callers) caller.join();
        // Set back so that later code in the same JVM sees the flag as false again.
        LogQueue.setUploading(false);
        assertEquals("[]", errors.toString());
    }
}
