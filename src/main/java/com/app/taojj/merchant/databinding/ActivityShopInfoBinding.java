/*
 * Concrete binding for the shop information and share-poster screen. It maps 22 views with no
 * includes, passes most of them to the base class, and keeps the root and the poster shop-name
 * text itself. Dirty bit 1 tracks the click handler, bit 2 the shop info bean and bit 8 a full
 * invalidation. executeBindings installs one shared ShopInfoClickListener on six clickable views.
 * It copies the bean's name into two texts, its type into one text and its icon into two images.
 * The view model is only stored and is not read in this class.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.handlers.SharePosterPresenter;
import com.app.taojj.merchant.loading.CustomLoading;
import com.app.taojj.merchant.model.ShopInfoBean;
import com.app.taojj.merchant.view.FloatLayout;
import com.app.taojj.merchant.view.ImageLoader;
import com.app.taojj.merchant.view.RadiusImageView;
import com.app.taojj.merchant.view.drawable.RoundConstraintLayout;
import com.app.taojj.merchant.view.drawable.RoundLinearLayout;
import com.huanshou.taojj.merchant.R;

public class ActivityShopInfoBinding extends ShopInfoBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 10 come from binding tags in the layout and slots 11 to 21 from these ids. The
     * constructor casts each slot to a view type, so slot numbers here and there must agree.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bg, 11);
        sViewsWithIds.put(R.id.float_layout, 12);
        sViewsWithIds.put(R.id.round_layout, 13);
        sViewsWithIds.put(R.id.type_layout, 14);
        sViewsWithIds.put(R.id.store_type_text, 15);
        sViewsWithIds.put(R.id.service_layout, 16);
        sViewsWithIds.put(R.id.store_service_text, 17);
        sViewsWithIds.put(R.id.store_service_tv, 18);
        sViewsWithIds.put(R.id.middle_layout, 19);
        sViewsWithIds.put(R.id.qr_code_iv, 20);
        sViewsWithIds.put(R.id.loading, 21);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final TextView posterShopNameText;

    // listeners
    private ShopInfoClickListener clickListener;

    /**
     * Every bit is set until invalidateAll in the constructor replaces the value with bit 8.
     */
    private long dirtyFlags = -1L;

    public ActivityShopInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActivityShopInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // floatLayout is slot 12 and qrCodeImage is slot 20.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (FloatLayout) bindings[12], (TextView) bindings[10], (CustomLoading) bindings[21], (RoundLinearLayout) bindings[19], (ImageView) bindings[20], (RoundConstraintLayout) bindings[13], (TextView) bindings[8], (RelativeLayout) bindings[16], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[15], (TextView) bindings[5], (RoundConstraintLayout) bindings[11], (RelativeLayout) bindings[14], (RadiusImageView) bindings[6], (RadiusImageView) bindings[3]);
        // Clears the binding tags that mapping used to find each tagged view.
        this.backIv.setTag(null);
        this.exitShopTv.setTag(null);
        this.savePicture.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.posterShopNameText = (TextView) bindings[7];
        this.posterShopNameText.setTag(null);
        this.shareWechat.setTag(null);
        this.friendCircle.setTag(null);
        this.shopNameText.setTag(null);
        this.shopTypeText.setTag(null);
        this.avatarImage.setTag(null);
        this.userIcon.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setClickHandler(ItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Bit 1 marks the handler; executeBindings reads it through mask 9.
            dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setShopViewModel(SharePosterPresenter shopViewModel) {
        // Stored only, with no dirty bit and no rebind request.
        this.mShopViewModel = shopViewModel;
    }

    @Override
    public void setShopInfo(ShopInfoBean shopInfo) {
        this.mShopInfo = shopInfo;
        synchronized (this) {
            // Bit 2 marks the bean; executeBindings reads it through mask 0xa.
            dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setClickHandler((ItemClickListener) variable);
        } else if (6 == variableId) {
            setShopInfo((ShopInfoBean) variable);
        } else if (5 == variableId) {
            setShopViewModel((SharePosterPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShopInfoClickListener viewPresenterOnClickAndroidViewViewOnClickListener = null;
        String shopName1 = null;
        String shopType = null;
        ItemClickListener clickHandler = this.clickHandler;

        String shopName = null;

        ShopInfoBean shopInfo = this.mShopInfo;
        // Mask 9 is bit 1 or bit 8. The listener is created once and then rebound to the current
        // handler. A null handler leaves the local null, which clears the listeners below.
        if ((dirtyFlags & 9L) != 0L) {
            if (clickHandler != null) {
                if (this.clickListener == null) {
                    this.clickListener = new ShopInfoClickListener();
                    viewPresenterOnClickAndroidViewViewOnClickListener = this.clickListener;
                } else {
                    viewPresenterOnClickAndroidViewViewOnClickListener = this.clickListener;
                }
                viewPresenterOnClickAndroidViewViewOnClickListener = viewPresenterOnClickAndroidViewViewOnClickListener.bind(clickHandler);
            }
        }

        String icon = null;
        // Mask 0xa is bit 2 or bit 8. A null bean leaves name, type and icon null, so the texts
        // are set to null and the image loader receives a null icon with the same drawable
        // resource.
        if ((dirtyFlags & 0xaL) != 0L) {
            if (shopInfo != null) {
                shopType = shopInfo.getShopType();
                icon = shopInfo.getIcon();
                shopName = shopInfo.getShopName();
            }
        }
        // Both name texts read shopName1, which takes the same value as shopName.
        if ((dirtyFlags & 0xaL) != 0L) {
            shopName1 = shopName;
        }

        // For example, after only setShopInfo the flags are 2. Since 2 & 9 = 0, the click
        // listeners are untouched, and since 2 & 0xa = 2, the texts and images are refreshed.
        if ((dirtyFlags & 9L) != 0L) {
            this.backIv.setOnClickListener(viewPresenterOnClickAndroidViewViewOnClickListener);
            this.exitShopTv.setOnClickListener(viewPresenterOnClickAndroidViewViewOnClickListener);
            this.savePicture.setOnClickListener(viewPresenterOnClickAndroidViewViewOnClickListener);
            this.shareWechat.setOnClickListener(viewPresenterOnClickAndroidViewViewOnClickListener);
            this.friendCircle.setOnClickListener(viewPresenterOnClickAndroidViewViewOnClickListener);
            this.userIcon.setOnClickListener(viewPresenterOnClickAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.posterShopNameText, shopName1);
            TextViewBindingAdapter.setText(this.shopNameText, shopName1);
            TextViewBindingAdapter.setText(this.shopTypeText, shopType);
            // The avatar image and the user icon load the same icon string.
            ImageLoader.loadImage(avatarImage,icon,R.drawable.icon_nonemember_head,false);
            ImageLoader.loadImage(userIcon,icon,R.drawable.icon_nonemember_head,false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        // There are no included bindings here, so only this binding's flag and rebind request are
        // needed.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards every click to the bound handler along with the clicked view, so the handler can
     * tell the six views sharing this instance apart.
     */
    public static class ShopInfoClickListener implements View.OnClickListener {
        private ItemClickListener clickHandler;

        public ShopInfoClickListener bind(ItemClickListener clickHandler) {
            this.clickHandler = clickHandler;
            // Null in gives null out, so a missing handler means the views get no listener.
            return (clickHandler == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            clickHandler.onClick(arg0);
        }
    }
}
