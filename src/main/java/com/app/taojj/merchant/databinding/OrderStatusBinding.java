/*
 * Declares the typed view references and the three layout variables of the order-status binding.
 * OrderStatusBindingImpl fills them from its mapped bindings array and does all the binding work.
 * The view fields are final and set once in the constructor. The protected variables are written
 * by the subclass setters and read in its executeBindings. setOrderInfo is the only setter
 * declared here, so code holding this base type sets the two handlers through setVariable or the
 * subclass.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ShareTarget;
import com.app.taojj.merchant.model.OrderInfoBean;
import com.app.taojj.merchant.view.drawable.RoundConstraintLayout;

public abstract class OrderStatusBinding extends ViewDataBinding {

    /**
     * Receives the string from orderInfo.getNumNotSendTwoDay() in the subclass; the icon below is
     * one of the five views given the shared click listener.
     */
    public final TextView notSendTwoDayText;

    public final ImageView notSendTwoDayIcon;

    /**
     * The subclass binds no data to this layout or to the other overtime, refund-title and
     * wait-ship layouts and texts; they are only held for callers.
     */
    public final ConstraintLayout overtime48Layout;

    public final TextView overtime48Text;

    /**
     * Gets both its text and its colour from orderInfo, the colour depending on notZeroSend().
     */
    public final TextView notSendSixDayText;

    public final ImageView notSendSixDayIcon;

    public final ConstraintLayout overtime6Layout;

    public final TextView overtime6Text;

    /**
     * Gets both its text and its colour from orderInfo, the colour depending on notZeroRefund().
     */
    public final TextView notRefundText;

    public final ImageView notRefundIcon;

    public final TextView overtimeRefundText;

    public final RoundConstraintLayout refundLayout;

    public final ImageView waitRefundIcon;

    public final TextView waitRefundNumText;

    public final TextView refundText;

    public final TextView waitRefundTitle;

    public final ImageView waitShipIcon;

    public final RoundConstraintLayout waitShipLayout;

    public final ConstraintLayout waitShipInnerLayout;

    public final TextView waitSendNumText;

    public final TextView waitShipText;

    public final TextView waitShipTitle;

    /**
     * Written by the subclass setClickHandler; while null, the five icons have no click listener.
     */
    protected com.app.taojj.merchant.actions.ItemClickListener clickHandler;

    /**
     * A null value leaves all five count texts null and both coloured texts red in the subclass.
     */
    protected OrderInfoBean orderInfo;

    /**
     * Forwarded unchanged to the included title bar through setTitleBarItem.
     */
    protected ShareTarget actionHandler;

    /**
     * The subclass passes 0 for _localFieldCount because no observable fields are tracked. The
     * argument order must match the subclass casts slot by slot.
     */
    protected OrderStatusBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, TextView notSendTwoDayText, ImageView notSendTwoDayIcon,
            ConstraintLayout overtime48Layout, TextView overtime48Text, TextView notSendSixDayText,
            ImageView notSendSixDayIcon, ConstraintLayout overtime6Layout, TextView overtime6Text,
            TextView notRefundText, ImageView notRefundIcon, TextView overtimeRefundText,
            RoundConstraintLayout refundLayout, ImageView waitRefundIcon, TextView waitRefundNumText,
            TextView refundText, TextView waitRefundTitle, ImageView waitShipIcon,
            RoundConstraintLayout waitShipLayout, ConstraintLayout waitShipInnerLayout,
            TextView waitSendNumText, TextView waitShipText, TextView waitShipTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notSendTwoDayText = notSendTwoDayText;
        this.notSendTwoDayIcon = notSendTwoDayIcon;
        this.overtime48Layout = overtime48Layout;
        this.overtime48Text = overtime48Text;
        this.notSendSixDayText = notSendSixDayText;
        this.notSendSixDayIcon = notSendSixDayIcon;
        this.overtime6Layout = overtime6Layout;
        this.overtime6Text = overtime6Text;
        this.notRefundText = notRefundText;
        this.notRefundIcon = notRefundIcon;
        this.overtimeRefundText = overtimeRefundText;
        this.refundLayout = refundLayout;
        this.waitRefundIcon = waitRefundIcon;
        this.waitRefundNumText = waitRefundNumText;
        this.refundText = refundText;
        this.waitRefundTitle = waitRefundTitle;
        this.waitShipIcon = waitShipIcon;
        this.waitShipLayout = waitShipLayout;
        this.waitShipInnerLayout = waitShipInnerLayout;
        this.waitSendNumText = waitSendNumText;
        this.waitShipText = waitShipText;
        this.waitShipTitle = waitShipTitle;
    }

    /**
     * Implemented by the subclass, which marks orderInfo dirty and schedules a rebind.
     */
    public abstract void setOrderInfo(OrderInfoBean orderInfo);

}
