/*
 * Concrete binding for the loading list layout. It finds the RecyclerView and the CustomLoading
 * view by id through mapBindings and hands them to RecyclerLoadingBinding. The layout has no
 * bindable variables, so setVariable returns true without storing anything, and executeBindings
 * only clears the dirty flags. hasPendingBindings reports work until that first pass clears the
 * flags.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.huanshou.taojj.merchant.R;

public class RecyclerLoadingBindingImpl extends RecyclerLoadingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler goes into slot 1 and the loading view into slot 2. Slot 0 is the root
        // ConstraintLayout.
        sViewsWithIds.put(R.id.noticeRecycleView, 1);
        sViewsWithIds.put(R.id.loading, 2);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;

    public RecyclerLoadingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 3 covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerLoadingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.app.taojj.merchant.loading.CustomLoading) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding sets. It replaces the all-ones start value, so
                // hasPendingBindings stays true until executeBindings clears it.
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
        // Returns true for every id, even though no variable exists to receive the value.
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
