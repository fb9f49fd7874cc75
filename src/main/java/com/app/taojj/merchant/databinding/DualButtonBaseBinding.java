/*
 * Abstract binding base for a two-button pop dialog layout. It exposes left and right round
 * buttons, title and content texts and a divider as public final views, and holds a click handler
 * for a subclass to bind. The constructor only stores the view references after the
 * ViewDataBinding setup and does no binding itself.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.view.drawable.RoundButton;

public abstract class DualButtonBaseBinding extends ViewDataBinding {

    protected ItemClickListener clickHandler;

    public final RoundButton leftButton;
    public final TextView commonPopDialogContent;
    public final RoundButton rightButton;
    public final TextView commonPopDialogTitle;
    public final View divider;


    protected DualButtonBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    RoundButton leftButton, TextView commonPopDialogContent, RoundButton rightButton,
                                    TextView commonPopDialogTitle, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.commonPopDialogContent = commonPopDialogContent;
        this.rightButton = rightButton;
        this.commonPopDialogTitle = commonPopDialogTitle;
        this.divider = divider;
    }


}
