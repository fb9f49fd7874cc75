/*
 * Holds typed references to the login screen's views for a data binding. The class is abstract, so
 * a subclass must find each view and pass it to the constructor; after that the fields never
 * change. Callers then reach the phone text, the code field, the login button and the rest through
 * these fields. The only state that can change is clickHandler, which is protected and so can only
 * be written by this class, a subclass or the same package.
 */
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
 * Views of the login screen. Only clickHandler is a bound variable; the other fields just expose
 * views to callers.
 */
public abstract class SafeLoginBinding extends ViewDataBinding {

    public final TextView phoneLabel;

    public final TextView getVerifyCodeText;

    public final ImageView iconImage;

    public final View topLine;

    public final View bottomLine;

    public final RoundButton loginButton;

    public final EditText verifyCodeEdit;

    public final TextView phoneText;

    public final TextView welcomeText;

    /**
     * Not final and not set in the constructor, so it stays null until a subclass assigns it.
     */
    protected ItemClickListener clickHandler;

    /**
     * Stores each view as given. topLine and bottomLine are typed as plain View, so any view type
     * is accepted there.
     */
    protected SafeLoginBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, TextView phoneLabel, TextView getVerifyCodeText,
            ImageView iconImage, View topLine, View bottomLine, RoundButton loginButton,
            EditText verifyCodeEdit, TextView phoneText, TextView welcomeText) {
        // The base binding keeps the component, the root and the count of observed fields. The
        // view fields below are then assigned once and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneLabel = phoneLabel;
        this.getVerifyCodeText = getVerifyCodeText;
        this.iconImage = iconImage;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
        this.loginButton = loginButton;
        this.verifyCodeEdit = verifyCodeEdit;
        this.phoneText = phoneText;
        this.welcomeText = welcomeText;
    }

}
