/*
 * Concrete binding for the add-account list item: a round linear root with one text view found by
 * id. It declares no variables and updates no views, so its dirty flag only records whether a
 * binding pass has run since the last invalidation.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.app.taojj.merchant.view.drawable.RoundLinearLayout;
import com.huanshou.taojj.merchant.R;

public class ItemAddAccountBinding extends AddAccountBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.add_account_tv, 1);
    }

    // views
    private final RoundLinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public ItemAddAccountBinding(DataBindingComponent bindingComponent, View root) {
        // There are two slots: 0 is the root and 1 is the text view with id add_account_tv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemAddAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (RoundLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for every id while storing nothing, since executeBindings reads no
        // variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags is the whole pass. Afterwards hasPendingBindings returns false
            // until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
