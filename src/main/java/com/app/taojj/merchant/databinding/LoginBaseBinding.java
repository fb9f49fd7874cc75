package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.view.drawable.RoundButton;

/**
 * Abstract base exposing the login screen's views. A subclass binds clickPresenter to them.
 */
public abstract class LoginBaseBinding extends ViewDataBinding {

    public final ImageView logoImage;
    public final TextView phoneLabel;
    public final View line1View;
    public final View line2View;
    public final RoundButton loginButton;
    public final EditText passwordEdit;
    public final EditText phoneEdit;
    public final TextView welcomeText;


    /**
     * Parameter order must match the subclass casts; the two EditTexts and the two Views are easy
     * to swap unnoticed.
     */
    protected LoginBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView logoImage, TextView phoneLabel
        , View line1View, View line2View, RoundButton loginButton, EditText passwordEdit, EditText phoneEdit
        , TextView welcomeText) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.phoneLabel = phoneLabel;
        this.line1View = line1View;
        this.line2View = line2View;
        this.loginButton = loginButton;
        this.passwordEdit = passwordEdit;
        this.phoneEdit = phoneEdit;
        this.welcomeText = welcomeText;
    }
    /**
     * Receives clicks from the views the subclass wires.
     */
    protected ItemClickListener clickPresenter;
}
