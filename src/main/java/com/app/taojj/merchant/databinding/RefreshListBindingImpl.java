/*
 * Binds the refreshable list layout and connects its action image to a click presenter.
 * setPresenter stores the presenter, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then builds or reuses a RefreshListClickListener and attaches it to actionImage whenever bit 0x1
 * or the full-invalidate bit 0x4 is set. setVariable accepts id 4 for the presenter and id 5 for
 * listViewModel. Only id 4 leads to any view change.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.huanshou.taojj.merchant.R;

public class RefreshListBindingImpl extends RefreshListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The refresh container, recycler and loading view come from ids in slots 2 to 4. Slot 1,
        // the action image, and slot 0, the root, come from binding tags that the constructor
        // clears.
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.goodsRecycleView, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;
    private RefreshListClickListener mListener;

    public RefreshListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 5 covers slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RefreshListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.app.taojj.merchant.loading.CustomLoading) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which falls inside the 0x5 mask tested in executeBindings, so
                // the first pass attaches the listener.
                mDirtyFlags = 0x4L;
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
            if (4 == variableId) {
               setPresenter((com.app.taojj.merchant.actions.ItemClickListener) variable);
        }
        else if (5 == variableId) {
               setListViewModel((com.app.taojj.merchant.handlers.GoodsListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(com.app.taojj.merchant.actions.ItemClickListener Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setListViewModel(com.app.taojj.merchant.handlers.GoodsListPresenter ListViewModel) {
        // Only stores the value. It sets no dirty bit and requests no rebind, so no view changes
        // follow from this call.
        this.listViewModel = ListViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.taojj.merchant.actions.ItemClickListener presenter = this.presenter;
        android.view.View.OnClickListener androidViewViewOnClickListenerPresenter = null;

        // Example: after setPresenter the flags are 0x1, and 0x1 & 0x5 = 0x1, so the listener is
        // rebuilt. A value of 0x2 alone would give 0 and skip this block.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null presenter leaves the listener null, which clears click handling on
                // actionImage below.
                if (presenter != null) {
                    // read presenter::onClick
                    androidViewViewOnClickListenerPresenter = (((mListener == null) ? (mListener = new RefreshListClickListener()) : mListener).bind(presenter));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.actionImage.setOnClickListener(androidViewViewOnClickListenerPresenter);
        }
    }
    public static class RefreshListClickListener implements android.view.View.OnClickListener{
        private com.app.taojj.merchant.actions.ItemClickListener value;
        public RefreshListClickListener bind(com.app.taojj.merchant.actions.ItemClickListener value) {
            this.value = value;
            // Returns null for a null value so no forwarding listener is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
