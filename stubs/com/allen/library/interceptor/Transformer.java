// Stand-in for the RxHttpUtils fork (com.allen.library), which no registry serves: the scheduler
// transformer (request on the io thread, results on the main thread).
package com.allen.library.interceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class Transformer {

    /** onSubscribe runs on the main thread when the request starts (e.g. to show loading). */
    public static <T> ObservableTransformer<T, T> switchSchedulers(final Consumer<Disposable> onSubscribe) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(onSubscribe)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
