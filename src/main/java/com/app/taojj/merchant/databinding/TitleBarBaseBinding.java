/*
 * Declares the views of a title bar, action and back images, an icon, title and back texts, the
 * root layout and an action text, plus the variables a concrete subclass binds. The abstract
 * setTitleBarItem lets an outer binding such as ModifyPhoneBinding pass the title item through
 * this base type without knowing the concrete class.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ShareTarget;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.model.BaseBean;

public abstract class TitleBarBaseBinding extends ViewDataBinding {

    public final ImageView actionButton;
    public final ImageView backButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView backTextView;
    public final RelativeLayout rootLayout;
    public final TextView actionTextView;


    protected TitleBarBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView actionButton, ImageView backButton, ImageView iconView
        , TextView titleView, TextView backTextView, RelativeLayout rootLayout, TextView actionTextView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.backTextView = backTextView;
        this.rootLayout = rootLayout;
        this.actionTextView = actionTextView;
    }
    /**
     * Implementations store the item and schedule a rebind; ModifyPhoneBinding calls this during
     * its own executeBindings and then runs the child.
     */
    public abstract void setTitleBarItem( ShareTarget titleBarItem);
    /**
     * These fields start null; the subclass setters assign them, and only backVisible and
     * titleBarItem take part in its executeBindings.
     */
    protected BaseBean bean;
    protected Boolean backVisible;
    protected Boolean showAction;
    protected BaseBindingPresenter titleBarHandler;
    protected ShareTarget titleBarItem;
}
