/*
 * Binds the button layout. The constructor maps the inflated views into an array and hands the
 * button and label to the base. setViewModel marks bit 0x1 dirty and requests a rebind.
 * executeBindings takes and clears the dirty bits under the lock. If bit 0x1 or the invalidate bit
 * 0x2 is set, it points the submit button at a shared ButtonClickHandler that forwards clicks to
 * the view model, or removes the listener when there is none.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.huanshou.taojj.merchant.R;

public class ButtonBinding extends ButtonBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the label's id to slot 2 of the bindings array; slot 0, the root, and slot 1, the
     * submit button, are not found through this table.
     */
    private static final SparseIntArray sViewsWithIds;

    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private ButtonClickHandler mClickListener;

    // runtime
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.modify_text, 2);
    }

    public ButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array of views, which the private constructor casts in
        // slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.app.taojj.merchant.view.drawable.RoundButton) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mSubmitButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty state to the invalidate bit 0x2 and schedules a first rebind, so the
        // listener step runs even before any view model is set.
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
        // Only id 4 is accepted; any other id returns false and changes nothing.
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
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.taojj.merchant.actions.ItemClickListener viewModel = mViewModel;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // The single handler is created on first use and then only retargeted by
                // withViewModel, so every rebind hands the button the same listener object; with
                // no view model the listener stays null.
                if (viewModel != null) {
                    // read viewModel::onClick
                    androidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new ButtonClickHandler()) : mClickListener).withViewModel(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null here removes any earlier listener once the view model has been cleared.
            this.mSubmitButton.setOnClickListener(androidViewViewOnClickListener);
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
    public static class ButtonClickHandler implements android.view.View.OnClickListener{
        private ItemClickListener mViewModel;
        public ButtonClickHandler withViewModel(ItemClickListener value) {
            this.mViewModel = value;
            // Returns null for a null view model; executeBindings only calls this with a non-null
            // value.
            return mViewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view itself, so one view model can tell which view was pressed.
            this.mViewModel.onClick(arg0);
        }
    }
}
