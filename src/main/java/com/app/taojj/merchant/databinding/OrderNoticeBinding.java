/*
 * Abstract holder for an order notice row. It keeps final references to three text views and a
 * title icon, plus the OrderNoticeBean that subclasses store and render in setOrderNotice.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.taojj.merchant.model.OrderNoticeBean;

public abstract class OrderNoticeBinding extends ViewDataBinding {
    public final TextView createTimeTv;
    public final TextView titleTv;
    public final ImageView titleIcon;
    public final TextView contentTv;
    protected OrderNoticeBean orderNotice;

    public abstract void setOrderNotice(OrderNoticeBean orderNotice);

    /**
     * The parameter order differs from the field order. Subclasses must pass creation time, title,
     * content and icon in exactly this sequence.
     */
    protected OrderNoticeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView createTimeTv, TextView titleTv,TextView contentTv, ImageView titleIcon) {
        super(bindingComponent, root, localFieldCount);
        this.createTimeTv = createTimeTv;
        this.titleTv = titleTv;
        this.titleIcon = titleIcon;
        this.contentTv = contentTv;
    }
}
