/*
 * Binds the change password form and its included title bar. The constructor maps 16 slots and
 * casts them in slot order into the base fields. It also registers the title bar slot as a child
 * binding. Each setter ORs in its own dirty bit: 0x1 for the view model and 0x2 for the presenter.
 * invalidateAll sets 0x4. executeBindings then updates only the views whose bit, or the invalidate
 * bit, is set. Last, it runs the title bar's own pending bindings in the same pass.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.actions.ShareTarget;
import com.huanshou.taojj.merchant.R;

public class ChangePasswordBinding extends ChangePasswordBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final LinearLayout mboundView0;
    // listeners
    private ChangePasswordClickHandler mClickListener;

    // runtime
    private long mDirtyFlags = -1L;
    static {
        // Declares that the view in slot 0 contains one title_bar include, whose binding goes into
        // slot 6 of the 16-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(
                0,
                new String[] {"title_bar"},
                new int[] {6},
                new int[] {R.layout.title_bar});
        // Maps view ids to the slots the constructor casts; slots 1 to 5 are found without this
        // table and have their tags cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_phone_tv, 7);
        sViewsWithIds.put(com.galnovel.statistics.R.id.line1, 8);
        sViewsWithIds.put(R.id.verify_tv, 9);
        sViewsWithIds.put(R.id.line2, 10);
        sViewsWithIds.put(R.id.password_tv_current, 11);
        sViewsWithIds.put(R.id.lin3, 12);
        sViewsWithIds.put(R.id.new_password_tv, 13);
        sViewsWithIds.put(R.id.lin4, 14);
        sViewsWithIds.put(R.id.new_password_tv_again, 15);
    }
    private final TitleBarBaseBinding mboundView6;
    public ChangePasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[10]
                , (android.widget.EditText) bindings[13]
                , (android.widget.EditText) bindings[15]
                , (android.widget.EditText) bindings[11]
                , (com.app.taojj.merchant.view.drawable.RoundButton) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.EditText) bindings[9]
        );
        this.mOldPasswordEyeButton.setTag(null);
        this.mNewPasswordEyeButton.setTag(null);
        this.mConfirmPasswordEyeButton.setTag(null);
        // Slot 6 holds a binding object rather than a view; setContainedBinding links it to this
        // binding as its container.
        this.mboundView6 = (TitleBarBaseBinding) bindings[6];
        setContainedBinding(mboundView6);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mSubmitButton.setTag(null);
        this.mGetVerifyCodeText.setTag(null);
        setRootTag(root);
        // This must run after mboundView6 is assigned, because invalidateAll also invalidates the
        // title bar.
        invalidateAll();
    }

    public void setPresenter(ShareTarget Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // With only bit 0x2 set, 0x2 & 0x5 is 0, so the listeners are left as they are. 0x2 &
            // 0x6 is non-zero, so the presenter reaches the title bar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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
        // Id 4 routes to the view model and id 1 to the presenter; any other id returns false with
        // no change.
        if (4 == variableId) {
            setViewModel((ItemClickListener) variable);
        }
        else if (1 == variableId) {
            setPresenter((ShareTarget) variable);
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
        com.app.taojj.merchant.actions.ShareTarget presenter = mPresenter;

        // Example: after only setViewModel the flags are 0x1, and 0x1 & 0x5 is non-zero, so the
        // handler is retargeted. After the constructor's invalidateAll they are 0x4, which also
        // matches.
        if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onClick
                    androidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new ChangePasswordClickHandler()) : mClickListener).withViewModel(viewModel));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All five clickable views share one listener; when the view model is null each gets
            // null, which removes any earlier listener.
            this.mOldPasswordEyeButton.setOnClickListener(androidViewViewOnClickListener);
            this.mNewPasswordEyeButton.setOnClickListener(androidViewViewOnClickListener);
            this.mConfirmPasswordEyeButton.setOnClickListener(androidViewViewOnClickListener);
            this.mSubmitButton.setOnClickListener(androidViewViewOnClickListener);
            this.mGetVerifyCodeText.setOnClickListener(androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView6.setTitleBarItem(presenter);
        }
        // Runs the title bar's pending bindings right after this pass, so a presenter handed over
        // above reaches its views in the same pass.
        executeBindingsOn(mboundView6);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the include as well makes a full rebind refresh the title bar, not just
        // this form.
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts as pending for this binding.
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public static class ChangePasswordClickHandler implements android.view.View.OnClickListener{
        private ItemClickListener mViewModel;
        public ChangePasswordClickHandler withViewModel(ItemClickListener value) {
            this.mViewModel = value;
            // Returns null for a null view model; executeBindings only calls this after checking
            // that the view model is non-null.
            return mViewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mViewModel.onClick(arg0);
        }
    }
}
