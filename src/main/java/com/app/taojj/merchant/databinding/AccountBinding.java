/*
 * Abstract holder for an account row. It keeps final references to five views and an AccountModel,
 * which subclasses store and render in setAccount.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.taojj.merchant.model.AccountModel;

public abstract class AccountBinding extends ViewDataBinding {
    public final TextView accountNameTv;
    public final ImageView deleteIv;
    public final View lineView;
    protected AccountModel account;
    public final ImageView selectIv;
    public final TextView supplierNameTv;

    public abstract void setAccount(AccountModel account);

    /**
     * The arguments are positional, so a subclass's casts from its bindings array must follow this
     * order exactly. A swapped pair of views with the same type still compiles.
     */
    protected AccountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView accountNameTv, ImageView deleteIv, View lineView, ImageView selectIv, TextView supplierNameTv) {
        super(bindingComponent, root, localFieldCount);
        this.accountNameTv = accountNameTv;
        this.deleteIv = deleteIv;
        this.lineView = lineView;
        this.selectIv = selectIv;
        this.supplierNameTv = supplierNameTv;
    }
}
