package com.app.logreport.queue;

/**
 * Drives the queue by calling process() in an endless loop on its own thread; each call waits
 * for the next item.
 */
public class QueueWorker extends Thread {

    @Override
    public void run() {
        super.run();
        while (true) LogQueue.getInstance().process();
    }

}
