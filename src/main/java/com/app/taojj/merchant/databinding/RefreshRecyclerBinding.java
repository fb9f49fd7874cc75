/*
 * Holds the three views of a refreshable list layout, namely a loading view, a RecyclerView and a
 * SmartRefreshLayout container. The protected constructor sets each of them once as a public final
 * field.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.taojj.merchant.loading.CustomLoading;

public abstract class RefreshRecyclerBinding extends ViewDataBinding {
    public final CustomLoading loadingView;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    protected RefreshRecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View root,
            int localFieldCount, CustomLoading loadingView,
            android.support.v7.widget.RecyclerView recyclerView,
            com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
            this.loadingView = loadingView;
            this.recyclerView = recyclerView;
            this.refreshLayout = refreshLayout;
    }
}
