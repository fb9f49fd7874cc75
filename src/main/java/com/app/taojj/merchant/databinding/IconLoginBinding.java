/*
 * Binds the icon login form onto the LoginFormBinding fields. The constructor maps 11 slots, casts
 * them in slot order and schedules a first bind. setViewModel sets dirty bit 0x1 and requests a
 * rebind. When bit 0x1 or the invalidate bit 0x4 is set, executeBindings gives the back button,
 * password eye button, forget-password text and submit button one shared IconLoginClickHandler
 * that forwards to the view model. setPresenter only stores the presenter, and the bind pass does
 * not read it.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.handlers.LoginPresenter;
import com.huanshou.taojj.merchant.R;

public class IconLoginBinding extends LoginFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private IconLoginClickHandler mClickListener;

    // runtime
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Covers the id-based slots 5 to 10; slots 1 to 4 are found without this table and have
        // their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_iv, 5);
        sViewsWithIds.put(R.id.welcome_tao_tv, 6);
        sViewsWithIds.put(R.id.phone_tv, 7);
        sViewsWithIds.put(com.galnovel.statistics.R.id.line1, 8);
        sViewsWithIds.put(R.id.password_tv, 9);
        sViewsWithIds.put(R.id.line2, 10);
    }

    public IconLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private IconLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order fixes the base fields: for example, slot 9 becomes mPasswordInput and slot 7
        // becomes mPhoneInput, so changing the table above needs matching casts here.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[10]
                , (com.app.taojj.merchant.view.drawable.RoundButton) bindings[3]
                , (android.widget.EditText) bindings[9]
                , (android.widget.EditText) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        this.mBackButton.setTag(null);
        this.mPasswordEyeButton.setTag(null);
        this.mForgetPasswordText.setTag(null);
        this.mSubmitButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the initial all-ones dirty value with 0x4, which still matches the 0x5 mask,
        // so the listener step runs in the first pass even with no view model.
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
    public void setPresenter(LoginPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 sets the view model and id 5 the presenter; other ids return false.
        if (4 == variableId) {
            setViewModel((ItemClickListener) variable);
        }
        else if (5 == variableId) {
            setPresenter((LoginPresenter) variable);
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
            mDirtyFlags = 0;
        }
        com.app.taojj.merchant.actions.ItemClickListener viewModel = mViewModel;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        // Mask 0x5 covers the view model bit 0x1 and the invalidate bit 0x4; bit 0x2 is never set
        // in this class.
        if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onClick
                    androidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new IconLoginClickHandler()) : mClickListener).withViewModel(viewModel));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // When the view model is null, each of these views gets a null listener, which drops
            // any earlier one.
            this.mBackButton.setOnClickListener(androidViewViewOnClickListener);
            this.mPasswordEyeButton.setOnClickListener(androidViewViewOnClickListener);
            this.mForgetPasswordText.setOnClickListener(androidViewViewOnClickListener);
            this.mSubmitButton.setOnClickListener(androidViewViewOnClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public static class IconLoginClickHandler implements android.view.View.OnClickListener{
        private ItemClickListener mViewModel;
        public IconLoginClickHandler withViewModel(ItemClickListener value) {
            this.mViewModel = value;
            // Returns null for a null view model; the caller only passes a non-null one.
            return mViewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, so the view model's onClick can branch on which of
            // the four views was tapped.
            this.mViewModel.onClick(arg0);
        }
    }
}
