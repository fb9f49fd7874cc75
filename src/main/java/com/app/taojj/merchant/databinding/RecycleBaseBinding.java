/*
 * Abstract binding base for a list screen with an included title bar. It exposes the RecyclerView
 * and the title bar binding as public final fields. The click handler, presenter and list view
 * model are protected state that the concrete subclass sets.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.actions.ShareTarget;
import com.app.taojj.merchant.handlers.AccountSwitchPresenter;

public abstract class RecycleBaseBinding extends ViewDataBinding {

    protected ItemClickListener clickHandler;

    protected AccountSwitchPresenter listViewModel;

    protected ShareTarget presenter;

    public final RecyclerView recycleView;
    public final TitleBarBaseBinding titleBar;


    protected RecycleBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recycleView, TitleBarBaseBinding titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.recycleView = recycleView;
        this.titleBar = titleBar;
        // Registers the included title bar binding with this one as its container.
        setContainedBinding(this.titleBar);
    }

    public AccountSwitchPresenter getListViewModel() {
        return listViewModel;
    }
}
