/*
 * Binds one GoodsItemBean to a goods row. setGoodsItem stores the bean in mGoodsItem, sets dirty
 * bit 1 and requests a rebind; executeBindings then loads the image and writes the name, price,
 * sales and stock texts. The price, stock and sales texts are built from string resources, with
 * the bean's values as format arguments and each target view's own Resources. Construction maps a
 * seven-slot view array, hands the views to the base class and calls invalidateAll for the first
 * pass. mDirtyFlags is guarded by the object's lock and cleared only in executeBindings.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.taojj.merchant.model.GoodsItemBean;
import com.app.taojj.merchant.view.ImageLoader;
import com.huanshou.taojj.merchant.R;

public class GoodsItemBinding extends GoodsItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only goods_share_iv is found by id, in slot 6; the other views are located by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Bit 1 marks a new bean and bit 2 an invalidateAll. The initial all-ones value is replaced by
     * 2 in the constructor.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_share_iv, 6);
    }

    public GoodsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GoodsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2, 3, 6, 5 and 4 go to the base constructor in its parameter order. The slot 6
        // view keeps its tag and is never written by executeBindings.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[6], (TextView) bindings[5], (TextView) bindings[4]);
        this.image.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.salesText.setTag(null);
        this.stockText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setGoodsItem(GoodsItemBean goodsItem) {
        this.mGoodsItem = goodsItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers are told about id 6, the id that setVariable maps to setGoodsItem.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is refused with false and leaves the flags untouched.
        if (6 == variableId) {
            setGoodsItem((GoodsItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        String stockTextResourcesGetStringStock_textNum;
        String priceTextResourcesGetStringRmb_tagPrice;
        String salesTextResourcesGetStringSale_textSaleNum;
        long dirtyFlags;
        // The flags are taken and zeroed together under the lock, so a change made while binding
        // raises a new bit for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String img = null;
        GoodsItemBean goodsItemBean = this.mGoodsItem;
        String goodsName = null;
        String price = null;
        String num = null;
        String saleNum = null;
        // Bits 1 and 2 are the only ones this class sets, so masking with 3 asks whether the bean
        // changed or a full rebind was requested.
        long changedFlags = dirtyFlags & 3;
        if (changedFlags != 0) {
            // A null bean leaves all five values null. The three resource strings are still
            // formatted, with null arguments.
            if (goodsItemBean != null) {
                price = goodsItemBean.getPrice();
                goodsName = goodsItemBean.getGoodsName();
                num = goodsItemBean.getNum();
                saleNum = goodsItemBean.getSaleNum();
                img = goodsItemBean.getImg();
            }
            priceTextResourcesGetStringRmb_tagPrice = this.priceText.getResources().getString(R.string.rmb_tag, price);
            stockTextResourcesGetStringStock_textNum = this.stockText.getResources().getString(R.string.stock_text, num);
            salesTextResourcesGetStringSale_textSaleNum = this.salesText.getResources().getString(R.string.sale_text, saleNum);
        } else {
            priceTextResourcesGetStringRmb_tagPrice = null;
            stockTextResourcesGetStringStock_textNum = null;
            salesTextResourcesGetStringSale_textSaleNum = null;
        }
        if (changedFlags != 0) {
            // The bean's image value, which may be null, is passed to the image loader together
            // with R.drawable.ic_default.
            ImageLoader.load(this.image, img, R.drawable.ic_default, false);
            TextViewBindingAdapter.setText(this.titleText, goodsName);
            // Unlike the other texts, the formatted price is handed to ImageLoader.loadStyled
            // instead of being set directly.
            ImageLoader.loadStyled(this.priceText, priceTextResourcesGetStringRmb_tagPrice, 0, 0, 0, false, 0, 11, 0);
            TextViewBindingAdapter.setText(this.salesText, salesTextResourcesGetStringSale_textSaleNum);
            TextViewBindingAdapter.setText(this.stockText, stockTextResourcesGetStringStock_textNum);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting with 2 discards a pending bit 1, but the mask of 3 still sees bit 2 and
            // rewrites every bound view.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until the first executeBindings, and again after each
        // setter or invalidateAll.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
