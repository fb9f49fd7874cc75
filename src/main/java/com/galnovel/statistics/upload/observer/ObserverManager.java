/*
 * Keeps one shared set of ObserverListener objects, and notifyObserver passes its boolean state to
 * each listener now registered. Listeners join through register and leave through unRegister.
 */
package com.galnovel.statistics.upload.observer;

import java.util.HashSet;
import java.util.Set;

public final class ObserverManager implements SubjectListener {

    /**
     * A HashSet, so a listener registered twice is kept once and notified once per call.
     */
    private Set<ObserverListener> mListeners = new HashSet<>();

    /**
     * The JVM creates INSTANCE when getInstance first loads this holder class, so the singleton is
     * built once without locking.
     */
    private static final class InstanceHolder {
        private static final ObserverManager INSTANCE=new ObserverManager();
    } ;

    private ObserverManager(){

    }

    public static ObserverManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void notifyObserver(boolean currentState) {
        for (ObserverListener listener : mListeners) {
            listener.observerNotify(currentState);
        }
    }

    @Override
    public void register(ObserverListener l) {
        mListeners.add(l);
    }

    @Override
    public void unRegister(ObserverListener l) {
        mListeners.remove(l);
    }
}
