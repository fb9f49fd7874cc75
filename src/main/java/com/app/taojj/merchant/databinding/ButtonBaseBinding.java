/*
 * Abstract holder for a layout with a round submit button and a text label. It exposes both views
 * as public final fields and keeps the click view model that a subclass binds to the button.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.taojj.merchant.actions.ItemClickListener;

public abstract class ButtonBaseBinding extends ViewDataBinding {

    // variables
    protected ItemClickListener mViewModel;
    public final com.app.taojj.merchant.view.drawable.RoundButton mSubmitButton;
    public final android.widget.TextView mLabel;
    protected ButtonBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.app.taojj.merchant.view.drawable.RoundButton mSubmitButton
        , android.widget.TextView mLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mSubmitButton = mSubmitButton;
        this.mLabel = mLabel;
    }
}
