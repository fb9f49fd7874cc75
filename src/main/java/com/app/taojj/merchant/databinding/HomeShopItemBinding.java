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
 * Holds every view of the home shop item layout, plus the viewModel, homeShop and presenter
 * variables. Subclasses pass the views in through the constructor.
 */
public abstract class HomeShopItemBinding extends ViewDataBinding {
    /**
     * The fields follow the order of the constructor parameters, which is the order every subclass
     * must pass them in.
     */
    public final RelativeLayout topBar;
    public final TextView titleText;
    public final RelativeLayout priceBar;
    public final TextView priceText;
    public final CustomLoading loadingView;
    public final com.app.taojj.merchant.view.drawable.RoundRelativeLayout badgeLayout;
    public final TextView badgeText;
    public final TextView sellerText;
    public final RelativeLayout tagLayout;
    public final TextView tagText;
    public final ConstraintLayout infoLayout;
    public final TextView shopNameText;
    public final TextView shopAddressText;
    public final android.support.constraint.ConstraintLayout footerLayout;
    public final TextView footerText;
    public final RelativeLayout actionLayout;
    public final TextView actionText;
    public final TextView actionSubText;
    public final RelativeLayout rightLayout;
    /**
     * Dividers A to H come here in the parameter list. dividerI and dividerJ come much later,
     * after the extra texts.
     */
    public final View dividerA;
    public final View dividerB;
    public final View dividerC;
    public final View dividerD;
    public final View dividerE;
    public final View dividerF;
    public final View dividerG;
    public final View dividerH;
    public final RelativeLayout rankLayout;
    public final TextView rankText;
    public final TextView rankSubText;
    public final TextView distanceText;
    public final TextView ratingText;
    public final TextView reviewText;
    public final TextView salesText;
    public final TextView stockText;
    public final ConstraintLayout statusLayout;
    public final RelativeLayout markLayout;
    public final TextView markText;
    public final ImageView shopImage;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final RelativeLayout bottomLayout;
    public final TextView bottomText1;
    public final TextView bottomText2;
    public final TextView bottomText3;
    public final TextView bottomText4;
    public final TextView bottomText5;
    public final RelativeLayout couponLayout;
    public final TextView couponText;
    public final TextView couponSubText;
    public final TextView couponTagText;
    public final TextView couponPriceText;
    public final TextView couponOldPriceText;
    public final TextView couponStatusText;
    public final RelativeLayout extraLayout;
    public final TextView extraText1;
    public final TextView extraText2;
    public final TextView extraText3;
    public final View dividerI;
    public final View dividerJ;
    public final TextView tailText1;
    public final TextView tailText2;
    // variables
    protected com.app.taojj.merchant.handlers.HomeStatsPresenter viewModel;
    protected HomeShopBean homeShop;
    protected com.app.taojj.merchant.actions.ItemClickListener presenter;

