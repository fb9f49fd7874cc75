/*
 * Concrete binding for the refreshable list layout. It finds the refresh container, the recycler
 * and the loading view by id, then passes them to RefreshRecyclerBinding. The layout declares no
 * bindable variables, so setVariable returns true without storing anything, and executeBindings
 * only clears the dirty flags. The flags still matter, because hasPendingBindings reports true
 * until that first pass runs.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.huanshou.taojj.merchant.R;

public class RefreshRecyclerBindingImpl extends RefreshRecyclerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 come from ids. Slot 0 is the root ConstraintLayout, whose tag the
        // constructor clears.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.noticeRecycleView, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;

    public RefreshRecyclerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 4 covers slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RefreshRecyclerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order differs from the slot order: the loading view comes from slot 3 and the
        // refresh container from slot 1.
        super(bindingComponent, root, 0
            , (com.app.taojj.merchant.loading.CustomLoading) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used. It stays set until executeBindings copies and clears
                // it under the lock.
                mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for every id, even though nothing is stored.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
