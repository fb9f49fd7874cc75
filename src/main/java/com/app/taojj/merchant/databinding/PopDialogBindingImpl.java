/*
 * Binds a two-button pop dialog layout by mapping its views into the button and text fields of
 * DualButtonBaseBinding and routing both buttons to one click presenter. setPresenter stores the
 * presenter in clickHandler, sets dirty bit 0x1 and requests a rebind. executeBindings later reads
 * and clears the dirty bits under the lock. When bit 0x1 or the full-invalidate bit 0x2 is set, it
 * installs one shared PopDialogClickListener on both buttons. Variable id 4 is the only id that
 * setVariable accepts.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.huanshou.taojj.merchant.R;

public class PopDialogBindingImpl extends DualButtonBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array that mapBindings fills. Title, content and divider are
     * found by id in slots 3 to 5. Slots 0 to 2 hold the root and the two buttons, whose binding
     * tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_pop_dialog_title, 3);
        sViewsWithIds.put(R.id.common_pop_dialog_content, 4);
        sViewsWithIds.put(R.id.divider_line, 5);
    }
    // views
    private final com.app.taojj.merchant.view.drawable.RoundLinearLayout mboundView0;
    /**
     * Created on the first pass that has a non-null presenter and then reused, so later presenters
     * are rebound into the same listener object.
     */
    private PopDialogClickListener mListener;

    public PopDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 6 must exceed the highest slot used, which is 5 for the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PopDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position: left button 1, content 4, right button 2, title 3, divider
        // 5. Any mismatch fails at the casts.
        super(bindingComponent, root, 0
            , (com.app.taojj.merchant.view.drawable.RoundButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.app.taojj.merchant.view.drawable.RoundButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // Clears the tags mapBindings relied on, so the views' tags are free for other use once
        // binding is set up.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.mboundView0 = (com.app.taojj.merchant.view.drawable.RoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Runs last, after every field is set, so the first binding pass sees the full-invalidate
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them. 0x2 falls inside the 0x3 mask that
                // executeBindings tests, so the next pass rebinds everything.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any id other than 4 returns false. A value of the wrong type throws
            // ClassCastException at the cast.
            if (4 == variableId) {
               setPresenter((com.app.taojj.merchant.actions.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(com.app.taojj.merchant.actions.ItemClickListener Presenter) {
        // Writes into the inherited clickHandler field, which is the field executeBindings reads
        // from.
        this.clickHandler = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setPresenter call made during this pass sets
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.taojj.merchant.actions.ItemClickListener presenter = this.clickHandler;
        android.view.View.OnClickListener androidViewViewOnClickListenerPresenter = null;
        // Example: after setPresenter alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so the
        // listener is rebuilt. With flags of 0, both blocks are skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null presenter the local listener stays null, so the setOnClickListener
                // calls below remove any click handling from both buttons.
                if (presenter != null) {
                    // read presenter::onClick
                    androidViewViewOnClickListenerPresenter = (((mListener == null) ? (mListener = new PopDialogClickListener()) : mListener).bind(presenter));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both buttons share one listener, so the presenter must tell them apart from the view
            // passed to onClick.
            this.leftButton.setOnClickListener(androidViewViewOnClickListenerPresenter);
            this.rightButton.setOnClickListener(androidViewViewOnClickListenerPresenter);
        }
    }
    public static class PopDialogClickListener implements android.view.View.OnClickListener{
        private com.app.taojj.merchant.actions.ItemClickListener value;
        public PopDialogClickListener bind(com.app.taojj.merchant.actions.ItemClickListener value) {
            this.value = value;
            // Returns null for a null value so the caller installs no listener rather than one
            // that forwards to nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
