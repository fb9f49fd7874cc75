package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.actions.ShareTarget;

/**
 * Base for the change password form. It holds four text inputs with divider lines, three image
 * buttons, a submit button, a hint text and a title text. The presenter and view model are
 * assigned by the subclass.
 */
public abstract class ChangePasswordBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView mBackButton;
    public final android.widget.ImageView mClearPhoneButton;
    public final android.widget.ImageView mClearPasswordButton;
    public final android.widget.TextView mTitleText;
    public final View mLineTop;
    public final View mLineMiddle;
    public final View mLineBottom;
    public final View mLineExtra;
    public final android.widget.EditText mPhoneInput;
    public final android.widget.EditText mCodeInput;
    public final android.widget.EditText mOldPasswordInput;
    public final com.app.taojj.merchant.view.drawable.RoundButton mSubmitButton;
    public final android.widget.TextView mHintText;
    public final android.widget.EditText mNewPasswordInput;
    protected ChangePasswordBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView mBackButton
        , android.widget.ImageView mClearPhoneButton
        , android.widget.ImageView mClearPasswordButton
        , android.widget.TextView mTitleText
        , View mLineTop
        , View mLineMiddle
        , View mLineBottom
        , View mLineExtra
        , android.widget.EditText mPhoneInput
        , android.widget.EditText mCodeInput
        , android.widget.EditText mOldPasswordInput
        , com.app.taojj.merchant.view.drawable.RoundButton mSubmitButton
        , android.widget.TextView mHintText
        , android.widget.EditText mNewPasswordInput
    ) {
        // Each field is final and filled once here. Parameter position decides which view lands in
        // which field.
        super(bindingComponent, root, localFieldCount);
        this.mBackButton = mBackButton;
        this.mClearPhoneButton = mClearPhoneButton;
        this.mClearPasswordButton = mClearPasswordButton;
        this.mTitleText = mTitleText;
        this.mLineTop = mLineTop;
        this.mLineMiddle = mLineMiddle;
        this.mLineBottom = mLineBottom;
        this.mLineExtra = mLineExtra;
        this.mPhoneInput = mPhoneInput;
        this.mCodeInput = mCodeInput;
        this.mOldPasswordInput = mOldPasswordInput;
        this.mSubmitButton = mSubmitButton;
        this.mHintText = mHintText;
        this.mNewPasswordInput = mNewPasswordInput;
    }

    protected ShareTarget mPresenter;
    protected ItemClickListener mViewModel;
}
