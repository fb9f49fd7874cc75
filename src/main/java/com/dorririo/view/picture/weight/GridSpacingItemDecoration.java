/*
 * Spaces grid cells so that every gap between columns equals spacing and every cell gives up the
 * same width; includeEdge also adds the same margin around the outer edges.
 */
package com.dorririo.view.picture.weight;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 适用GridLayoutManager
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

	private int spacing;
	private int spanCount;
	private boolean includeEdge;

	public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		// Assumes each item takes one span, so the column comes straight from the adapter
		// position.
		int column = position % spanCount;
		if (includeEdge) {
			// With spanCount 3 and spacing 12, columns 0, 1 and 2 get left/right 12/4, 8/8 and
			// 4/12.
			outRect.left = spacing - column * spacing / spanCount;
			outRect.right = (column + 1) * spacing / spanCount;
			if (position < spanCount)
				outRect.top = spacing;
			outRect.bottom = spacing;
		} else {
			// With spanCount 3 and spacing 12, columns 0, 1 and 2 get left/right 0/8, 4/4 and 8/0,
			// so each gap is 12 and each cell loses 8; only rows after the first get a top gap.
			outRect.left = column * spacing / spanCount;
			outRect.right = spacing - (column + 1) * spacing / spanCount;
			if (position >= spanCount)
				outRect.top = spacing;
		}
	}
}
