/*
 * Exposes the views of a phone-change form: code and phone edit fields, a code-request text,
 * labels, a submit button and two layouts, plus title-bar and click-presenter variables.
 * ModifyPhoneBinding fills it from its 11-slot binding array, sends titleBarItem on to an included
 * title bar, and attaches clickPresenter to the submit and code-request views.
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

public abstract class ModifyPhoneBaseBinding extends ViewDataBinding {

    public final EditText codeEditText;
    public final TextView codeText;
    public final RoundButton submitButton;
    public final EditText phoneEditText;
    public final TextView getVerifyCodeText;
    public final TextView newPhoneText;
    public final TextView modifyText;
    public final RoundLinearLayout settingLayout;
    public final RelativeLayout verifyCodeLayout;


    /**
     * Views are stored by argument position, so the subclass's cast order must follow this
     * parameter list exactly.
     */
    protected ModifyPhoneBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText codeEditText, TextView codeText, RoundButton submitButton
        , EditText phoneEditText, TextView getVerifyCodeText, TextView newPhoneText, TextView modifyText, RoundLinearLayout settingLayout
        , RelativeLayout verifyCodeLayout) {
        super(bindingComponent, root, localFieldCount);
        this.codeEditText = codeEditText;
        this.codeText = codeText;
        this.submitButton = submitButton;
        this.phoneEditText = phoneEditText;
        this.getVerifyCodeText = getVerifyCodeText;
        this.newPhoneText = newPhoneText;
        this.modifyText = modifyText;
        this.settingLayout = settingLayout;
        this.verifyCodeLayout = verifyCodeLayout;
    }
    /**
     * Both variables start null and are set only through the subclass setters, which also raise
     * the matching dirty bits.
     */
    protected ShareTarget titleBarItem;
    protected ItemClickListener clickPresenter;
}
