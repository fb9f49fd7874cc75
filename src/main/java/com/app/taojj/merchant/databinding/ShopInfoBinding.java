package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.app.taojj.merchant.model.ShopInfoBean;
import com.app.taojj.merchant.view.RadiusImageView;

/**
 * Base for the shop info view. It holds the background and logo images and the bound ShopInfoBean,
 * which subclasses apply in setShopInfo.
 */
public abstract class ShopInfoBinding extends ViewDataBinding {
    public final ImageView shopBgIv;
    public final RadiusImageView shopLogoIv;
    protected ShopInfoBean shopInfo;

    public abstract void setShopInfo(ShopInfoBean shopInfo);

    /**
     * Subclass casts must pass the background first and the logo second.
     */
    protected ShopInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView shopBgIv, RadiusImageView shopLogoIv) {
        super(bindingComponent, root, localFieldCount);
        this.shopBgIv = shopBgIv;
        this.shopLogoIv = shopLogoIv;
    }
}
