/*
 * Abstract binding base for the add-account item layout, exposing its single text view as a public
 * final field set once by the concrete binding's constructor.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class AddAccountBaseBinding extends ViewDataBinding {

    public final TextView addAccountText;


    protected AddAccountBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    TextView addAccountText) {
        super(bindingComponent, root, localFieldCount);
        this.addAccountText = addAccountText;
    }
}
