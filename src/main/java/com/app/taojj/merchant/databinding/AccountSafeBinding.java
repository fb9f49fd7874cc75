/*
 * Abstract data-binding base for the account-safety layout. It keeps the modify-phone row, the
 * modify-password text and the right arrow as public final view references. The account bean,
 * presenter and click handler are protected state for a concrete subclass to bind. Only the bean
 * has a public accessor pair, and its setter is abstract, so the subclass decides how a new bean
 * triggers rebinding.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.actions.ShareTarget;
import com.app.taojj.merchant.model.AccountSafeBean;

public abstract class AccountSafeBinding extends ViewDataBinding {

    protected AccountSafeBean mAccountSafeBean;

    protected ShareTarget presenter;

    protected ItemClickListener clickHandler;


    public final RelativeLayout modifyPhoneLayout;
    public final TextView modifyPasswordText;
    public final ImageView rightArrowImage;


    protected AccountSafeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 RelativeLayout modifyPhoneLayout, TextView modifyPasswordText, ImageView rightArrowImage) {
        super(bindingComponent, root, localFieldCount);
        this.modifyPhoneLayout = modifyPhoneLayout;
        this.modifyPasswordText = modifyPasswordText;
        this.rightArrowImage = rightArrowImage;
    }

    public abstract void setAccountSafeBean(AccountSafeBean accountSafeBean);

    public AccountSafeBean getAccountSafeBean() {
        return mAccountSafeBean;
    }
}
