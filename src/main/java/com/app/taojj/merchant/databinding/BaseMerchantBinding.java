/*
 * Adds no members to ViewDataBinding; subclasses pass the binding component, root view and
 * observed-field count straight through.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseMerchantBinding extends ViewDataBinding {

    protected BaseMerchantBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
