package com.app.taojj.merchant.recycler;

import android.util.SparseIntArray;

import java.util.List;

/**
 * A MultiTypeDelegate is used to map the entity type to the specific layout resources.
 */
public abstract class MultiTypeDelegate<T> {
    private SparseIntArray viewTypes = new SparseIntArray();

    /**
     * Never called with null; getItemViewType handles null items before reaching this.
     */
    protected abstract int getItemType(T t);

    /**
     * According to the view type return the associated layout, 404 if there is none
     */
    public final int getLayoutId(int viewType) {
        // Unmapped view types fall back to 404 rather than 0.
        return viewTypes.get(viewType, 404);
    }

    /**
     * check the item type, -255 for a null item
     */
    public final int getItemViewType(List<T> data, int index) {
        // An index outside the list throws here; a null entry maps to -255 without asking the
        // subclass.
        T item = data.get(index);
        if (null != item) {
            return getItemType(item);
        }
        return -255;
    }
}
