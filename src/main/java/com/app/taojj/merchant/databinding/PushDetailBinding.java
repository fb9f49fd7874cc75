/*
 * Abstract holder for a push detail row. It keeps final references to an action text, an action
 * image and a rounded container, plus the ItemClickListener that subclasses store in
 * setClickHandler and attach to the action views.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.view.drawable.RoundRelativeLayout;

public abstract class PushDetailBinding extends ViewDataBinding {
    public final TextView actionTv;
    public final ImageView actionIv;
    public final RoundRelativeLayout pushDetailLayout;
    protected ItemClickListener clickHandler;

    public abstract void setClickHandler(ItemClickListener clickHandler);

    /**
     * Subclasses must pass the views positionally in this order: action text, action image,
     * rounded layout.
     */
    protected PushDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView actionTv, ImageView actionIv, RoundRelativeLayout pushDetailLayout) {
        super(bindingComponent, root, localFieldCount);
        this.actionTv = actionTv;
        this.actionIv = actionIv;
        this.pushDetailLayout = pushDetailLayout;
    }
}
