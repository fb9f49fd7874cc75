/*
 * Holds typed references to the views of a shop summary item layout, plus three bindable
 * variables, for use by a concrete binding subclass. That subclass finds the views and passes them
 * into the protected constructor. The constructor stores each view in a public final field, so
 * callers reach the views directly instead of searching the view tree. The variables viewModel,
 * homeShop and presenter live in protected fields. Only homeShop has an abstract setter here, so
 * the subclass decides how setting it refreshes the views. getViewModel and getHomeShop only
 * return whatever was last stored.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.taojj.merchant.loading.CustomLoading;
import com.app.taojj.merchant.model.HomeShopBean;

/**
 * Abstract, so it is never built directly. The localFieldCount argument goes straight to
 * ViewDataBinding, which uses it as the number of observable fields this binding tracks.
 */
public abstract class HomeShopItemBinding extends ViewDataBinding {
    /**
     * Each public final field is assigned exactly once in the constructor from the parameter of
     * the same name and never changes afterwards. A field is null only when the subclass passed
     * null for it.
     */
    public final RelativeLayout abnormalLogisticsLayout;
    public final TextView abnormalLogisticsText;
    public final RelativeLayout badReviewLayout;
    public final TextView abnormalCommentText;
    public final CustomLoading loadingView;
    /**
     * The declared type is the project's RoundRelativeLayout, not a plain RelativeLayout, so the
     * view passed here must be that class or a subclass of it.
     */
    public final com.app.taojj.merchant.view.drawable.RoundRelativeLayout dataLayout;
    public final TextView orderNumText;
    public final TextView dealOrderText;
    public final RelativeLayout descriptionMatchLayout;
    public final TextView descriptionMatchTv;
    public final ConstraintLayout dsrLayout;
    public final TextView dsrText;
    public final TextView todayAmountText;
    public final android.support.constraint.ConstraintLayout goodsInfoLayout;
    public final TextView goodsInfoText;
    public final RelativeLayout hasRemovedLayout;
    public final TextView goodsDownNumText;
    public final TextView goodsUpNumText;
    public final RelativeLayout inSaleLayout;
    /**
     * The dividers line1 to line8 come here in the parameter list. The red dots unreadRefund and
     * unreadShip come much later, after unreadAnalysisTv.
     */
    public final View line1;
    public final View line2;
    public final View line3;
    public final View line4;
    public final View line5;
    public final View line6;
    public final View line7;
    public final View line8;
    public final RelativeLayout logisticsServiceLayout;
    public final TextView logisticsServiceTv;
    public final TextView manageAnalysisTv;
    public final TextView orderInfoText;
    public final TextView paymentNumberText;
    public final TextView unitNumText;
    public final TextView platformDescription;
    public final TextView platformIndex;
    public final ConstraintLayout platformLayout;
    public final RelativeLayout qualityComplaintLayout;
    public final TextView abnormalQualityText;
    public final ImageView questionMarkIv;
    /**
     * The pull-to-refresh container comes from the SmartRefreshLayout library rather than the
     * Android framework.
     */
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final RelativeLayout refundLayout;
    public final TextView abnormalRefundText;
    public final TextView saleAmountText;
    public final TextView monthAmountText;
    public final TextView scanNumberText;
    public final TextView userNumText;
    public final RelativeLayout sellerServiceLayout;
    public final TextView sellerServiceTv;
    public final TextView shopNameText;
    public final TextView showGoodsTv;
    public final TextView showOrderTv;
    public final TextView thirtyData;
    public final TextView todayGmvText;
    public final RelativeLayout underReviewLayout;
    public final TextView underReviewText;
    public final TextView goodsCheckNumText;
    public final TextView unreadAnalysisTv;
    /**
     * unreadRefund and unreadShip are typed as plain View, so callers get only View methods, such
     * as visibility, unless they cast.
     */
    public final View unreadRefund;
    public final View unreadShip;
    public final TextView waitRefundTv;
    public final TextView waitShipTv;
    // variables
    protected com.app.taojj.merchant.handlers.HomeStatsPresenter viewModel;
    protected HomeShopBean homeShop;
    /**
     * presenter has no getter or setter in this class, so only subclasses or code in this package
     * can read or write it.
     */
    protected com.app.taojj.merchant.actions.ItemClickListener presenter;

