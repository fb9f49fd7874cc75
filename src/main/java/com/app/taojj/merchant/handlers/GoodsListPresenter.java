/*
 * Shows a paged goods list for the query type passed in the Bundle, with pull-to-refresh and
 * load-more. The constructor reads the arguments, builds the RecyclerView and adapter, adds a
 * scroll listener and starts the first request. loadData asks for page nextPage. On success it
 * stores the next page number from the response, and handleResult shows an empty view, replaces
 * the list or appends to it. nextPage is the shared paging state: a refresh resets it to 1, and a
 * value of 0 turns load-more off and makes onLoadMore skip.
 */
package com.app.taojj.merchant.handlers;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.app.taojj.merchant.adapter.GoodsAdapter;
import com.app.taojj.merchant.adapter.base.BaseRecyclerAdapter;
import com.app.taojj.merchant.recycler.RecyclerViewUtils;
import com.app.taojj.merchant.databinding.BaseMerchantBinding;
import com.app.taojj.merchant.databinding.RefreshListBinding;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.GoodsItemBean;
import com.app.taojj.merchant.model.LoadState;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.view.EmptyStateView;
import com.huanshou.taojj.merchant.R;

import java.util.List;

public class GoodsListPresenter extends BaseBindingPresenter<RefreshListBinding> implements BaseRecyclerAdapter.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    private String goodsQueryType;

    /**
     * Page to request next. It starts at 1, takes the response's next-page value after each
     * successful load, and a value of 0 or below means no further page.
     */
    private int nextPage = 1;

    private GoodsAdapter adapter;

    public GoodsListPresenter(RefreshListBinding binding, Bundle params) {
        super(binding);
        // params must not be null. The query type must be read before initList, because the
        // adapter is built with it.
        readArguments(params);
        initList();
        initListener();
        // initList must run before this request, because the response handler writes into the
        // adapter it creates.
        loadData(LoadState.FIRST_LOAD);
    }

    private void readArguments(Bundle bundle) {
        goodsQueryType = bundle.getString("goodsQueryType");
    }

    private void handleResult(BaseBean<List<GoodsItemBean>> data, LoadState loadState) {
        // The footer is inflated once, on the first non-empty page. The footer count check stops
        // it being added again on later pages.
        if (!data.getData().isEmpty() && adapter.getFooterLayoutCount() == 0) {
            BaseMerchantBinding merchantBinding = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.goods_bottom_layout, binding.recyclerView, false);
            adapter.addFooterView(merchantBinding.getRoot());
        }
        // 空状态处理
        if (loadState == LoadState.FIRST_LOAD && data.getData().isEmpty()) {
            binding.refreshLayout.setEnableRefresh(false);
            EmptyStateView emptyView = new EmptyStateView(context);
            emptyView.setType(31);
            emptyView.setIcon(R.drawable.icon_nogoods);
            emptyView.setText(R.string.no_goods);
            adapter.setEmptyView(emptyView);
        } else {
            // FIRST_LOAD and REFRESH_LOAD replace the list and finish the refresh indicator.
            // LOAD_MORE appends.
            if (loadState != LoadState.LOAD_MORE) {
                binding.refreshLayout.finishRefresh();
                adapter.setNewData(data.getData());
            } else {
                adapter.startLoadMore();
                adapter.addData(data.getData());
            }
            // nextPage was already updated from the response. For example, a response with next
            // page 3 keeps load-more on, and one with 0 turns it off.
            adapter.setLoadMoreEnabled(nextPage != 0);
        }
    }

    private void loadData(final LoadState loadState) {
        com.allen.library.RxHttpUtils.createApi(ApiService.class)
                .getGoodsList(goodsQueryType, nextPage)
                .compose(LoadingTransformer.forView(loadState == LoadState.FIRST_LOAD ? getBinding().loadingView : null))
                .subscribe(new LoadingObserver<BaseBean<List<GoodsItemBean>>>(context, loadState == LoadState.FIRST_LOAD ? getBinding().loadingView : null) {
                    @Override
                    protected void handleData(BaseBean<List<GoodsItemBean>> data) {
                        // nextPage changes only on a successful response. After a failure the same
                        // page is requested again, and a refresh still finishes its indicator.
                        if (data.success()) {
                            nextPage = data.getNextPage();
                            handleResult(data, loadState);
                        } else {
                            binding.refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void initListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on initList having set a linear layout manager on this
                // RecyclerView.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // The action image appears once the first fully visible item is past position 10,
                // for example at position 11, and hides again when scrolled back.
                binding.actionImage.setVisibility(firstVisibleItem > 10 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initList() {
        RecyclerView recyclerView = getBinding().recyclerView;
        RecyclerViewUtils.setLinearLayoutManager(recyclerView, RecyclerView.VERTICAL);
        // The adapter starts with no data. The first successful response fills it through
        // setNewData.
        adapter = new GoodsAdapter(null, goodsQueryType);
        adapter.enableLoadMore(this, recyclerView);
        binding.refreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore() {
        if (nextPage > 0) {
            loadData(LoadState.LOAD_MORE);
        }
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The page is reset before the request, so a refresh always fetches page 1 and
        // handleResult replaces the list.
        nextPage = 1;
        loadData(LoadState.REFRESH_LOAD);
    }

}
