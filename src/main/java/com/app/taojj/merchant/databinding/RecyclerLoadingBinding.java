/*
 * Holds the two views of a loading list layout, a CustomLoading view and a RecyclerView, in public
 * final fields. The protected constructor sets both once, after a concrete binding subclass has
 * located them.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.taojj.merchant.loading.CustomLoading;

public abstract class RecyclerLoadingBinding extends ViewDataBinding {
    public final CustomLoading loadingView;
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected RecyclerLoadingBinding(android.databinding.DataBindingComponent bindingComponent, View root,
            int localFieldCount, CustomLoading loadingView,
            android.support.v7.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
            this.loadingView = loadingView;
            this.recyclerView = recyclerView;
    }
}
