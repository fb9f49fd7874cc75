/*
 * Holds the views of a refreshable list screen and two bindable variables for a concrete subclass.
 * The constructor stores the RecyclerView, loading view, refresh container and action image in
 * public final fields. The presenter and listViewModel fields stay null until the subclass assigns
 * them.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.taojj.merchant.loading.CustomLoading;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final CustomLoading loadingView;
    public final SmartRefreshLayout refreshLayout;
    public final android.widget.ImageView actionImage;
    // variables
    protected com.app.taojj.merchant.actions.ItemClickListener presenter;
    /**
     * No getter or setter is declared here, so this field is reached only through subclasses or
     * same-package code.
     */
    protected com.app.taojj.merchant.handlers.GoodsListPresenter listViewModel;

    protected RefreshListBinding(android.databinding.DataBindingComponent bindingComponent, View root,
            int localFieldCount, android.support.v7.widget.RecyclerView recyclerView, CustomLoading
            loadingView,
            SmartRefreshLayout refreshLayout, android.widget.ImageView actionImage) {
        super(bindingComponent, root, localFieldCount);
            this.recyclerView = recyclerView;
            this.loadingView = loadingView;
            this.refreshLayout = refreshLayout;
            this.actionImage = actionImage;
    }

}
