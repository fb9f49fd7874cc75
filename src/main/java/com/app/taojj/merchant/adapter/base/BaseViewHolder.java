package com.app.taojj.merchant.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * Holder that caches child view lookups. Its adapter is set by createHolderForViewType.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private BaseRecyclerAdapter adapter;
    /**
     * Deprecated! Do not use it any more. use {@link #itemView } instead
     */
    @Deprecated
    public View rootView;

    private final SparseArray<View> views;
    private final LinkedHashSet<Integer> childClickViewIds;
    private final LinkedHashSet<Integer> childLongClickViewIds;
    private final HashSet<Integer> pendingViewIds;

    public BaseViewHolder(View view) {
        super(view);
        views = new SparseArray<>();
        childClickViewIds = new LinkedHashSet<>();
        childLongClickViewIds = new LinkedHashSet<>();
        pendingViewIds = new HashSet<>();
        rootView = view;
    }

    protected BaseViewHolder setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * Shows or hides (GONE) the child view with the given id.
     *
     * @param viewId  The view id.
     * @param visible Whether the view is visible.
     * @return self
     */
    public BaseViewHolder setChildVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // findView gives null for an id that is not in itemView, so the id must exist.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Finds the child view with the given id, caching the lookup.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A missing id is stored as null and searched for again on every later call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast. A wrong T fails only where the caller uses the result.
        return (T) view;
    }

}
