/*
 * Factories for Transformer.switchSchedulers that differ only in the Consumer<Disposable> they
 * pass. One shows a loading dialog, one a loading view, one nothing. A LoadingObserver built with
 * the same dialog or view hides that UI again when a result or error arrives.
 */
package com.app.taojj.merchant.network;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Dialog;
import android.view.View;

import com.allen.library.interceptor.Transformer;
import com.app.taojj.merchant.loading.LoadingViewUtils;

public class LoadingTransformer extends Transformer {

    public static <T> ObservableTransformer<T, T> forDialog(final Dialog dialog) {
        return switchSchedulers(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                // Passes null for the view, so LoadingViewUtils works only on the dialog; forView
                // does the reverse.
                LoadingViewUtils.showLoading(null, dialog);
            }
        });
    }

    /**
     * Schedulers only: no loading UI.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return switchSchedulers(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
            }
        });
    }

    public static <T> ObservableTransformer<T, T> forView(final View view) {
        return switchSchedulers(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                LoadingViewUtils.showLoading(view, null);
            }
        });
    }

}
