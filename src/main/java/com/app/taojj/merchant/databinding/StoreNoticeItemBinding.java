/*
 * Binds one StoreNoticeBean to a store notice row. setStoreNotice stores the bean, sets dirty bit
 * 1 and requests a rebind; executeBindings then writes the title, creation time, content and
 * price-detail texts, showing the price detail only when the bean asks for it. Construction maps a
 * fourteen-slot view array, passes thirteen views to the base class and calls invalidateAll so the
 * first pass sees bit 2. The setter, invalidateAll, executeBindings and hasPendingBindings share
 * mDirtyFlags under the object's lock.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.taojj.merchant.model.StoreNoticeBean;
import com.app.taojj.merchant.view.drawable.RoundButton;
import com.huanshou.taojj.merchant.R;

public class StoreNoticeItemBinding extends StoreNoticeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine views are found by id into slots 5 to 13. executeBindings writes to none of them, so
     * binding never changes their state.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_icon, 5);
        sViewsWithIds.put(R.id.bottom_layout, 6);
        sViewsWithIds.put(R.id.show_new_price, 7);
        sViewsWithIds.put(R.id.price_tv, 8);
        sViewsWithIds.put(R.id.arrow_iv, 9);
        sViewsWithIds.put(R.id.button_layout, 10);
        sViewsWithIds.put(R.id.refuse_btn, 11);
        sViewsWithIds.put(R.id.refused_btn, 12);
        sViewsWithIds.put(R.id.agree_price_btn, 13);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Bit 1 means a new bean and bit 2 an invalidateAll. The all-ones start value is replaced by 2
     * in the constructor.
     */
    private long mDirtyFlags = -1;

    public StoreNoticeItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array has fourteen slots: the root in slot 0, four tag-located text views in slots 1
        // to 4, and the nine id-located views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private StoreNoticeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order in this call: 13 agree button, 9 arrow, 6 bottom layout, 10 button layout, 2
        // content, 1 title, 4 price detail, 8 price, 11 refuse, 12 refused, 7 new-price layout, 3
        // creation time, 5 title icon.
        super(bindingComponent, root, 0, (RoundButton) bindings[13], (ImageView) bindings[9], (LinearLayout) bindings[6], (LinearLayout) bindings[10], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[8], (RoundButton) bindings[11], (RoundButton) bindings[12], (RelativeLayout) bindings[7], (TextView) bindings[3], (ImageView) bindings[5]);
        // Only the four tag-located text views and the root have their tags cleared; the
        // id-located views keep theirs.
        this.contentTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTv.setTag(null);
        this.priceDetailTv.setTag(null);
        this.createTimeTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setStoreNotice(StoreNoticeBean storeNotice) {
        this.storeNotice = storeNotice;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers get id 6, the id that setVariable sends to setStoreNotice.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the flags untouched.
        if (6 == variableId) {
            setStoreNotice((StoreNoticeBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        int priceDetailTvAndroidVisibilityViewGONEPriceDetailTvAndroidVisibilityVISIBLE;
        long dirtyFlags;
        String createTimeTvAndroidStringCreateTimeViewInvisiblejavaLangStringCreateTime;
        String priceDetail;
        synchronized (this) {
            // Taking and zeroing the flags together keeps any bit a setter raises during binding
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean showDetail = false;
        StoreNoticeBean storeNotice = this.storeNotice;
        String title = null;
        String createTime = null;
        // Only bits 1 and 2 are ever raised before this point, so the mask tests whether the bean
        // changed or a full rebind was requested.
        long changedFlags = dirtyFlags & 3;
        if (changedFlags != 0) {
            if (storeNotice != null) {
                // This local receives getContent() and is later written into contentTv, not
                // createTimeTv.
                createTimeTvAndroidStringCreateTimeViewInvisiblejavaLangStringCreateTime = storeNotice.getContent();
                showDetail = storeNotice.isShowDetail();
                title = storeNotice.getTitle();
                createTime = storeNotice.getCreateTime();
                priceDetail = storeNotice.getPriceDetail();
            } else {
                priceDetail = null;
                createTimeTvAndroidStringCreateTimeViewInvisiblejavaLangStringCreateTime = null;
            }
            if (changedFlags != 0) {
                dirtyFlags |= showDetail ? 8 : 4;
            }
            // Example: a showDetail of true gives VISIBLE and the detail text appears. False gives
            // GONE, and the text is still set but not shown.
            priceDetailTvAndroidVisibilityViewGONEPriceDetailTvAndroidVisibilityVISIBLE = showDetail ? View.VISIBLE : View.GONE;
        } else {
            createTimeTvAndroidStringCreateTimeViewInvisiblejavaLangStringCreateTime = null;
            priceDetail = null;
            priceDetailTvAndroidVisibilityViewGONEPriceDetailTvAndroidVisibilityVISIBLE = View.VISIBLE;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.createTimeTv, createTime);
            TextViewBindingAdapter.setText(this.titleTv, title);
            this.priceDetailTv.setVisibility(priceDetailTvAndroidVisibilityViewGONEPriceDetailTvAndroidVisibilityVISIBLE);
            TextViewBindingAdapter.setText(this.priceDetailTv, priceDetail);
            TextViewBindingAdapter.setText(this.contentTv, createTimeTvAndroidStringCreateTimeViewInvisiblejavaLangStringCreateTime);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 outright replaces a pending bit 1, yet every bound view is still rewritten
            // from the current storeNotice.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass runs, and again after each setter or
        // invalidateAll.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
