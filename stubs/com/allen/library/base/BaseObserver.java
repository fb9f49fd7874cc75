// Stand-in for the RxHttpUtils fork (com.allen.library), which no registry serves: the observer
// that app requests subscribe with. It turns the Rx callbacks into doOn... callbacks and tags the
// request with its context's class name, so RxHttpUtils.cancel(that name) ends it.
package com.allen.library.base;

import android.content.Context;

import com.allen.library.RxHttpUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    private final Context context;
    private Disposable disposable;

    public BaseObserver(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected boolean isHideToast() {
        return false;
    }

    public abstract void doOnSubscribe(Disposable d);

    public abstract void doOnNext(T t);

    public abstract void doOnError(String errorMsg);

    public abstract void doOnCompleted();

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (context != null) {
            RxHttpUtils.addDisposable(context.getClass().getSimpleName(), d);
        }
        doOnSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        doOnNext(t);
    }

    @Override
    public void onError(Throwable e) {
        untag();
        doOnError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
        untag();
        doOnCompleted();
    }

    private void untag() {
        if (context != null && disposable != null) {
            RxHttpUtils.removeDisposable(context.getClass().getSimpleName(), disposable);
        }
    }
}
