/*
 * Binds the tabbed message layout and forwards its click presenter into the included push-notice
 * binding. setPresenter sets dirty bit 0x2 and requests a rebind. executeBindings passes the
 * presenter to pushNotify.setClickHandler when bit 0x2 or the full-invalidate bit 0x8 is set. It
 * then runs the nested binding's pending work, which keeps parent and child in step. invalidateAll
 * and hasPendingBindings also reach into pushNotify for the same reason.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.huanshou.taojj.merchant.R;

public class ViewPagerBindingImpl extends ViewPagerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The argument 7 matches the size of the bindings array. Slot 1, the slide container,
        // includes push_notify_layout, whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"push_notify_layout"},
            new int[] {2},
            new int[] {R.layout.push_notify_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bg, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.slide_layout, 5);
        sViewsWithIds.put(R.id.msg_viewpager, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ViewPagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewPagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 here, unlike the 0 used by the other bindings in this package.
        super(bindingComponent, root, 1
            , (android.support.v4.view.ViewPager) bindings[6]
            , (com.app.taojj.merchant.databinding.PushDetailBinding) bindings[2]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.slideLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidates the included binding as well, so a full refresh here also refreshes the
        // push-notice views.
        pushNotify.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding or the included one has unprocessed
        // changes.
        if (pushNotify.hasPendingBindings()) {
            return true;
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
               // Id 5 stores the view model. Any id other than 4 or 5 returns false.
               setViewModel((com.app.taojj.merchant.handlers.MessageTabPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(com.app.taojj.merchant.actions.ItemClickListener Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewModel(com.app.taojj.merchant.handlers.MessageTabPresenter ViewModel) {
        // Only stores the value. It sets no dirty bit and requests no rebind.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.taojj.merchant.actions.ItemClickListener presenter = this.presenter;

        // 0xa is 0x2 | 0x8. Example: after setPresenter the flags are 0x2, and 0x2 & 0xa = 0x2, so
        // the child receives the new handler.
        if ((dirtyFlags & 0xaL) != 0) {

            this.pushNotify.setClickHandler(presenter);
        }
        // Runs the child's pending bindings on every pass, including passes where this block was
        // skipped, so changes made inside pushNotify are still applied.
        executeBindingsOn(this.pushNotify);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
