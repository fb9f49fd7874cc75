/*
 * Abstract binding base for the shop information screen. It holds twenty view references as public
 * final fields and three pieces of state for the concrete subclass: the click handler, the shop
 * info bean and the share poster view model. The subclass implements setShopInfo by storing the
 * bean, setting its dirty bit and requesting a rebind. The getters here return whatever was last
 * stored, or null before any set.
 */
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

public abstract class ShopInfoBaseBinding extends ViewDataBinding {

    /**
     * Read by the subclass's executeBindings when it builds the shared click listener.
     */
    protected ItemClickListener clickHandler;

    /**
     * Source of the shop name, type and icon for the subclass's bindings; when null, those texts
     * are set to null.
     */
    protected ShopInfoBean mShopInfo;

    /**
     * The subclass stores this without setting a dirty bit, so a new value does not by itself
     * reach any view.
     */
    protected SharePosterPresenter mShopViewModel;

    public final ImageView backIv;
    public final TextView exitShopTv;
    public final FloatLayout floatLayout;
    public final TextView savePicture;
    public final CustomLoading loadingView;
    public final RoundLinearLayout middleLayout;
    public final ImageView qrCodeImage;
    public final RoundConstraintLayout roundLayout;
    public final TextView shareWechat;
    public final RelativeLayout serviceLayout;
    public final TextView friendCircle;
    public final TextView shopNameText;
    public final TextView storeServiceText;
    public final TextView storeServiceTv;
    public final TextView storeTypeText;
    public final TextView shopTypeText;
    public final RoundConstraintLayout titleBgLayout;
    public final RelativeLayout typeLayout;
    public final RadiusImageView avatarImage;
    public final RadiusImageView userIcon;


    /**
     * Parameters are in field order, and the subclass passes mapped slots in the same order, so
     * reordering here means reordering its cast list too.
     */
    protected ShopInfoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  ImageView backIv, TextView exitShopTv, FloatLayout floatLayout,
                                  TextView savePicture, CustomLoading loadingView,
                                  RoundLinearLayout middleLayout, ImageView qrCodeImage,
                                  RoundConstraintLayout roundLayout, TextView shareWechat,
                                  RelativeLayout serviceLayout,
                                  TextView friendCircle,
                                  TextView shopNameText, TextView storeServiceText, TextView storeServiceTv,
                                  TextView storeTypeText, TextView shopTypeText,
                                  RoundConstraintLayout titleBgLayout, RelativeLayout typeLayout,
                                  RadiusImageView avatarImage, RadiusImageView userIcon) {
        super(bindingComponent, root, localFieldCount);

        this.backIv = backIv;
        this.exitShopTv = exitShopTv;
        this.floatLayout = floatLayout;
        this.savePicture = savePicture;
        this.loadingView = loadingView;
        this.middleLayout = middleLayout;
        this.qrCodeImage = qrCodeImage;
        this.roundLayout = roundLayout;
        this.shareWechat = shareWechat;
        this.serviceLayout = serviceLayout;
        this.friendCircle = friendCircle;
        this.shopNameText = shopNameText;
        this.storeServiceText = storeServiceText;
        this.storeServiceTv = storeServiceTv;
        this.storeTypeText = storeTypeText;
        this.shopTypeText = shopTypeText;
        this.titleBgLayout = titleBgLayout;
        this.typeLayout = typeLayout;
        this.avatarImage = avatarImage;
        this.userIcon = userIcon;
    }

    public abstract void setShopInfo(ShopInfoBean shopInfo);

    /**
     * Returns null until setShopInfo has been called.
     */
    public ShopInfoBean getShopInfo() {
        return mShopInfo;
    }

    /**
     * Returns null until the subclass's setShopViewModel has been called.
     */
    public SharePosterPresenter getShopViewModel() {
        return mShopViewModel;
    }
}
