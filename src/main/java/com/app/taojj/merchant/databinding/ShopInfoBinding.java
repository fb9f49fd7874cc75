package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.app.taojj.merchant.model.ShopInfoBean;
import com.app.taojj.merchant.view.RadiusImageView;

/**
 * Base for the shop info view. It holds the QR code and avatar images and the bound ShopInfoBean,
 * which subclasses apply in setShopInfo.
 */
public abstract class ShopInfoBinding extends ViewDataBinding {
    public final ImageView qrCodeImage;
    public final RadiusImageView avatarImage;
    protected ShopInfoBean shopInfo;

    public abstract void setShopInfo(ShopInfoBean shopInfo);

    /**
     * Subclass casts must pass the QR code image first and the avatar second.
     */
    protected ShopInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView qrCodeImage, RadiusImageView avatarImage) {
        super(bindingComponent, root, localFieldCount);
        this.qrCodeImage = qrCodeImage;
        this.avatarImage = avatarImage;
    }
}
