/*
 * Concrete binding for a screen with a LinearLayout root holding an included title bar and a
 * RecyclerView. The constructor maps the inflated views into a three-slot array, hands the list
 * and the title bar binding to the base class, then invalidates everything. Only the presenter
 * setter marks the binding dirty. On the next executeBindings the presenter is pushed into the
 * title bar, and the title bar's own bindings run right after.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.actions.ShareTarget;
import com.app.taojj.merchant.handlers.AccountSwitchPresenter;
import com.huanshou.taojj.merchant.R;

public class ActivityRecycleBinding extends RecycleBaseBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, and the title_bar layout included in it takes slot 1; the list view
        // found by id takes slot 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{1}, new int[]{R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycleView, 2);
    }

    // views
    private final LinearLayout rootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with bit 16.
     */
    private long dirtyFlags = -1L;

    public ActivityRecycleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityRecycleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (TitleBarBaseBinding) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setPresenter(ShareTarget presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 4 is the presenter bit; executeBindings tests it through mask 0x14.
            dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setClickHandler(ItemClickListener clickHandler) {
        // Only stored: no dirty bit is set and no rebind is requested.
        this.clickHandler = clickHandler;
    }

    public void setListViewModel(AccountSwitchPresenter listViewModel) {
        this.listViewModel = listViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setClickHandler((ItemClickListener) variable);
        } else if (1 == variableId) {
            setPresenter((ShareTarget) variable);
        } else if (5 == variableId) {
            setListViewModel((AccountSwitchPresenter) variable);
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
            this.dirtyFlags = 0;
        }
        ShareTarget presenter = this.presenter;
        // Mask 0x14 is bit 4 (presenter) or bit 16 (invalidateAll). For example, after
        // setPresenter alone the flags are 4, and 4 & 0x14 = 4, so the title bar receives the new
        // presenter.
        if ((dirtyFlags & 0x14L) != 0L) {
            this.titleBar.setTitleBarItem(presenter);
        }
        // Runs the title bar's pending bindings in the same pass, so its views show the item just
        // set.
        executeBindingsOn(this.titleBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        // The included title bar is invalidated too, because hasPendingBindings and
        // executeBindings also cover it.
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
}
