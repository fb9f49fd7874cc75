/*
 * Holds the login form's views as public final fields, set once by the constructor, with the
 * presenter and view model fields that a subclass writes. getPresenter reads back whatever
 * presenter was last stored.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.handlers.LoginPresenter;

public abstract class LoginFormBinding extends ViewDataBinding  {

    /**
     * In IconLoginBinding these first three views and the submit button share one click listener;
     * the other fields get none.
     */
    public final android.widget.ImageView mBackButton;
    public final android.widget.ImageView mPasswordEyeButton;
    public final android.widget.TextView mForgetPasswordText;
    public final android.widget.ImageView mIconView;
    public final View mLineTop;
    public final View mLineBottom;
    public final com.app.taojj.merchant.view.drawable.RoundButton mSubmitButton;
    public final android.widget.EditText mPasswordInput;
    public final android.widget.EditText mPhoneInput;
    public final android.widget.TextView mWelcomeText;
    protected LoginFormBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView mBackButton
        , android.widget.ImageView mPasswordEyeButton
        , android.widget.TextView mForgetPasswordText
        , android.widget.ImageView mIconView
        , View mLineTop
        , View mLineBottom
        , com.app.taojj.merchant.view.drawable.RoundButton mSubmitButton
        , android.widget.EditText mPasswordInput
        , android.widget.EditText mPhoneInput
        , android.widget.TextView mWelcomeText
    ) {
        // localFieldCount is passed straight through; IconLoginBinding gives 0.
        super(bindingComponent, root, localFieldCount);
        this.mBackButton = mBackButton;
        this.mPasswordEyeButton = mPasswordEyeButton;
        this.mForgetPasswordText = mForgetPasswordText;
        this.mIconView = mIconView;
        this.mLineTop = mLineTop;
        this.mLineBottom = mLineBottom;
        this.mSubmitButton = mSubmitButton;
        this.mPasswordInput = mPasswordInput;
        this.mPhoneInput = mPhoneInput;
        this.mWelcomeText = mWelcomeText;
    }

    /**
     * Returns null until a subclass stores a presenter.
     */
    public LoginPresenter getPresenter() {
        return mPresenter;
    }
    protected LoginPresenter mPresenter;
    protected ItemClickListener mViewModel;
}
