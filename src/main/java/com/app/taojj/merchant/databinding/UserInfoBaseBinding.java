/*
 * Declares the ten views of a user info panel, along with the click actions, presenter and user
 * bean that a concrete binding fills in. The views are fixed in the constructor; the three
 * protected fields are set by subclass setters, and the getters here return them as last stored.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.handlers.UserInfoPresenter;
import com.app.taojj.merchant.model.UserInfoBean;

public abstract class UserInfoBaseBinding extends ViewDataBinding {

    public final android.widget.TextView switchStoreTv;
    public final com.app.taojj.merchant.view.drawable.RoundButton phoneButton;
    public final android.view.View dividerTop;
    public final android.view.View dividerMiddle;
    public final android.view.View dividerBottom;
    public final android.widget.TextView settingTv;
    public final com.app.taojj.merchant.view.drawable.RoundConstraintLayout storeLayout;
    public final android.widget.TextView nameText;
    public final android.widget.TextView accountAssetTv;
    public final com.app.taojj.merchant.view.drawable.RoundRelativeLayout cardContainer;
    /**
     * Only subclasses read this field, since no getter is declared for it here.
     */
    protected ItemClickListener mClickActions;
    protected UserInfoPresenter mHandler;
    protected UserInfoBean mUserInfo;

    /**
     * Each view argument is stored as given, and localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected UserInfoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView switchStoreTv
        , com.app.taojj.merchant.view.drawable.RoundButton phoneButton
        , android.view.View dividerTop
        , android.view.View dividerMiddle
        , android.view.View dividerBottom
        , android.widget.TextView settingTv
        , com.app.taojj.merchant.view.drawable.RoundConstraintLayout storeLayout
        , android.widget.TextView nameText
        , android.widget.TextView accountAssetTv
        , com.app.taojj.merchant.view.drawable.RoundRelativeLayout cardContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.switchStoreTv = switchStoreTv;
        this.phoneButton = phoneButton;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.settingTv = settingTv;
        this.storeLayout = storeLayout;
        this.nameText = nameText;
        this.accountAssetTv = accountAssetTv;
        this.cardContainer = cardContainer;
    }

    /**
     * Returns the presenter last stored by the subclass, or null if none has been set.
     */
    public UserInfoPresenter getHandler() {
        return mHandler;
    }

    /**
     * Subclasses must store the bean in mUserInfo for getUserInfo to return it.
     */
    public abstract void setUserInfo(UserInfoBean UserInfo);

    public UserInfoBean getUserInfo() {
        return mUserInfo;
    }

}
