/*
 * One page of the goods tabs. newInstance stores a query type under "goodsQueryType" in the
 * fragment arguments, and createBindingHandler passes those arguments and the binding to
 * GoodsListPresenter, which does the loading. The scroll-top button jumps the list back to
 * position 0.
 */
package com.app.taojj.merchant.shop;

import android.os.Bundle;
import android.view.View;

import com.app.taojj.merchant.base.BaseBindingFragment;
import com.app.taojj.merchant.databinding.RefreshListBinding;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.handlers.GoodsListPresenter;
import com.huanshou.taojj.merchant.R;

public class GoodsListFragment extends BaseBindingFragment<RefreshListBinding>{

    public static GoodsListFragment newInstance(String goodsQueryType) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putString("goodsQueryType", goodsQueryType);
        // The value is kept in arguments rather than a field because the framework restores
        // arguments when it re-creates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_info;
    }

    @Override
    public BaseBindingPresenter createBindingHandler() {
        return new GoodsListPresenter(getBinding(), getArguments());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.scroll_top_iv){
            getBinding().recyclerView.scrollToPosition(0);
        }
    }
}
