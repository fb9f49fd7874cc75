/*
 * Wires an ItemClickListener to a push detail row. setClickHandler stores the handler, sets dirty
 * bit 1 and requests a rebind; executeBindings then installs one shared ClickListener on both the
 * action text and the action image. That ClickListener is created lazily, kept in mClickListener
 * and rebound to the latest handler on each pass, so clicks forward through it to the handler
 * bound last. Construction maps four views and runs invalidateAll for the first pass.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.view.drawable.RoundRelativeLayout;
import com.huanshou.taojj.merchant.R;

public class PushDetailItemBinding extends PushDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // push_detail_layout sits in slot 3 by id. It is stored in the base class but never
        // written here.
        sViewsWithIds.put(R.id.push_detail_layout, 3);
    }

    /**
     * Created on the first pass that has a non-null handler and reused afterwards, so a single
     * object serves both action views.
     */
    private ClickListener mClickListener;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    public PushDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PushDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the action text, 1 the action image and 3 the rounded layout, in the base
        // constructor's order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1], (RoundRelativeLayout) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionTv.setTag(null);
        this.actionIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickHandler(ItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers are told about id 4, the only id that setVariable accepts here.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setClickHandler((ItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemClickListener clickHandler = this.clickHandler;
        ClickListener clickListener = null;
        long changedFlags = dirtyFlags & 3;
        // A null handler skips the bind and leaves clickListener null. The write below then
        // removes the click listeners from both views.
        if (!(changedFlags == 0 || clickHandler == null)) {
            if (this.mClickListener == null) {
                this.mClickListener = new ClickListener();
            }
            // Example: binding handler A and then handler B reuses the same ClickListener. After
            // the second pass, its handler field points to B, and clicks on either view reach B.
            clickListener = this.mClickListener.bind(clickHandler);
        }
        if (changedFlags != 0) {
            this.actionTv.setOnClickListener(clickListener);
            this.actionIv.setOnClickListener(clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1, but the pass still reads the current clickHandler
            // and reattaches or clears the listener.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Forwards View clicks to the ItemClickListener set by bind; a single instance can be moved
     * from one handler to another.
     */
    public static class ClickListener implements View.OnClickListener {
        private ItemClickListener handler;

        public ClickListener bind(ItemClickListener handler) {
            this.handler = handler;
            // Returning null for a null handler lets the result go straight to setOnClickListener
            // to clear it.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // onClick relies on bind having received a non-null handler, and executeBindings
            // attaches this object only in that case.
            this.handler.onClick(view);
        }
    }
}
