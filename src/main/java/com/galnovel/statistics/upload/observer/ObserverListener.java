/*
 * Receives a boolean current state through observerNotify, as the observer half of the pair with
 * SubjectListener.
 */
package com.galnovel.statistics.upload.observer;

public interface ObserverListener {
    void observerNotify(boolean currentState);
}
