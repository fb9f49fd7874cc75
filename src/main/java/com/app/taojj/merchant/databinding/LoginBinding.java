/*
 * Binds one click presenter to three views of a phone-and-code layout. A caller sets the presenter
 * through setVariable or setClickPresenter, which sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the dirty bits under the lock, wraps the presenter in one
 * reusable LoginClickHandler and sets it as the click listener of closeBackImage,
 * getVerifyCodeText and nextButton. invalidateAll runs at the end of construction and sets bit
 * 0x2, so the first pass assigns the listeners even before a presenter exists, leaving them null.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.huanshou.taojj.merchant.R;

public class LoginBinding extends LoginBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots 4 to 8; slots 0 to 3 hold the tagged views, the root
     * and the three clickable views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    sViewsWithIds.put(R.id.welcome_tao_tv, 4);
    sViewsWithIds.put(R.id.phone_tv, 5);
    sViewsWithIds.put(com.galnovel.statistics.R.id.line1, 6);
    sViewsWithIds.put(R.id.password_tv, 7);
    sViewsWithIds.put(R.id.line2, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private LoginClickHandler mClickListener;

    public LoginBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings walks the inflated root and fills a 9-slot array, with tagged views at their
        // tag index and id-only views at the slots given by sViewsWithIds; no included layouts are
        // used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each slot is cast to the base constructor's parameter type by position, so this order
        // must agree with sViewsWithIds and the layout tags; a localFieldCount of 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (com.app.taojj.merchant.view.drawable.RoundButton) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The binding tags on the mapped views are cleared once the array is built; setRootTag
        // then marks the root with this binding.
        this.closeBackImage.setTag(null);
        this.getVerifyCodeText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * @return true if the variable was set and false otherwise.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted and goes to setClickPresenter; a value of the wrong type throws
        // ClassCastException, and any other id returns false with nothing changed.
        if (4 == variableId) {
            setClickPresenter((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the dirty bit is raised under the same lock executeBindings
     * uses, so the pass that clears the bit sees this value; notifyPropertyChanged uses the same
     * id 4 as setVariable.
     */
    public void setClickPresenter(ItemClickListener ClickPresenter) {
        this.clickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.taojj.merchant.actions.ItemClickListener clickPresenter = this.clickPresenter;
        LoginClickHandler clickPresenterOnClickAndroid = null;

        // 0x3 combines bit 0x1 (presenter set) and bit 0x2 (invalidateAll); for example, after
        // setClickPresenter alone dirtyFlags is 0x1, 0x1 & 0x3 is nonzero, and the listeners are
        // rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null presenter leaves the listener null, so all three views lose their click
            // listener; otherwise the single cached handler is created on first use and only its
            // target is swapped, so the views keep the same listener object across rebinds.
            if (clickPresenter != null) {
                // read clickPresenter::onClick
                clickPresenterOnClickAndroid = (((mClickListener == null) ? (mClickListener = new LoginClickHandler()) : mClickListener).setValue(clickPresenter));
            }
        }

        // The same mask as the block above, so the listeners are reassigned exactly when the
        // handler was recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeBackImage.setOnClickListener(clickPresenterOnClickAndroid);
            this.getVerifyCodeText.setOnClickListener(clickPresenterOnClickAndroid);
            this.nextButton.setOnClickListener(clickPresenterOnClickAndroid);
        }
    }
    // Listener Stub Implementations
    public static class LoginClickHandler implements android.view.View.OnClickListener{
        private ItemClickListener value;
        /**
         * Returns this only for a non-null value; executeBindings uses the null return to clear
         * the listeners instead of attaching a handler with no target.
         */
        public LoginClickHandler setValue(ItemClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onClick(arg0); }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them, which discards the initial all-ones
                // value and leaves only 0x2, the bit every binding block in executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit remains; executeBindings clears them all at
            // once, so this turns false right after a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): clickPresenter
        flag 1 (0x2L): null
    flag mapping end*/
}
