/*
 * Binds the home shop dashboard layout: it wires one shared click listener onto ten views and
 * fills fifteen text views plus two formatted labels from a HomeShopBean. Setters record what
 * changed as bits in mDirtyFlags and ask for a rebind, and executeBindings later takes those bits
 * under a lock and refreshes only the matching group of views. Bit 0x1 marks the click actions,
 * bit 0x2 the shop bean, and 0x8 a full refresh, which is part of both masks. The public
 * constructor must run first, since it maps the views and schedules the first full bind.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

public class HomeAnalysisBinding extends HomeShopItemBinding  {

    /**
     * Null tells mapBindings that this layout pulls in no nested bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view IDs to array slots 24 to 61, so mapBindings can place views that are found
        // only by ID; slots 0 to 23 hold the root and the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.refresh_layout, 24);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.data_layout, 25);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.today_gmv_text, 26);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.thirty_data, 27);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.sale_amount_text, 28);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.scan_number_text, 29);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.deal_order_text, 30);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.payment_number_text, 31);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.unread_analysis_tv, 32);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.show_order_tv, 33);
        // line1 and line3 take their IDs from another module's R class; mapBindings matches only
        // the integer ID, so the slot is filled wherever that ID appears in the layout.
        sViewsWithIds.put(com.galnovel.statistics.R.id.line1, 34);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.line2, 35);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.unread_ship, 36);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.unread_refund, 37);
        sViewsWithIds.put(com.galnovel.statistics.R.id.line3, 38);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.show_goods_tv, 39);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.line4, 40);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.goods_info_layout, 41);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.under_review_text, 42);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.line5, 43);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.platform_index, 44);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.line6, 45);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.platform_layout, 46);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.abnormal_logistics_layout, 47);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.refund_layout, 48);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.bad_review_layout, 49);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.quality_complaint_layout, 50);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.line7, 51);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.dsr_text, 52);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.line8, 53);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.dsr_layout, 54);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.description_match_layout, 55);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.description_match_tv, 56);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.seller_service_layout, 57);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.seller_service_tv, 58);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.logistics_service_layout, 59);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.logistics_service_tv, 60);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.custom_loading, 61);
    }

    /**
     * Created lazily on the first pass that has click actions, then reused and rebound on later
     * passes instead of allocating a new listener.
     */
    private HomeClickListener mClickListener;

    // views
    private final ConstraintLayout rootLayout;

    /**
     * mapBindings walks the root view once and returns a 62-slot array, one slot per index from 0
     * to 61, which the private constructor then distributes.
     */
    public HomeAnalysisBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the view type the superclass parameter expects, in that parameter
     * order; if the layout changes a view's type or slot, the cast fails here with a
     * ClassCastException.
     */
    private HomeAnalysisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[47]
                , (android.widget.TextView) bindings[20]
                , (android.widget.RelativeLayout) bindings[49]
                , (android.widget.TextView) bindings[22]
                , (com.app.taojj.merchant.loading.CustomLoading) bindings[61]
                , (com.app.taojj.merchant.view.drawable.RoundRelativeLayout) bindings[25]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[30]
                , (android.widget.RelativeLayout) bindings[55]
                , (android.widget.TextView) bindings[56]
                , (android.support.constraint.ConstraintLayout) bindings[54]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[2]
                , (android.support.constraint.ConstraintLayout) bindings[41]
                , (android.widget.TextView) bindings[11]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[13]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.view.View) bindings[34]
                , (android.view.View) bindings[35]
                , (android.view.View) bindings[38]
                , (android.view.View) bindings[40]
                , (android.view.View) bindings[43]
                , (android.view.View) bindings[45]
                , (android.view.View) bindings[51]
                , (android.view.View) bindings[53]
                , (android.widget.RelativeLayout) bindings[59]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[44]
                , (android.support.constraint.ConstraintLayout) bindings[46]
                , (android.widget.RelativeLayout) bindings[50]
                , (android.widget.TextView) bindings[23]
                , (android.widget.ImageView) bindings[18]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[24]
                , (android.widget.RelativeLayout) bindings[48]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[57]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[32]
                , (android.view.View) bindings[37]
                , (android.view.View) bindings[36]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                );
        // Clearing the tags removes the markers that mapBindings used to find these views, so they
        // are not matched again.
        this.abnormalLogisticsText.setTag(null);
        this.abnormalCommentText.setTag(null);
        this.orderNumText.setTag(null);
        this.todayAmountText.setTag(null);
        this.goodsInfoText.setTag(null);
        this.hasRemovedLayout.setTag(null);
        this.goodsDownNumText.setTag(null);
        this.goodsUpNumText.setTag(null);
        this.inSaleLayout.setTag(null);
        this.manageAnalysisTv.setTag(null);
        // The root layout is assigned only here, after the super call, because it is a field of
        // this class.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderInfoText.setTag(null);
        this.unitNumText.setTag(null);
        this.platformDescription.setTag(null);
        this.abnormalQualityText.setTag(null);
        this.questionMarkIv.setTag(null);
        this.abnormalRefundText.setTag(null);
        this.monthAmountText.setTag(null);
        this.userNumText.setTag(null);
        this.shopNameText.setTag(null);
        this.underReviewLayout.setTag(null);
        this.goodsCheckNumText.setTag(null);
        this.waitRefundTv.setTag(null);
        this.waitShipTv.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind; the views stay empty until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Only schedules work; the views change when executeBindings runs, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setClickActions((com.app.taojj.merchant.actions.ItemClickListener) variable);
        }
        else if (6 == variableId) {
            setHomeShop((com.app.taojj.merchant.model.HomeShopBean) variable);
        }
        else if (5 == variableId) {
            setDataHandler((com.app.taojj.merchant.handlers.HomeStatsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener in presenter, sets bit 0x1, notifies property 4 and schedules a rebind.
     * With flags 0x1, 0x1 & 0x9 is 1 and 0x1 & 0xa is 0, so the next pass refreshes only the click
     * listeners.
     */
    public void setClickActions(com.app.taojj.merchant.actions.ItemClickListener ClickActions) {
        this.presenter = ClickActions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Only stores the presenter in viewModel; it sets no dirty bit, sends no notification and
     * schedules no rebind, and executeBindings never reads viewModel.
     */
    public void setDataHandler(com.app.taojj.merchant.handlers.HomeStatsPresenter DataHandler) {
        this.viewModel = DataHandler;
    }
    @Override
    public void setHomeShop(com.app.taojj.merchant.model.HomeShopBean HomeShop) {
        this.homeShop = HomeShop;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under one lock, so a bit set by a setter during this
        // pass survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userNum = null;
        java.lang.String shopName = null;
        java.lang.String todayAmount = null;
        java.lang.String orderNum = null;
        com.app.taojj.merchant.actions.ItemClickListener ClickActions = presenter;
        java.lang.String goodsDownNum = null;
        java.lang.String goodsCheckNum = null;
        java.lang.String monthAmount = null;
        java.lang.String unitNum = null;
        java.lang.String notRefundNum = null;
        java.lang.String waitRefundNumString = null;
        java.lang.String waitShipNumString = null;
        java.lang.String abnormalComment = null;
        java.lang.String goodsUpNum = null;
        java.lang.String notSendNum = null;
        java.lang.String abnormalRefund = null;
        java.lang.String abnormalLogistics = null;
        java.lang.String abnormalQuality = null;
        com.app.taojj.merchant.model.HomeShopBean homeShop = this.homeShop;
        // Stays null unless click actions are present, so a pass with null presenter sets null on
        // all ten views and clears their click handling.
        com.app.taojj.merchant.databinding.HomeAnalysisBinding.HomeClickListener androidViewViewOnClickListenerMImpl = null;

        // 0x9 is the click bit 0x1 together with the full-refresh bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {



                if (ClickActions != null) {
                    // read ClickActions::onClick
                    if (mClickListener == null) {
                        mClickListener = new HomeClickListener();
                    }
                    // bind returns the shared instance here, because ClickActions was just checked
                    // to be non-null.
                    androidViewViewOnClickListenerMImpl = mClickListener.bind(ClickActions);
                }
        }
        // 0xa is the shop bit 0x2 together with the full-refresh bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null homeShop every string stays null, but both formatted labels are
                // still built, with a null argument passed to getString.
                if (homeShop != null) {
                    // read HomeShop::userNum
                    userNum = homeShop.getUserNum();
                    // read HomeShop::shopName
                    shopName = homeShop.getShopName();
                    // read HomeShop::todayAmount
                    todayAmount = homeShop.getTodayAmount();
                    // read HomeShop::orderNum
                    orderNum = homeShop.getOrderNum();
                    // read HomeShop::goodsDownNum
                    goodsDownNum = homeShop.getGoodsDownNum();
                    // read HomeShop::goodsCheckNum
                    goodsCheckNum = homeShop.getGoodsCheckNum();
                    // read HomeShop::monthAmount
                    monthAmount = homeShop.getMonthAmount();
                    // read HomeShop::unitNum
                    unitNum = homeShop.getUnitNum();
                    // read HomeShop::notRefundNum
                    notRefundNum = homeShop.getNotRefundNum();
                    // read HomeShop::abnormalComment
                    abnormalComment = homeShop.getAbnormalComment();
                    // read HomeShop::goodsUpNum
                    goodsUpNum = homeShop.getGoodsUpNum();
                    // read HomeShop::notSendNum
                    notSendNum = homeShop.getNotSendNum();
                    // read HomeShop::abnormalRefund
                    abnormalRefund = homeShop.getAbnormalRefund();
                    // read HomeShop::abnormalLogistics
                    abnormalLogistics = homeShop.getAbnormalLogistics();
                    // read HomeShop::abnormalQuality
                    abnormalQuality = homeShop.getAbnormalQuality();
                }


                // read @{homeShop.getNotSendNum}
                waitShipNumString = waitShipTv.getResources().getString(com.huanshou.taojj.merchant.R.string.wait_ship, notSendNum);

                // read @{homeShop.getNotRefundNum}
                waitRefundNumString = waitRefundTv.getResources().getString(com.huanshou.taojj.merchant.R.string.wait_refund, notRefundNum);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // All ten views share one listener instance, and it forwards the clicked view, so
            // ItemClickListener must tell the views apart by that argument.
            this.goodsInfoText.setOnClickListener(androidViewViewOnClickListenerMImpl);
            this.hasRemovedLayout.setOnClickListener(androidViewViewOnClickListenerMImpl);
            this.inSaleLayout.setOnClickListener(androidViewViewOnClickListenerMImpl);
            this.manageAnalysisTv.setOnClickListener(androidViewViewOnClickListenerMImpl);
            this.orderInfoText.setOnClickListener(androidViewViewOnClickListenerMImpl);
            this.platformDescription.setOnClickListener(androidViewViewOnClickListenerMImpl);
            this.questionMarkIv.setOnClickListener(androidViewViewOnClickListenerMImpl);
            this.underReviewLayout.setOnClickListener(androidViewViewOnClickListenerMImpl);
            this.waitRefundTv.setOnClickListener(androidViewViewOnClickListenerMImpl);
            this.waitShipTv.setOnClickListener(androidViewViewOnClickListenerMImpl);
        }
        // Text is applied only after both groups have been computed, so every view in one pass
        // shows values from the same homeShop snapshot.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.abnormalLogisticsText, abnormalLogistics);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.abnormalCommentText, abnormalComment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderNumText, orderNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.todayAmountText, todayAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsDownNumText, goodsDownNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsUpNumText, goodsUpNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unitNumText, unitNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.abnormalQualityText, abnormalQuality);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.abnormalRefundText, abnormalRefund);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.monthAmountText, monthAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNumText, userNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameText, shopName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsCheckNumText, goodsCheckNum);
            // These two views show the formatted wait_refund and wait_ship strings, not the raw
            // counts read from the bean.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.waitRefundTv, waitRefundNumString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.waitShipTv, waitShipNumString);
        }
    }
    // Listener Stub Implementations
    public static class HomeClickListener implements android.view.View.OnClickListener{
        /**
         * The current click actions target; each bind replaces it, so one adapter can be reused
         * across passes.
         */
        private com.app.taojj.merchant.actions.ItemClickListener value;
        /**
         * Returning null for a null value lets the caller pass the result straight to
         * setOnClickListener and clear the handler.
         */
        public HomeClickListener bind(com.app.taojj.merchant.actions.ItemClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click; executeBindings only binds a non-null value, so the forward
            // target is set whenever this adapter is attached by a pass.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
