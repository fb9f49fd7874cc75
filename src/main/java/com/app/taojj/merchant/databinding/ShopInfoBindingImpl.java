/*
 * Builds the shop info binding: it finds the tagged views, keeps the two the base class does not
 * hold, and writes the shop name into the text view. setShopInfo stores the bean, sets a dirty bit
 * and asks for a rebind. executeBindings later takes a snapshot of the bits and clears them, then
 * reads the bean. All reads and writes of mDirtyFlags happen under the instance lock, so the
 * setter thread and the binding pass agree on which work is pending.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.huanshou.taojj.merchant.R;

/**
 * Binds the shop info layout. Only the root and the name text carry binding tags; the avatar and
 * the QR code image are found by id.
 */
public class ShopInfoBindingImpl extends ShopInfoBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    // Each value is a slot in the array that mapBindings fills. Slots 2 and 3 must match the casts
    // passed to the super constructor.
    sViewsWithIds.put(R.id.user_avatar, 2);
    sViewsWithIds.put(R.id.qr_code_iv, 3);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * The root and the name text are kept only here: the root to clear its tag, the text to
     * receive the shop name.
     */
    private final android.widget.TextView mboundView1;

    public ShopInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // There are 4 slots: 0 is the root, 1 the name text, 2 the avatar and 3 the QR image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShopInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.app.taojj.merchant.view.RadiusImageView) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings matched on, so the view is not taken as a bound
        // view again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root to this binding so it can be looked up from the view later.
        setRootTag(root);
        // This narrows the all-ones initial flags to 0x2, so the first pass runs every 0x3-guarded
        // block even while shopInfo is still null.
        invalidateAll();
    }

    /**
     * @return true if the variable was set and false otherwise.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 is the shopInfo variable id and must equal the id sent to notifyPropertyChanged. Any
        // other id returns false.
        if (6 == variableId) {
            setShopInfo((com.app.taojj.merchant.model.ShopInfoBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShopInfo(com.app.taojj.merchant.model.ShopInfoBean ShopInfo) {
        // The field is assigned before the dirty bit is set, so a pass started by the bit always
        // sees the new bean.
        this.shopInfo = ShopInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 6 tells listeners which property changed. requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter that runs during binding then sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shopInfoShopName = null;
        // Read once into a local, so one pass uses one bean even if setShopInfo runs meanwhile.
        com.app.taojj.merchant.model.ShopInfoBean shopInfo = this.shopInfo;

        // 0x3 means shopInfo changed (0x1) or all was invalidated (0x2). A null shopInfo leaves
        // the name null, which clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (shopInfo != null) {
                // read shopInfo.shopName
                shopInfoShopName = shopInfo.getShopName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setShopInfo with a bean named "A", the flags are 0x1; 0x1 & 0x3 is
            // not zero, so "A" is written here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, shopInfoShopName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2. Both bits
                // pass the same 0x3 test, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before the first pass the flags are all ones, so this returns true until
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shopInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
