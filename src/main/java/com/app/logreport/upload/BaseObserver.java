/*
 * Base RxJava Observer for the upload requests, typed by the response it receives.
 */
package com.app.logreport.upload;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer whose callbacks do nothing but log; the uploads override what they need.
 */
public class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // Only the message is logged, with a logreport: prefix. The stack trace is not logged and
        // the error is not rethrown.
        Logger.d("logreport:" + e.getMessage(), new Object[0]);
    }

    @Override
    public void onComplete() {
    }
}
