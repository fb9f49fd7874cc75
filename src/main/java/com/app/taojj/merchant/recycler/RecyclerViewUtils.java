/*
 * Gives a RecyclerView a LinearLayoutManager in the requested orientation, built from the view's
 * own context.
 */
package com.app.taojj.merchant.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtils {
    public static void setLinearLayoutManager(RecyclerView recyclerView,int orientation) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(orientation);
        // Declares that adapter content changes do not alter the view's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }
}
