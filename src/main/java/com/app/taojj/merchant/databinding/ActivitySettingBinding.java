/*
 * Concrete binding for the settings screen. It covers a constraint root with an included title
 * bar, the account-safety text, a related row and a logout button, plus an item layout, an arrow
 * and a version text found by id. Dirty bit 1 tracks the click handler, bit 2 the presenter and
 * bit 4 a full invalidation. executeBindings wraps the handler in one reusable
 * SettingClickListener shared by three views, passes the presenter to the title bar, then runs the
 * title bar's own bindings.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.actions.ShareTarget;
import com.app.taojj.merchant.view.drawable.RoundButton;
import com.app.taojj.merchant.view.drawable.RoundLinearLayout;
import com.huanshou.taojj.merchant.R;

public class ActivitySettingBinding extends SettingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eight slots. Slot 0 is the root, 1 to 3 are tagged views, the title_bar
        // include takes slot 4, and slots 5 to 7 are views located by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{4}, new int[]{R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_layout, 5);
        sViewsWithIds.put(R.id.version_arrow, 6);
        sViewsWithIds.put(R.id.version_tv, 7);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final TitleBarBaseBinding titleBar;
    // listeners
    private SettingClickListener clickListener;

    private long dirtyFlags = -1L;

    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (RoundButton) bindings[3],
                (RelativeLayout) bindings[2],
                (RoundLinearLayout) bindings[5],
                (ImageView) bindings[6],
                (TextView) bindings[7]);
        // Clears the binding tags that the mapping step used to find these views.
        this.accountSafeTv.setTag(null);
        this.logoutButton.setTag(null);
        this.titleBar = (TitleBarBaseBinding) bindings[4];
        // Registers the title bar as a child binding contained in this one.
        this.setContainedBinding(this.titleBar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relateLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setPresenter(ShareTarget presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 2 is the presenter bit, read through mask 6.
            dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setClickHandler(ItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Bit 1 is the click-handler bit, read through mask 5.
            dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setClickHandler((ItemClickListener) variable);
        } else if (1 == variableId) {
            setPresenter((ShareTarget) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SettingClickListener viewPresenterOnClickAndroidViewViewOnClickListener = null;
        ItemClickListener clickHandler = this.clickHandler;
        ShareTarget presenter = this.presenter;

        // Mask 5 is bit 1 (handler) or bit 4 (invalidateAll). The listener object is created once
        // and reused, with only its handler rebound. If the handler is null, the local stays null.
        if ((dirtyFlags & 5L) != 0L) {
            if (clickHandler != null) {
                if (this.clickListener == null) {
                    this.clickListener = new SettingClickListener();
                    viewPresenterOnClickAndroidViewViewOnClickListener = this.clickListener;
                } else {
                    viewPresenterOnClickAndroidViewViewOnClickListener = this.clickListener;
                }
                viewPresenterOnClickAndroidViewViewOnClickListener = viewPresenterOnClickAndroidViewViewOnClickListener.bind(clickHandler);
            }
        }

        // This runs under the same mask, so a null handler clears the click listeners on all three
        // views instead of leaving earlier ones attached.
        if ((dirtyFlags & 5L) != 0L) {
            this.accountSafeTv.setOnClickListener(viewPresenterOnClickAndroidViewViewOnClickListener);
            this.logoutButton.setOnClickListener(viewPresenterOnClickAndroidViewViewOnClickListener);
            this.relateLayout.setOnClickListener(viewPresenterOnClickAndroidViewViewOnClickListener);
        }

        // Mask 6 is bit 2 (presenter) or bit 4. For example, after only setClickHandler the flags
        // are 1, and 1 & 6 = 0, so the title bar is left alone.
        if ((dirtyFlags & 6L) != 0L) {
            this.titleBar.setTitleBarItem(presenter);
        }

        executeBindingsOn(this.titleBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forwards each click to the bound ItemClickListener together with the clicked view. Because
     * one instance serves three views, that view is what tells them apart.
     */
    public static class SettingClickListener implements View.OnClickListener {
        private ItemClickListener clickHandler;

        public SettingClickListener bind(ItemClickListener clickHandler) {
            this.clickHandler = clickHandler;
            // Returning null for a null handler lets the caller install no listener rather than
            // one that forwards to nothing.
            return (clickHandler == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            clickHandler.onClick(arg0);
        }
    }
}
