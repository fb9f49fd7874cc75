package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.view.drawable.RoundButton;

/**
 * Base for a two-button bar with labels and a divider; clickHandler is stored for subclasses to
 * wire up.
 */
public abstract class DualButtonBaseBinding extends ViewDataBinding {

    protected ItemClickListener clickHandler;

    public final RoundButton leftButton;
    public final TextView leftText;
    public final RoundButton rightButton;
    public final TextView rightText;
    public final View divider;


    /**
     * Parameter order is the mapping a subclass must follow when passing its located views.
     */
    protected DualButtonBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    RoundButton leftButton, TextView leftText, RoundButton rightButton,
                                    TextView rightText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.leftText = leftText;
        this.rightButton = rightButton;
        this.rightText = rightText;
        this.divider = divider;
    }


}
