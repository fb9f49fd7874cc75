/*
 * Holds fixed references to the views of a form with a verification-code field, a code-request
 * text, a new-phone label and a submit button, plus two variables that a concrete subclass assigns
 * and binds. The constructor passes the binding component, root and observed-field count on to
 * ViewDataBinding and stores each view once, so these references never change after construction.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.actions.ShareTarget;
import com.app.taojj.merchant.view.drawable.RoundButton;
import com.app.taojj.merchant.view.drawable.RoundLinearLayout;

/**
 * Abstract base exposing the change-phone screen's views. A subclass binds titleBarItem and
 * clickPresenter.
 */
public abstract class AccountSafeBaseBinding extends ViewDataBinding {

    public final TextView accountSafeText;
    public final TextView codeText;
    public final EditText codeEditText;
    public final TextView getVerifyCodeText;
    public final TextView newPhoneText;
    public final RoundButton submitButton;
    public final RoundLinearLayout settingLayout;
    public final RelativeLayout verifyCodeLayout;


    /**
     * Parameter order must match the order in which a subclass casts its binding-array slots,
     * because each argument is taken by position.
     */
    protected AccountSafeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView accountSafeText, TextView codeText, EditText codeEditText
        , TextView getVerifyCodeText, TextView newPhoneText, RoundButton submitButton, RoundLinearLayout settingLayout, RelativeLayout verifyCodeLayout) {
        super(bindingComponent, root, localFieldCount);
        this.accountSafeText = accountSafeText;
        this.codeText = codeText;
        this.codeEditText = codeEditText;
        this.getVerifyCodeText = getVerifyCodeText;
        this.newPhoneText = newPhoneText;
        this.submitButton = submitButton;
        this.settingLayout = settingLayout;
        this.verifyCodeLayout = verifyCodeLayout;
    }
    /**
     * Both variables start null; a subclass writes them in its setters and reads them when
     * binding, so nothing in this class reacts when they change.
     */
    protected ShareTarget titleBarItem;
    protected ItemClickListener clickPresenter;
}
