package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.handlers.SharePosterPresenter;
import com.app.taojj.merchant.loading.CustomLoading;
import com.app.taojj.merchant.model.ShopInfoBean;
import com.app.taojj.merchant.view.FloatLayout;
import com.app.taojj.merchant.view.RadiusImageView;
import com.app.taojj.merchant.view.drawable.RoundConstraintLayout;
import com.app.taojj.merchant.view.drawable.RoundLinearLayout;

/**
 * Base for the shop info screen binding with twenty views; shop info goes through the abstract
 * setter, and the view model is set by the subclass.
 */
public abstract class ShopInfoBaseBinding extends ViewDataBinding {

    protected ItemClickListener clickHandler;

    /**
     * Null until the subclass's setShopInfo runs.
     */
    protected ShopInfoBean mShopInfo;

    /**
     * Stored by the subclass and only exposed through the getter.
     */
    protected SharePosterPresenter mShopViewModel;

    public final ImageView logoImage;
    public final TextView titleText;
    public final FloatLayout floatLayout;
    public final TextView nameText;
    public final CustomLoading loadingView;
    public final RoundLinearLayout roundLayout;
    public final ImageView qrCodeImage;
    public final RoundConstraintLayout typeLayout;
    public final TextView typeText;
    public final RelativeLayout serviceLayout;
    public final TextView serviceText;
    public final TextView shopNameText;
    public final TextView addressText;
    public final TextView phoneText;
    public final TextView categoryText;
    public final TextView shopTypeText;
    public final RoundConstraintLayout titleBgLayout;
    public final RelativeLayout middleLayout;
    public final RadiusImageView avatarImage;
    public final RadiusImageView avatarCornerImage;


    /**
     * Parameter order is the mapping: the subclass passes its binding slots in this order, so
     * adding or moving a parameter shifts every later view.
     */
    protected ShopInfoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  ImageView logoImage, TextView titleText, FloatLayout floatLayout,
                                  TextView nameText, CustomLoading loadingView,
                                  RoundLinearLayout roundLayout, ImageView qrCodeImage,
                                  RoundConstraintLayout typeLayout, TextView typeText,
                                  RelativeLayout serviceLayout,
                                  TextView serviceText,
                                  TextView shopNameText, TextView addressText, TextView phoneText,
                                  TextView categoryText, TextView shopTypeText,
                                  RoundConstraintLayout titleBgLayout, RelativeLayout middleLayout,
                                  RadiusImageView avatarImage, RadiusImageView avatarCornerImage) {
        super(bindingComponent, root, localFieldCount);

        this.logoImage = logoImage;
        this.titleText = titleText;
        this.floatLayout = floatLayout;
        this.nameText = nameText;
        this.loadingView = loadingView;
        this.roundLayout = roundLayout;
        this.qrCodeImage = qrCodeImage;
        this.typeLayout = typeLayout;
        this.typeText = typeText;
        this.serviceLayout = serviceLayout;
        this.serviceText = serviceText;
        this.shopNameText = shopNameText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.categoryText = categoryText;
        this.shopTypeText = shopTypeText;
        this.titleBgLayout = titleBgLayout;
        this.middleLayout = middleLayout;
        this.avatarImage = avatarImage;
        this.avatarCornerImage = avatarCornerImage;
    }

    public abstract void setShopInfo(ShopInfoBean shopInfo);

    public ShopInfoBean getShopInfo() {
        return mShopInfo;
    }

    public SharePosterPresenter getShopViewModel() {
        return mShopViewModel;
    }
}
