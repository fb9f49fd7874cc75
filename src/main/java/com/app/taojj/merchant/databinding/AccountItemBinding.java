/*
 * Binds one AccountModel to an account row. setAccount stores the model, sets dirty bit 1 and
 * requests a rebind; executeBindings later copies the account name, the supplier name and the
 * select visibility onto the views. Construction maps the layout into a six-slot array, hands the
 * views to the base class, then calls invalidateAll so the first pass runs. mDirtyFlags is shared
 * under the object's lock: setters and invalidateAll raise bits, executeBindings reads and clears
 * them, and hasPendingBindings reports whether any remain.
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

import com.app.taojj.merchant.model.AccountModel;
import com.huanshou.taojj.merchant.R;

public class AccountItemBinding extends AccountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding tag are found by id here: delete_iv lands in slot 4 and line in slot
     * 5 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Bit 1 means the account changed and bit 2 means invalidateAll ran. The value starts as all
     * ones, and the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_iv, 4);
        sViewsWithIds.put(R.id.line, 5);
    }

    public AccountItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the six views, indexed by tag or by sViewsWithIds, with slot 0 being
        // the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AccountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 4, 5, 3 and 1 feed accountNameTv, deleteIv, lineView, selectIv and
        // supplierNameTv, in the base constructor's order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[4], (View) bindings[5], (ImageView) bindings[3], (TextView) bindings[1]);
        // Only the tag-located views and the root have their tags cleared. deleteIv and lineView,
        // found by id, keep theirs and are never written by executeBindings.
        this.accountNameTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectIv.setTag(null);
        this.supplierNameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAccount(AccountModel account) {
        this.account = account;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers with id 6, the same id that setVariable accepts for the account.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this binding has no such variable.
        if (6 == variableId) {
            setAccount((AccountModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        String supplierName;
        long dirtyFlags;
        int selectIvAndroidVisibilityViewGONESelectIvAndroidVisibilityVISIBLE;
        // Reading and zeroing the flags in one locked step means a setter running during binding
        // raises a fresh bit for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String accountName = null;
        boolean showSelect = false;
        AccountModel account = this.account;
        String accountSupplierName = null;
        // Example: after setAccount the flags are 1, and 1 & 3 is 1. After invalidateAll they are
        // 2, and 2 & 3 is 2. With flags 0, nothing below writes to the views.
        long changedFlags = dirtyFlags & 3;
        if (changedFlags != 0) {
            // With a null account, both names stay null and showSelect stays false. The texts are
            // therefore cleared and selectIv becomes GONE.
            if (account != null) {
                accountName = account.getAccountName();
                showSelect = account.isShowSelect();
                accountSupplierName = account.getSupplierName();
            }
            if (changedFlags != 0) {
                dirtyFlags |= showSelect ? 8 : 4;
            }
            selectIvAndroidVisibilityViewGONESelectIvAndroidVisibilityVISIBLE = showSelect ? View.VISIBLE : View.GONE;
            supplierName = accountSupplierName;
        } else {
            supplierName = null;
            selectIvAndroidVisibilityViewGONESelectIvAndroidVisibilityVISIBLE = View.VISIBLE;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.accountNameTv, accountName);
            this.selectIv.setVisibility(selectIvAndroidVisibilityViewGONESelectIvAndroidVisibilityVISIBLE);
            TextViewBindingAdapter.setText(this.supplierNameTv, supplierName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing drops a pending bit 1. Bit 2 alone still rewrites
            // every bound view from the current account.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including the constructor's 2 until the first
        // executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
