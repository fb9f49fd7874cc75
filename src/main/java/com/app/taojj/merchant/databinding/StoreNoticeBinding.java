/*
 * Abstract holder for a store notice row. It keeps final references to thirteen views and the
 * StoreNoticeBean that subclasses store in setStoreNotice. The views are title, content, time,
 * price-detail and price texts, a title icon, an arrow, three rounded buttons and three layouts. A
 * concrete subclass supplies the views and renders the bean.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.taojj.merchant.model.StoreNoticeBean;
import com.app.taojj.merchant.view.drawable.RoundButton;

public abstract class StoreNoticeBinding extends ViewDataBinding {
    public final RoundButton agreePriceBtn;
    public final ImageView arrowIv;
    public final LinearLayout bottomLayout;
    public final LinearLayout buttonLayout;
    public final TextView createTimeTv;
    public final TextView contentTv;
    public final TextView titleTv;
    public final TextView priceDetailTv;
    public final TextView priceTv;
    public final RoundButton refuseBtn;
    public final RoundButton refusedBtn;
    public final RelativeLayout showNewPriceLayout;
    public final ImageView titleIcon;
    protected StoreNoticeBean storeNotice;

    public abstract void setStoreNotice(StoreNoticeBean storeNotice);

    /**
     * The thirteen views are passed positionally, and createTimeTv comes twelfth rather than with
     * the other texts. A subclass's casts must follow this list exactly, because views of the same
     * type can be swapped without a compile error.
     */
    protected StoreNoticeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RoundButton agreePriceBtn, ImageView arrowIv, LinearLayout bottomLayout, LinearLayout buttonLayout, TextView contentTv, TextView titleTv, TextView priceDetailTv, TextView priceTv, RoundButton refuseBtn, RoundButton refusedBtn, RelativeLayout showNewPriceLayout, TextView createTimeTv, ImageView titleIcon) {
        super(bindingComponent, root, localFieldCount);
        this.agreePriceBtn = agreePriceBtn;
        this.arrowIv = arrowIv;
        this.bottomLayout = bottomLayout;
        this.buttonLayout = buttonLayout;
        this.contentTv = contentTv;
        this.titleTv = titleTv;
        this.priceDetailTv = priceDetailTv;
        this.priceTv = priceTv;
        this.refuseBtn = refuseBtn;
        this.refusedBtn = refusedBtn;
        this.showNewPriceLayout = showNewPriceLayout;
        this.createTimeTv = createTimeTv;
        this.titleIcon = titleIcon;
    }
}