    /**
     * Over sixty views arrive by position, and most are TextView or RelativeLayout. Swapping two
     * arguments of the same type compiles but wires the wrong view. A new view must go in at the
     * same position here, in the field list and in every subclass's super call.
     */
    protected HomeShopItemBinding(android.databinding.DataBindingComponent bindingComponent, View root,
            int localFieldCount, RelativeLayout topBar, TextView
            titleText,
            RelativeLayout priceBar, TextView priceText,
            CustomLoading loadingView,
            com.app.taojj.merchant.view.drawable.RoundRelativeLayout badgeLayout,
            TextView badgeText, TextView sellerText, RelativeLayout tagLayout,
            TextView tagText, ConstraintLayout infoLayout, TextView shopNameText,
            TextView shopAddressText,
            android.support.constraint.ConstraintLayout footerLayout,
            TextView footerText, RelativeLayout actionLayout, TextView actionText,
            TextView actionSubText, RelativeLayout rightLayout,
            View dividerA,
            View dividerB, View dividerC, View dividerD,
            View dividerE,
            View dividerF, View dividerG, View dividerH,
            RelativeLayout rankLayout,
            TextView rankText, TextView rankSubText, TextView distanceText,
            TextView ratingText, TextView reviewText, TextView
            salesText,
            TextView stockText, ConstraintLayout statusLayout,
            RelativeLayout markLayout, TextView markText,
            ImageView shopImage,
            com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
            RelativeLayout bottomLayout, TextView bottomText1,
            TextView bottomText2,
            TextView bottomText3, TextView bottomText4, TextView
            bottomText5,
            RelativeLayout couponLayout, TextView couponText,
            TextView couponSubText,
            TextView couponTagText, TextView couponPriceText,
            TextView couponOldPriceText,
            TextView couponStatusText, RelativeLayout extraLayout,
            TextView extraText1,
            TextView extraText2, TextView extraText3, View
            dividerI,
            View dividerJ, TextView tailText1, TextView
            tailText2) {
        // localFieldCount is passed straight to ViewDataBinding, which sizes its table of observed
        // fields from it.
        super(bindingComponent, root, localFieldCount);
            this.topBar = topBar;
            this.titleText = titleText;
            this.priceBar = priceBar;
            this.priceText = priceText;
            this.loadingView = loadingView;
            this.badgeLayout = badgeLayout;
            this.badgeText = badgeText;
            this.sellerText = sellerText;
            this.tagLayout = tagLayout;
            this.tagText = tagText;
            this.infoLayout = infoLayout;
            this.shopNameText = shopNameText;
            this.shopAddressText = shopAddressText;
            this.footerLayout = footerLayout;
            this.footerText = footerText;
            this.actionLayout = actionLayout;
            this.actionText = actionText;
            this.actionSubText = actionSubText;
            this.rightLayout = rightLayout;
            this.dividerA = dividerA;
            this.dividerB = dividerB;
            this.dividerC = dividerC;
            this.dividerD = dividerD;
            this.dividerE = dividerE;
            this.dividerF = dividerF;
            this.dividerG = dividerG;
            this.dividerH = dividerH;
            this.rankLayout = rankLayout;
            this.rankText = rankText;
            this.rankSubText = rankSubText;
            this.distanceText = distanceText;
            this.ratingText = ratingText;
            this.reviewText = reviewText;
            this.salesText = salesText;
            this.stockText = stockText;
            this.statusLayout = statusLayout;
            this.markLayout = markLayout;
            this.markText = markText;
            this.shopImage = shopImage;
            this.refreshLayout = refreshLayout;
            this.bottomLayout = bottomLayout;
            this.bottomText1 = bottomText1;
            this.bottomText2 = bottomText2;
            this.bottomText3 = bottomText3;
            this.bottomText4 = bottomText4;
            this.bottomText5 = bottomText5;
            this.couponLayout = couponLayout;
            this.couponText = couponText;
            this.couponSubText = couponSubText;
            this.couponTagText = couponTagText;
            this.couponPriceText = couponPriceText;
            this.couponOldPriceText = couponOldPriceText;
            this.couponStatusText = couponStatusText;
            this.extraLayout = extraLayout;
            this.extraText1 = extraText1;
            this.extraText2 = extraText2;
            this.extraText3 = extraText3;
            this.dividerI = dividerI;
            this.dividerJ = dividerJ;
            this.tailText1 = tailText1;
            this.tailText2 = tailText2;
    }
    /**
     * Declared abstract so callers can set the item through this type; each concrete class decides
     * which views the new HomeShopBean refreshes.
     */
    public abstract void setHomeShop(HomeShopBean HomeShop);
    /**
     * Returns the viewModel field as it stands, which is null until something assigns it.
     */
    public com.app.taojj.merchant.handlers.HomeStatsPresenter getViewModel() {
        return viewModel;
    }
    /**
     * Returns the homeShop field as it stands, which is null until something assigns it.
     */
    public HomeShopBean getHomeShop() {
        return homeShop;
    }

}
