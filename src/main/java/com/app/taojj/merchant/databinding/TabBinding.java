/*
 * Binds the tab page layout. The constructor maps seven slots, casts them into the base fields in
 * slot order and schedules a first bind. setViewModel sets dirty bit 0x1 and requests a rebind.
 * When bit 0x1 or the invalidate bit 0x2 is set, executeBindings gives the icon a shared
 * TabClickHandler that forwards to the view model, or null when none is set.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.huanshou.taojj.merchant.R;

public class TabBinding extends TabBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final LinearLayout mboundView0;
    // listeners
    private TabClickHandler mClickListener;

    // runtime
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Slots 2 to 6 come from these ids; slot 1, the icon, is found without this table and has
        // its tag cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.page_title_bg, 3);
        sViewsWithIds.put(R.id.pageTitle, 4);
        sViewsWithIds.put(R.id.slide_layout, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }

    public TabBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TabBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 4, the view with id pageTitle, becomes mTitle, and slot 3 becomes
        // mPageTitleBg.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (com.app.taojj.merchant.view.drawable.RoundConstraintLayout) bindings[3]
                , (com.flyco.tablayout.SlidingTabLayout) bindings[5]
                , (android.support.constraint.ConstraintLayout) bindings[2]
                , (android.support.v4.view.ViewPager) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mIcon.setTag(null);
        setRootTag(root);
        // Sets the dirty state to 0x2 and requests a rebind, so the first pass sets the icon's
        // listener even before a view model arrives.
        invalidateAll();
    }

    public void setViewModel(ItemClickListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted; other ids return false with no change.
        if (4 == variableId) {
            setViewModel((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are taken and zeroed under the lock, a setter that runs during
            // this pass leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        com.app.taojj.merchant.actions.ItemClickListener viewModel = mViewModel;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // The handler is created once and retargeted on later passes, so the icon keeps
                // receiving the same listener object while a view model is set.
                if (viewModel != null) {
                    // read viewModel::onClick
                    androidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new TabClickHandler()) : mClickListener).withViewModel(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mIcon.setOnClickListener(androidViewViewOnClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public static class TabClickHandler implements android.view.View.OnClickListener{
        private ItemClickListener mViewModel;
        public TabClickHandler withViewModel(ItemClickListener value) {
            this.mViewModel = value;
            // Returns null for a null view model; executeBindings checks for null first.
            return mViewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mViewModel.onClick(arg0);
        }
    }
}
