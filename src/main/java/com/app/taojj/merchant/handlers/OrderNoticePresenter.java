/*
 * Shows order notices in a pull-to-refresh list, fetched ten at a time with a cursor. loadNotices
 * sends pageMessageId as the cursor, stores the response's lastMessageId and passes the page to
 * handleNotices. handleNotices fills or extends the adapter and moves the cursor to the id of the
 * last message received. A lastMessageId of "0" ends paging, and onRefresh clears both ids to
 * start again from the first page.
 */
package com.app.taojj.merchant.handlers;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.allen.library.RxHttpUtils;
import com.app.taojj.merchant.adapter.OrderNoticeAdapter;
import com.app.taojj.merchant.adapter.base.BaseRecyclerAdapter;
import com.app.taojj.merchant.recycler.RecyclerViewUtils;
import com.app.taojj.merchant.databinding.RefreshRecyclerBinding;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.LoadState;
import com.app.taojj.merchant.model.NoticeBean;
import com.app.taojj.merchant.model.OrderNoticeBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.view.EmptyStateView;
import com.huanshou.taojj.merchant.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class OrderNoticePresenter extends BaseBindingPresenter<RefreshRecyclerBinding> implements BaseRecyclerAdapter.OnLoadMoreListener,
        OnRefreshListener {

    /**
     * Cursor sent with each request; empty asks for the first page, and onLoadMore does nothing
     * while it is empty.
     */
    private String pageMessageId = "";
    /**
     * Copied from each successful response; "0" turns load-more off.
     */
    private String lastMessageId;
    private OrderNoticeAdapter adapter;

    /**
     * initRecyclerView must have run before a response is handled, since handleNotices uses the
     * adapter it creates.
     */
    public OrderNoticePresenter(RefreshRecyclerBinding binding) {
        super(binding);
        loadNotices(LoadState.FIRST_LOAD);
        initRecyclerView();
    }

    private void handleNotices(BaseBean<NoticeBean<OrderNoticeBean>> t, final LoadState loadState) {
        // An empty first page turns off pull-to-refresh and shows the empty-state view; the return
        // also skips the paging update, so the cursor stays empty.
        if (loadState == LoadState.FIRST_LOAD) {
            if (t.getData().getMessages().isEmpty()) {
                binding.refreshLayout.setEnableRefresh(false);
                EmptyStateView emptyStateView = new EmptyStateView(context);
                emptyStateView.setMode(31);
                emptyStateView.setImage(R.drawable.icon_message);
                emptyStateView.setText(R.string.no_notice);
                adapter.setEmptyView(emptyStateView);
                return;
            }
        }

        List<OrderNoticeBean> messages = t.getData().getMessages();
        // FIRST_LOAD, REFRESH_LOAD and CLICK_LOAD replace the list and end the pull indicator;
        // only LOAD_MORE appends.
        if (loadState != LoadState.LOAD_MORE) {
            binding.refreshLayout.finishRefresh();
            adapter.setNewData(messages);
        } else {
            adapter.startLoadMore();
            adapter.addData(messages);
        }

        // Load-more stays enabled until the server reports "0". The next cursor is then the id of
        // the last item just received (an empty page keeps it). For example, 10 messages ending in
        // id "m10" make the next request start from "m10".
        adapter.setLoadMoreEnabled(!"0".equals(lastMessageId));
        if (!"0".equals(lastMessageId) && !messages.isEmpty()) {
            pageMessageId = messages.get(messages.size() - 1).getMessageId();
        }
    }

    /**
     * Asks for 10 messages after pageMessageId, with the loading view only for FIRST_LOAD. On
     * failure the pull indicator is stopped and no message is shown.
     */
    private void loadNotices(final LoadState loadState) {
        RxHttpUtils.createApi(ApiService.class).getOrderNotices(10, pageMessageId)
                .compose(LoadingTransformer.forView(loadState == LoadState.FIRST_LOAD ? getBinding().loadingView : null))
                .subscribe(new LoadingObserver<BaseBean<NoticeBean<OrderNoticeBean>>>(context, loadState == LoadState.FIRST_LOAD ? getBinding().loadingView : null) {
                    @Override
                    protected void handleData(BaseBean<NoticeBean<OrderNoticeBean>> t) {
                        if (t.success()) {
                            lastMessageId = t.getLastMessageId();
                            handleNotices(t, loadState);
                        } else {
                            binding.refreshLayout.finishRefresh();
                        }
                    }

                    // Retries as CLICK_LOAD from the current cursor, so the returned page replaces
                    // the list and no loading view appears.
                    @Override
                    public void retry() {
                        super.retry();
                        loadNotices(LoadState.CLICK_LOAD);
                    }
                });
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = getBinding().recyclerView;
        RecyclerViewUtils.setLinearLayoutManager(recyclerView, RecyclerView.VERTICAL);

        // Starts with no data; handleNotices supplies the rows.
        adapter = new OrderNoticeAdapter(null);
        adapter.enableLoadMore(this, recyclerView);
        binding.refreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore() {

        // No request is made until a cursor exists, for example before the first page arrives or
        // right after a refresh clears it.
        if (!TextUtils.isEmpty(pageMessageId))
            loadNotices(LoadState.LOAD_MORE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing lastMessageId keeps an earlier "0" from holding load-more off; clearing
        // pageMessageId makes the request fetch the first page again.
        lastMessageId = "";
        pageMessageId = "";
        loadNotices(LoadState.REFRESH_LOAD);
    }
}
