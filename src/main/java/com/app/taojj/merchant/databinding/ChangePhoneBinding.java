/*
 * Binds a form layout the same way. The constructor maps ten slots from the inflated views, the
 * two setters store a value and mark a dirty bit, and executeBindings rebinds only what those bits
 * cover. Clicks on the verify-code text and the submit button go to one shared handler. The title
 * bar item is forwarded to the included title bar, whose bindings run at the end of every pass and
 * whose pending work counts here.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.huanshou.taojj.merchant.R;

/**
 * clickPresenter and titleBarItem are fields of the base class; the setters fill them before
 * requesting a rebind.
 */
public class ChangePhoneBinding extends AccountSafeBaseBinding {

    /**
     * 10 is the slot count and must match the count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);

    static {
        // The root (index 0) includes title_bar in slot 3; mapBindings puts that layout's binding
        // there, not a view.
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {3}, new int[] {R.layout.title_bar});
    }

    /**
     * Views found by id alone; the slot numbers here must stay below the 10 given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The id-only views take slots 4 to 9. The tagged views are 0 root, 1 getVerifyCodeText and 2
        // submitButton.
        sViewsWithIds.put(R.id.setting_layout, 4);
        sViewsWithIds.put(R.id.new_phone_text, 5);
        sViewsWithIds.put(R.id.account_safe_tv, 6);
        sViewsWithIds.put(R.id.verify_code_layout, 7);
        sViewsWithIds.put(R.id.code_tv, 8);
        sViewsWithIds.put(R.id.fill_in_code_et, 9);
    }

    /**
     * Binding of the included title bar; invalidateAll, hasPendingBindings and executeBindings all
     * reach into it.
     */
    private final TitleBarBaseBinding titleBarBinding;


    // views

    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    private AccountSafeClickHandler mClickListener;

    /**
     * mapBindings walks the root's views once, and the private constructor then casts its slots.
     */
    public ChangePhoneBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChangePhoneBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 is the count of observed fields. Slots 6, 8, 9, 1, 5, 2, 4 and 7 follow the base
        // constructor's parameter order, and a wrong cast fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.app.taojj.merchant.view.drawable.RoundButton) bindings[2]
            , (com.app.taojj.merchant.view.drawable.RoundLinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Binding tags on the tagged views are removed once mapping is done; the root's tag is
        // replaced by setRootTag.
        this.getVerifyCodeText.setTag(null);
        // The included title bar is registered as a contained binding of this one.
        this.titleBarBinding = (com.app.taojj.merchant.databinding.TitleBarBaseBinding) bindings[3];
        setContainedBinding(this.titleBarBinding);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x4 and invalidates the title bar, so the first
        // pass binds everything.
        invalidateAll();
    }

    /**
     * @return true if the variable was set and false otherwise.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 4 is clickPresenter and 1 is titleBarItem; other ids return false.
        if (4 == variableId) {
            setClickPresenter((com.app.taojj.merchant.actions.ItemClickListener) variable);
        }
        else if (1 == variableId) {
            setTitleBarItem((com.app.taojj.merchant.actions.ShareTarget) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Its id 1 and bit 0x2 must agree with setVariable and with the 0x6 check in executeBindings.
     */
    public void setTitleBarItem(com.app.taojj.merchant.actions.ShareTarget TitleBarItem) {
        this.titleBarItem = TitleBarItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Its id 4 and bit 0x1 must agree with setVariable and with the 0x5 checks.
     */
    public void setClickPresenter(com.app.taojj.merchant.actions.ItemClickListener ClickPresenter) {
        this.clickPresenter = ClickPresenter;
        synchronized(this) {
            // OR-ed so that bits from earlier setters survive until the next pass; calling both
            // setters before one pass gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so a setter running during this pass leaves its bit
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so the pass works from one consistent set.
        com.app.taojj.merchant.actions.ItemClickListener clickPresenter = this.clickPresenter;
        AccountSafeClickHandler clickPresenterOnSubmitAndroid = null;
        com.app.taojj.merchant.actions.ShareTarget titleBarItem = this.titleBarItem;

        // 0x5 means clickPresenter changed (0x1) or all was invalidated (0x4). One handler object
        // is reused across passes. A null presenter leaves the handler null, which removes the
        // listeners.
        if ((dirtyFlags & 0x5L) != 0) {
            if (clickPresenter != null) {
                // read clickPresenter::onClick
                clickPresenterOnSubmitAndroid = (((mClickListener == null) ? (mClickListener = new AccountSafeClickHandler()) : mClickListener).setValue(clickPresenter));
            }
        }

        // Example: after only setTitleBarItem the mask is 0x2, so both 0x5 blocks are skipped and
        // the installed listeners stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            // Both views share one handler; the presenter tells them apart by the view passed to
            // onClick.
            this.getVerifyCodeText.setOnClickListener(clickPresenterOnSubmitAndroid);
            this.submitButton.setOnClickListener(clickPresenterOnSubmitAndroid);
        }
        // 0x6 means titleBarItem changed or all was invalidated. The setter of the included
        // binding marks its own dirty bit.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null item is forwarded as it is.
            this.titleBarBinding.setTitleBarItem(titleBarItem);
        }
        // This runs after the forward above, so the title bar shows the new item in the same pass.
        executeBindingsOn(titleBarBinding);
    }
    // Listener Stub Implementations
    public static class AccountSafeClickHandler implements android.view.View.OnClickListener{
        /**
         * The current target; swapping it on a later pass redirects clicks on views that already
         * hold this handler.
         */
        private com.app.taojj.merchant.actions.ItemClickListener value;
        public AccountSafeClickHandler setValue(com.app.taojj.merchant.actions.ItemClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener; onClick would
            // otherwise dereference null.
            return value == null ? null : this;
        }
        /**
         * value is set whenever this handler is installed, because setValue is only called with a
         * non-null presenter.
         */
        @Override
        public void onClick(android.view.View arg0) { this.value.onClick(arg0); }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed: 0x4 alone passes both the 0x5 and 0x6 checks.
                mDirtyFlags = 0x4L;
        }
        // The title bar keeps its own flags, so invalidating this binding must also invalidate it.
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards only this binding's flags; the title bar is checked outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending here.
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): clickPresenter
        flag 1 (0x2L): titleBarItem
        flag 2 (0x4L): null
    flag mapping end*/
}