    /**
     * Arguments are matched by position, and many neighbours share a type. For example, swapping
     * orderNumText and dealOrderText in a call still compiles, but each field then points at the
     * other's view, so callers must follow this exact order.
     */
    protected HomeShopItemBinding(android.databinding.DataBindingComponent bindingComponent, View root,
            int localFieldCount, RelativeLayout abnormalLogisticsLayout, TextView
            abnormalLogisticsText,
            RelativeLayout badReviewLayout, TextView abnormalCommentText,
            CustomLoading loadingView,
            com.app.taojj.merchant.view.drawable.RoundRelativeLayout dataLayout,
            TextView orderNumText, TextView dealOrderText, RelativeLayout descriptionMatchLayout,
            TextView descriptionMatchTv, ConstraintLayout dsrLayout, TextView dsrText,
            TextView todayAmountText,
            android.support.constraint.ConstraintLayout goodsInfoLayout,
            TextView goodsInfoText, RelativeLayout hasRemovedLayout, TextView goodsDownNumText,
            TextView goodsUpNumText, RelativeLayout inSaleLayout,
            View line1,
            View line2, View line3, View line4,
            View line5,
            View line6, View line7, View line8,
            RelativeLayout logisticsServiceLayout,
            TextView logisticsServiceTv, TextView manageAnalysisTv, TextView orderInfoText,
            TextView paymentNumberText, TextView unitNumText, TextView
            platformDescription,
            TextView platformIndex, ConstraintLayout platformLayout,
            RelativeLayout qualityComplaintLayout, TextView abnormalQualityText,
            ImageView questionMarkIv,
            com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
            RelativeLayout refundLayout, TextView abnormalRefundText,
            TextView saleAmountText,
            TextView monthAmountText, TextView scanNumberText, TextView
            userNumText,
            RelativeLayout sellerServiceLayout, TextView sellerServiceTv,
            TextView shopNameText,
            TextView showGoodsTv, TextView showOrderTv,
            TextView thirtyData,
            TextView todayGmvText, RelativeLayout underReviewLayout,
            TextView underReviewText,
            TextView goodsCheckNumText, TextView unreadAnalysisTv, View
            unreadRefund,
            View unreadShip, TextView waitRefundTv, TextView
            waitShipTv) {
        // Java requires this call to come first. ViewDataBinding receives the root view and
        // localFieldCount before any view field below is set.
        super(bindingComponent, root, localFieldCount);
            this.abnormalLogisticsLayout = abnormalLogisticsLayout;
            this.abnormalLogisticsText = abnormalLogisticsText;
            this.badReviewLayout = badReviewLayout;
            this.abnormalCommentText = abnormalCommentText;
            this.loadingView = loadingView;
            this.dataLayout = dataLayout;
            this.orderNumText = orderNumText;
            this.dealOrderText = dealOrderText;
            this.descriptionMatchLayout = descriptionMatchLayout;
            this.descriptionMatchTv = descriptionMatchTv;
            this.dsrLayout = dsrLayout;
            this.dsrText = dsrText;
            this.todayAmountText = todayAmountText;
            this.goodsInfoLayout = goodsInfoLayout;
            this.goodsInfoText = goodsInfoText;
            this.hasRemovedLayout = hasRemovedLayout;
            this.goodsDownNumText = goodsDownNumText;
            this.goodsUpNumText = goodsUpNumText;
            this.inSaleLayout = inSaleLayout;
            this.line1 = line1;
            this.line2 = line2;
            this.line3 = line3;
            this.line4 = line4;
            this.line5 = line5;
            this.line6 = line6;
            this.line7 = line7;
            this.line8 = line8;
            this.logisticsServiceLayout = logisticsServiceLayout;
            this.logisticsServiceTv = logisticsServiceTv;
            this.manageAnalysisTv = manageAnalysisTv;
            this.orderInfoText = orderInfoText;
            this.paymentNumberText = paymentNumberText;
            this.unitNumText = unitNumText;
            this.platformDescription = platformDescription;
            this.platformIndex = platformIndex;
            this.platformLayout = platformLayout;
            this.qualityComplaintLayout = qualityComplaintLayout;
            this.abnormalQualityText = abnormalQualityText;
            this.questionMarkIv = questionMarkIv;
            this.refreshLayout = refreshLayout;
            this.refundLayout = refundLayout;
            this.abnormalRefundText = abnormalRefundText;
            this.saleAmountText = saleAmountText;
            this.monthAmountText = monthAmountText;
            this.scanNumberText = scanNumberText;
            this.userNumText = userNumText;
            this.sellerServiceLayout = sellerServiceLayout;
            this.sellerServiceTv = sellerServiceTv;
            this.shopNameText = shopNameText;
            this.showGoodsTv = showGoodsTv;
            this.showOrderTv = showOrderTv;
            this.thirtyData = thirtyData;
            this.todayGmvText = todayGmvText;
            this.underReviewLayout = underReviewLayout;
            this.underReviewText = underReviewText;
            this.goodsCheckNumText = goodsCheckNumText;
            this.unreadAnalysisTv = unreadAnalysisTv;
            this.unreadRefund = unreadRefund;
            this.unreadShip = unreadShip;
            this.waitRefundTv = waitRefundTv;
            this.waitShipTv = waitShipTv;
    }
    /**
     * Abstract, so each concrete binding decides how storing a HomeShopBean marks its views for
     * rebinding.
     */
    public abstract void setHomeShop(HomeShopBean HomeShop);
    /**
     * Returns the stored presenter object, or null if nothing has assigned viewModel yet.
     */
    public com.app.taojj.merchant.handlers.HomeStatsPresenter getViewModel() {
        return viewModel;
    }
    /**
     * Returns the last bean stored by the subclass's setHomeShop, or null before the first call.
     */
    public HomeShopBean getHomeShop() {
        return homeShop;
    }

}
