/*
 * Binds the user info panel: it sets a shared click listener on four views and shows the user's
 * phone and shop name from a UserInfoBean. Setters set bits in mDirtyFlags (0x1 for click actions,
 * 0x2 for the user bean, 0x8 for a full refresh) and schedule a rebind. executeBindings then takes
 * and clears those bits under a lock and updates only the views each bit covers.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.app.taojj.merchant.actions.ItemClickListener;

public class UserInfoBinding extends UserInfoBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 7 to 10 are filled by view ID; slots 0 to 6 hold the root and the tagged views
        // that the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.store_layout, 7);
        sViewsWithIds.put(com.galnovel.statistics.R.id.line1, 8);
        sViewsWithIds.put(com.huanshou.taojj.merchant.R.id.line2, 9);
        sViewsWithIds.put(com.galnovel.statistics.R.id.line3, 10);
    }

    private UserInfoClickListener mClickListener;

    // views
    private final ConstraintLayout rootLayout;

    public UserInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 11-slot array, indices 0 to 10, from the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order; a view whose type changes in the layout
        // fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (com.app.taojj.merchant.view.drawable.RoundButton) bindings[3]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (com.app.taojj.merchant.view.drawable.RoundConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (com.app.taojj.merchant.view.drawable.RoundRelativeLayout) bindings[1]
                );
        this.switchStoreTv.setTag(null);
        this.phoneButton.setTag(null);
        // Slot 0 is the root layout, kept here because the base constructor takes no root
        // argument.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.settingTv.setTag(null);
        this.nameText.setTag(null);
        this.accountAssetTv.setTag(null);
        this.cardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any pending bits; 0x8 falls inside both masks 0x9 and
                // 0xa, so the next pass updates listeners and text together.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown ID returns false and changes nothing; a value of the wrong type throws
        // ClassCastException.
        if (4 == variableId) {
            setClickActions((com.app.taojj.merchant.actions.ItemClickListener) variable);
        }
        else if (5 == variableId) {
            setHandler((com.app.taojj.merchant.handlers.UserInfoPresenter) variable);
        }
        else if (6 == variableId) {
            setUserInfo((com.app.taojj.merchant.model.UserInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: after this setter alone the flags are 0x1, and 0x1 & 0xa is 0, so the next pass
     * resets the listeners but not the texts.
     */
    public void setClickActions(com.app.taojj.merchant.actions.ItemClickListener ClickActions) {
        this.mClickActions = ClickActions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Only stores the presenter; with no dirty bit and no rebind it changes no view, and
     * getHandler returns it.
     */
    public void setHandler(com.app.taojj.merchant.handlers.UserInfoPresenter Handler) {
        this.mHandler = Handler;
    }
    @Override
    public void setUserInfo(com.app.taojj.merchant.model.UserInfoBean UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so every view in this pass uses the same click actions
        // and bean.
        com.app.taojj.merchant.actions.ItemClickListener clickActions = mClickActions;
        java.lang.String userInfoPhone = null;
        com.app.taojj.merchant.model.UserInfoBean userInfo = mUserInfo;
        java.lang.String userInfoShopName = null;
        com.app.taojj.merchant.databinding.UserInfoBinding.UserInfoClickListener androidViewViewOnClickListenerMImpl = null;

        // When clickActions is null the listener stays null, and the four views below have their
        // click handling cleared.
        if ((dirtyFlags & 0x9L) != 0) {



                if (clickActions != null) {
                    // read clickActions::onClick
                    if (mClickListener == null) {
                        mClickListener = new UserInfoClickListener();
                    }
                    androidViewViewOnClickListenerMImpl = mClickListener.bind(clickActions);
                }
        }
        // A null userInfo leaves both strings null, and those nulls are still written to the two
        // views.
        if ((dirtyFlags & 0xaL) != 0) {



                if (userInfo != null) {
                    // read userInfo::phone
                    userInfoPhone = userInfo.getPhone();
                    // read userInfo::shopName
                    userInfoShopName = userInfo.getShopName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // Only these four views get the shared listener; phoneButton and nameText receive text
            // but no click handler here.
            this.switchStoreTv.setOnClickListener(androidViewViewOnClickListenerMImpl);
            this.settingTv.setOnClickListener(androidViewViewOnClickListenerMImpl);
            this.accountAssetTv.setOnClickListener(androidViewViewOnClickListenerMImpl);
            this.cardContainer.setOnClickListener(androidViewViewOnClickListenerMImpl);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // phoneButton shows the phone and nameText shows the shop name.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneButton, userInfoPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userInfoShopName);
        }
    }
    // Listener Stub Implementations
    public static class UserInfoClickListener implements android.view.View.OnClickListener{
        private ItemClickListener value;
        /**
         * Returns null for a null value so the result can go straight to setOnClickListener;
         * executeBindings binds only non-null values.
         */
        public UserInfoClickListener bind(ItemClickListener value) {
            this.value = value;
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
