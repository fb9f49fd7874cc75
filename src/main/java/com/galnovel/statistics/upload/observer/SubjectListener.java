/*
 * Declares registering and unregistering ObserverListeners and passing them a boolean state.
 */
package com.galnovel.statistics.upload.observer;

public interface SubjectListener {
    void notifyObserver(boolean currentState);

    void register(ObserverListener listener);

    void unRegister(ObserverListener listener);
}
