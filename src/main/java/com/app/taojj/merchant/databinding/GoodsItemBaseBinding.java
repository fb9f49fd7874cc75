/*
 * Holds the six views of a goods item card so a concrete binding can fill them from a
 * GoodsItemBean. The views are fixed once in the constructor, while storing the bean and pushing
 * its values into the views is left to the subclass through the abstract setter.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.taojj.merchant.model.GoodsItemBean;

public abstract class GoodsItemBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView image;
    public final android.widget.TextView titleText;
    public final android.widget.TextView priceText;
    public final android.widget.ImageView goodsShareIv;
    public final android.widget.TextView salesText;
    public final android.widget.TextView stockText;
    protected GoodsItemBean mGoodsItem;

    /**
     * localFieldCount is handed to ViewDataBinding unchanged, and each view argument is stored as
     * given, so a null argument leaves that public field null for good.
     */
    protected GoodsItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView image
        , android.widget.TextView titleText
        , android.widget.TextView priceText
        , android.widget.ImageView goodsShareIv
        , android.widget.TextView salesText
        , android.widget.TextView stockText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.titleText = titleText;
        this.priceText = priceText;
        this.goodsShareIv = goodsShareIv;
        this.salesText = salesText;
        this.stockText = stockText;
    }
    /**
     * Concrete subclasses decide how the bean reaches mGoodsItem and the views; this base only
     * declares the entry point.
     */
    public abstract void setGoodsItem(GoodsItemBean GoodsItem);

}
