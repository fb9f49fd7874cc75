/*
 * Connects an account-safety layout to its variables. The constructor maps the inflated views into
 * slots once. Each setter stores a value, ORs in its dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits and updates only the views those bits cover. The
 * included title bar has its own binding: this one forwards page actions to it, runs its bindings
 * at the end of each pass and counts its pending work as its own.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huanshou.taojj.merchant.R;

/**
 * Binds an AccountSafeBean, a click listener and a ShareTarget, and hosts an included title bar.
 * Dirty bits: 0x1 is the click listener, 0x2 the bean, 0x4 the page actions and 0x8 a full rebind.
 */
public class AccountSafeBindingImpl extends AccountSafeBinding  {

    /**
     * Built once for the class and shared by all instances; mapBindings uses it to place the
     * included title bar's binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 7 must equal the bindings array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The title_bar include sits under the root at slot 0, and its binding goes into slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {5},
            new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        // Views listed here are found by id alone; right_arrow_iv lands in slot 6 and reaches the
        // base class as its ImageView.
        sViewsWithIds.put(R.id.right_arrow_iv, 6);
    }

    /**
     * Created on the first pass with a non-null ClickActions and then kept; later passes only swap
     * its target.
     */
    private AccountSafeClickListener mClickListener;

    // views
    private final TitleBarBaseBinding mTitleBar;
    /**
     * The root view comes from slot 0; nameText and phoneText come from slots 1 and 3.
     */
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView phoneText;

    /**
     * mapBindings walks the root's views once and returns the 7-slot array that the private
     * constructor casts from.
     */
    public AccountSafeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AccountSafeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange never has work. Slots
        // 2, 4 and 6 go to the base class in its parameter order, and a wrong cast fails with
        // ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                );
        this.mTitleBar = (com.app.taojj.merchant.databinding.TitleBarBaseBinding) bindings[5];
        // Registers the title bar as a child binding of this one.
        setContainedBinding(this.mTitleBar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The binding tags used to find views are removed once mapping is done.
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[3];
        this.phoneText.setTag(null);
        this.modifyPhoneLayout.setTag(null);
        this.modifyPasswordText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x8 alone passes the 0x9, 0xa and 0xc checks, so
                // every branch runs on the next pass.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the title bar too, so a full rebind also reaches the included layout.
        mTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, because executeBindings runs the
        // title bar's bindings.
        if (mTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids must match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false and stores nothing.
        if (4 == variableId) {
            setClickActions((com.app.taojj.merchant.actions.ItemClickListener) variable);
        }
        else if (6 == variableId) {
            setAccountSafeBean((com.app.taojj.merchant.model.AccountSafeBean) variable);
        }
        else if (1 == variableId) {
            // Id 1 takes the page actions that are passed on to the title bar.
            setPageActions((com.app.taojj.merchant.actions.ShareTarget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickActions(com.app.taojj.merchant.actions.ItemClickListener ClickActions) {
        this.clickHandler = ClickActions;
        synchronized(this) {
            // OR-ing keeps bits from earlier setters. Calling setClickActions and then
            // setAccountSafeBean before a pass leaves 0x3, and both branches run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // requestRebind schedules a pass; how much of that pass runs is decided by the dirty bits,
        // not by the number of calls.
        super.requestRebind();
    }
    @Override
    public void setAccountSafeBean(com.app.taojj.merchant.model.AccountSafeBean AccountSafeBean) {
        this.mAccountSafeBean = AccountSafeBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setPageActions(com.app.taojj.merchant.actions.ShareTarget PageActions) {
        this.presenter = PageActions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so there is never a
        // field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock. A setter that runs during
            // this pass sets its bit on the cleared mask, and the next pass handles it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so the whole pass works from one consistent set.
        com.app.taojj.merchant.actions.ItemClickListener ClickActions = clickHandler;
        com.app.taojj.merchant.model.AccountSafeBean AccountSafeBean = mAccountSafeBean;
        com.app.taojj.merchant.actions.ShareTarget PageActions = presenter;
        java.lang.String accountSafeBeanPhone = null;
        java.lang.String accountSafeBeanName = null;
        com.app.taojj.merchant.databinding.AccountSafeBindingImpl.AccountSafeClickListener androidViewViewOnClickListenerMImpl = null;

        // 0x9 is the click bit 0x1 or the full-rebind bit 0x8. After only setAccountSafeBean the
        // mask is 0x2, so this block and the listener update below are skipped and the installed
        // listener stays.
        if ((dirtyFlags & 0x9L) != 0) {



                if (ClickActions != null) {
                    // read ClickActions::onClick
                    if (mClickListener == null) {
                        mClickListener = new AccountSafeClickListener();
                    }
                    // ClickActions is non-null here, so bind returns mClickListener itself.
                    androidViewViewOnClickListenerMImpl = mClickListener.bind(ClickActions);
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // A null bean leaves both strings null, and they are still pushed to the views
                // below.
                if (AccountSafeBean != null) {
                    // read AccountSafeBean::phone
                    accountSafeBeanPhone = AccountSafeBean.getPhone();
                    // read AccountSafeBean::name
                    accountSafeBeanName = AccountSafeBean.getName();
                }
        }
        // 0xc means the page actions changed or a full rebind is due. A null value is passed on as
        // it is.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mTitleBar.setTitleBarItem(PageActions);
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, accountSafeBeanName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, accountSafeBeanPhone);
        }
        // With a null ClickActions the listener is still null here, so clicks are removed from
        // both views.
        if ((dirtyFlags & 0x9L) != 0) {

            this.modifyPhoneLayout.setOnClickListener(androidViewViewOnClickListenerMImpl);
            this.modifyPasswordText.setOnClickListener(androidViewViewOnClickListenerMImpl);
        }
        // Runs last, so the title bar binds with the page actions just set on it.
        executeBindingsOn(mTitleBar);
    }
    // Listener Stub Implementations
    public static class AccountSafeClickListener implements android.view.View.OnClickListener{
        private com.app.taojj.merchant.actions.ItemClickListener value;
        public AccountSafeClickListener bind(com.app.taojj.merchant.actions.ItemClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is set whenever this listener is installed, because bind is only called with a
            // non-null ClickActions.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
