/*
 * Binds a password form. Two eye icons and a submit button share one click handler built from an
 * ItemClickListener, and a ShareTarget is forwarded to the included title bar. The setters mark
 * dirty bits 0x1 (click source) and 0x2 (title bar item), and invalidateAll sets 0x4.
 * executeBindings reads and clears the bits, updates only the covered views and then runs the
 * title bar's own bindings.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.actions.ShareTarget;
import com.huanshou.taojj.merchant.R;

/**
 * Binds a layout with a LinearLayout root and an included title bar. Clicks go to an
 * ItemClickListener, and the title bar gets its item from a ShareTarget.
 */
public class PasswordFormBinding extends PasswordFormBaseBinding  {

    /**
     * Built once for the class and shared by all instances.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first pass with a non-null view model and then kept; later passes only swap
     * its target.
     */
    private LoginClickHandler mClickListener;
    // views
    private final LinearLayout mboundView0;

    // runtime
    private long mDirtyFlags = -1L;
    static {
        // There are ten slots. Index 0 is the root, 1 to 3 are the tagged clickable views, 4 is
        // the included title bar and 5 to 9 are the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
                0,
                new String[] {"title_bar"},
                new int[] {4},
                new int[] {R.layout.title_bar});
        // Views matched by id alone, each into the slot given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welcome_tao_tv, 5);
        sViewsWithIds.put(R.id.phone_tv, 6);
        // line1's id comes from the com.galnovel.statistics R class while the others use the app's
        // R; mapBindings matches on the id value either way.
        sViewsWithIds.put(com.galnovel.statistics.R.id.line1, 7);
        sViewsWithIds.put(R.id.password_tv, 8);
        sViewsWithIds.put(R.id.line2, 9);
    }
    /**
     * Binding of the included title bar from slot 4; it keeps its own dirty flags.
     */
    private final TitleBarBaseBinding mboundView4;
    public PasswordFormBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 10 must match the size given to IncludedLayouts, or indexes 5 to 9 fall outside the
        // bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 is the count of observed fields. Slots 1, 2, 7, 9, 8, 6, 3 and 5 follow the base
     * constructor's parameter order, and a cast that doesn't fit the layout fails with
     * ClassCastException.
     */
    private PasswordFormBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[9]
                , (android.widget.EditText) bindings[8]
                , (android.widget.EditText) bindings[6]
                , (com.app.taojj.merchant.view.drawable.RoundButton) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        // The lookup tags are cleared once the views are mapped. The root gets its own tag from
        // setRootTag.
        this.passwordEyeImage.setTag(null);
        this.confirmPasswordEyeImage.setTag(null);
        // Slot 4 holds a binding, not a view, because the title bar comes in through an include.
        this.mboundView4 = (TitleBarBaseBinding) bindings[4];
        // Registering the included binding lets its pending state and rebinds be driven from this
        // binding.
        setContainedBinding(mboundView4);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from there.
        setRootTag(root);
        // This replaces the initial -1 mask with the full-refresh bit 0x4, so the first pass binds
        // everything.
        invalidateAll();
    }

    /**
     * Bit 0x2 marks the title bar item dirty. Only the 0x6 check in executeBindings reads it.
     */
    public void setPresenter(ShareTarget Presenter) {
        // Stored in the base field titleBarItem; the id 1 here is the id that setVariable routes
        // to this setter.
        this.titleBarItem = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x1 marks the click source dirty, so the three listeners are reset on the next pass.
     */
    public void setViewModel(ItemClickListener ViewModel) {
        // Stored in the base field clickPresenter; the id 4 here matches setVariable.
        this.clickPresenter = ViewModel;
        synchronized(this) {
            // OR-ing keeps earlier bits. Calling setPresenter and then setViewModel before a pass
            // leaves 0x3, so both the 0x5 and 0x6 blocks run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((ItemClickListener) variable);
        }
        else if (1 == variableId) {
            setPresenter((ShareTarget) variable);
        }
        else {
            // Unknown ids store nothing and return false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setter that runs during this pass
        // sets its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so the pass works from one consistent set.
        com.app.taojj.merchant.actions.ItemClickListener viewModel = clickPresenter;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        com.app.taojj.merchant.actions.ShareTarget presenter = this.titleBarItem;

        // 0x5 is the view model bit 0x1 plus the full-refresh bit 0x4. A null view model leaves
        // the listener null.
        if ((dirtyFlags & 0x5L) != 0) {
                // The view model is non-null here, so withViewModel returns the shared handler
                // itself.
                if (viewModel != null) {
                    // read viewModel::onClick
                    androidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new LoginClickHandler()) : mClickListener).withViewModel(viewModel));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The same listener, or null, goes to all three views, which removes any earlier click
            // handler.
            this.passwordEyeImage.setOnClickListener(androidViewViewOnClickListener);
            this.confirmPasswordEyeImage.setOnClickListener(androidViewViewOnClickListener);
            this.submitButton.setOnClickListener(androidViewViewOnClickListener);
        }
        // 0x6 is the presenter bit 0x2 plus the full-refresh bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null presenter is forwarded as it is, leaving the title bar to bind null.
            this.mboundView4.setTitleBarItem(presenter);
        }
        // This runs on every pass, so the title bar's own pending changes are applied even when
        // only the click bits changed.
        executeBindingsOn(mboundView4);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed, because 0x4 alone passes both the 0x5 and 0x6 checks.
                mDirtyFlags = 0x4L;
        }
        // A full refresh also invalidates the included title bar.
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only this binding's flags; the title bar is asked outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending work here.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * One instance is kept in mClickListener and reused across passes. Only its target is swapped.
     */
    public static class LoginClickHandler implements android.view.View.OnClickListener {
        /**
         * Swapped on each pass that rebuilds the listener, so views already holding this handler
         * send clicks to the newest view model.
         */
        private ItemClickListener mViewModel;
        public LoginClickHandler withViewModel(ItemClickListener value) {
            this.mViewModel = value;
            // A null value yields null, so the result can go straight to setOnClickListener to
            // clear clicks.
            return mViewModel == null ? null : this;
        }
        /**
         * executeBindings only calls withViewModel with a non-null value, so mViewModel is set
         * whenever this handler is installed.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.mViewModel.onClick(arg0);
        }
    }
}
