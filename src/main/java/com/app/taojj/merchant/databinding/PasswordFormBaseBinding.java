package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.actions.ShareTarget;
import com.app.taojj.merchant.view.drawable.RoundButton;

/**
 * Abstract base exposing the views of a form with two input fields and a submit button, plus its
 * clickPresenter and titleBarItem.
 */
public abstract class PasswordFormBaseBinding extends ViewDataBinding {

    public final ImageView backImage;
    public final ImageView iconImage;
    public final View lineView;
    public final View dividerView;
    public final EditText firstEdit;
    public final EditText secondEdit;
    public final RoundButton submitButton;
    public final TextView hintText;


    /**
     * Parameter order must match the casts a subclass passes. The two EditTexts, the two
     * ImageViews and the two Views would each compile if swapped.
     */
    protected PasswordFormBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView backImage, ImageView iconImage
        , View lineView, View dividerView, EditText firstEdit, EditText secondEdit, RoundButton submitButton
        , TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.iconImage = iconImage;
        this.lineView = lineView;
        this.dividerView = dividerView;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.submitButton = submitButton;
        this.hintText = hintText;
    }
    protected ItemClickListener clickPresenter;
    protected ShareTarget titleBarItem;
}
