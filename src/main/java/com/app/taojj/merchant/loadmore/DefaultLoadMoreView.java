/*
 * Supplies the layout and child view ids that LoadMoreView uses to show the loading, failed,
 * no-goods and end states. Generated resource ids are non-zero, so LoadMoreView's zero-id checks
 * never skip these views.
 */
package com.app.taojj.merchant.loadmore;

import com.huanshou.taojj.merchant.R;

/**
 * 加载更多view
 */
public final class DefaultLoadMoreView extends LoadMoreView {
    @Override
    public int getLoadMoreLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getNoGoodsViewId() {
        return R.id.layout_no_goods_no_more;
    }


    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
