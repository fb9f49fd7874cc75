/*
 * Holds the views of the change password form as public final fields, filled once by the
 * constructor from the subclass's view mapping. It also keeps the presenter and view model fields,
 * which the subclass setters write and its bind pass reads.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.actions.ShareTarget;

/**
 * Base for the change password form. It holds four text inputs with divider lines, three image
 * buttons, a submit button, a get-code text and a phone text. The presenter and view model are
 * assigned by the subclass.
 */
public abstract class ChangePasswordBaseBinding extends ViewDataBinding {

    /**
     * The three eye buttons, the submit button and the get-code text all receive the same click
     * listener from ChangePasswordBinding, so the view model's onClick must tell them apart by the
     * view it is given.
     */
    public final android.widget.ImageView mOldPasswordEyeButton;
    public final android.widget.ImageView mNewPasswordEyeButton;
    public final android.widget.ImageView mConfirmPasswordEyeButton;
    public final android.widget.TextView mPhoneText;
    /**
     * ChangePasswordBinding binds nothing to these lines or to the inputs; they are exposed for
     * direct access.
     */
    public final View mOldPasswordLine;
    public final View mNewPasswordLine;
    public final View mPhoneLine;
    public final View mCodeLine;
    public final android.widget.EditText mNewPasswordInput;
    public final android.widget.EditText mConfirmPasswordInput;
    public final android.widget.EditText mOldPasswordInput;
    public final com.app.taojj.merchant.view.drawable.RoundButton mSubmitButton;
    public final android.widget.TextView mGetVerifyCodeText;
    public final android.widget.EditText mCodeInput;
    protected ChangePasswordBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView mOldPasswordEyeButton
        , android.widget.ImageView mNewPasswordEyeButton
        , android.widget.ImageView mConfirmPasswordEyeButton
        , android.widget.TextView mPhoneText
        , View mOldPasswordLine
        , View mNewPasswordLine
        , View mPhoneLine
        , View mCodeLine
        , android.widget.EditText mNewPasswordInput
        , android.widget.EditText mConfirmPasswordInput
        , android.widget.EditText mOldPasswordInput
        , com.app.taojj.merchant.view.drawable.RoundButton mSubmitButton
        , android.widget.TextView mGetVerifyCodeText
        , android.widget.EditText mCodeInput
    ) {
        // localFieldCount sets how many observable fields the base tracks; ChangePasswordBinding
        // passes 0, so none are watched.
        super(bindingComponent, root, localFieldCount);
        this.mOldPasswordEyeButton = mOldPasswordEyeButton;
        this.mNewPasswordEyeButton = mNewPasswordEyeButton;
        this.mConfirmPasswordEyeButton = mConfirmPasswordEyeButton;
        this.mPhoneText = mPhoneText;
        this.mOldPasswordLine = mOldPasswordLine;
        this.mNewPasswordLine = mNewPasswordLine;
        this.mPhoneLine = mPhoneLine;
        this.mCodeLine = mCodeLine;
        this.mNewPasswordInput = mNewPasswordInput;
        this.mConfirmPasswordInput = mConfirmPasswordInput;
        this.mOldPasswordInput = mOldPasswordInput;
        this.mSubmitButton = mSubmitButton;
        this.mGetVerifyCodeText = mGetVerifyCodeText;
        this.mCodeInput = mCodeInput;
    }

    /**
     * Written by setPresenter in the subclass and passed to the included title bar during the bind
     * pass.
     */
    protected ShareTarget mPresenter;
    /**
     * Written by setViewModel in the subclass; every click forwarded from this form goes to it.
     */
    protected ItemClickListener mViewModel;
}
