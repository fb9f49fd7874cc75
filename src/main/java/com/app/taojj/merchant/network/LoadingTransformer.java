package com.app.taojj.merchant.network;

import a.a.b.b_2;
import a.a.d.d;
import a.a.i;

import android.app.Dialog;
import android.view.View;

import com.allen.library.f.e;
import com.app.taojj.merchant.loading.LoadingViewUtils;

public class LoadingTransformer extends e {

    /**
     * forDialog passes a null view and forView a null dialog, matching the pair LoadingObserver
     * later passes to hideLoading.
     */
    public static <T> i<T, T> forDialog(final Dialog dialog) {
        return a(new d<b_2>() {
            @Override
            public void a(b_2 disposable) {
                LoadingViewUtils.showLoading(null, dialog);
            }
        });
    }

    public static <T> i<T, T> forView(final View view) {
        return a(new d<b_2>() {
            @Override
            public void a(b_2 disposable) {
                LoadingViewUtils.showLoading(view, null);
            }
        });
    }

}
