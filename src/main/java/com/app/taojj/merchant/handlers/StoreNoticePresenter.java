/*
 * Shows store notices in a pull-to-refresh list, paged ten at a time with a message-id cursor.
 * Each successful response stores lastMessageId and goes to handleNotices. handleNotices replaces
 * or extends the adapter's rows and moves pageMessageId to the last message received. A
 * lastMessageId of "0" means no further pages, and a refresh resets both ids to start over from
 * the first page.
 */
package com.app.taojj.merchant.handlers;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.allen.library.RxHttpUtils;
import com.app.taojj.merchant.adapter.StoreNoticeAdapter;
import com.app.taojj.merchant.adapter.base.BaseRecyclerAdapter;
import com.app.taojj.merchant.recycler.RecyclerViewUtils;
import com.app.taojj.merchant.databinding.RefreshRecyclerBinding;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.LoadState;
import com.app.taojj.merchant.model.NoticeBean;
import com.app.taojj.merchant.model.StoreNoticeBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.view.EmptyStateView;
import com.huanshou.taojj.merchant.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class StoreNoticePresenter extends BaseBindingPresenter<RefreshRecyclerBinding> implements BaseRecyclerAdapter.OnLoadMoreListener,
        OnRefreshListener {

    /**
     * Cursor for the next request; empty fetches the first page and blocks onLoadMore.
     */
    private String pageMessageId = "";
    /**
     * Taken from each successful response; "0" stops paging.
     */
    private String lastMessageId;
    private StoreNoticeAdapter adapter;

    /**
     * The adapter from initRecyclerView must exist before the response is handled, since
     * handleNotices writes into it.
     */
    public StoreNoticePresenter(RefreshRecyclerBinding binding) {
        super(binding);
        loadNotices(LoadState.FIRST_LOAD);
        initRecyclerView();
    }

    private void handleNotices(BaseBean<NoticeBean<StoreNoticeBean>> t, final LoadState loadState) {
        // With no messages on the first load, pull-to-refresh is turned off and the empty-state
        // view replaces the list; returning early leaves the cursor empty, so load-more never
        // fires.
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

        List<StoreNoticeBean> messages = t.getData().getMessages();
        // Every state except LOAD_MORE replaces the rows and stops the pull indicator; LOAD_MORE
        // appends.
        if (loadState != LoadState.LOAD_MORE) {
            binding.refreshLayout.finishRefresh();
            adapter.setNewData(messages);
        } else {
            adapter.startLoadMore();
            adapter.addData(messages);
        }

        // The cursor moves only while paging continues and the page has items. For example, a page
        // ending with id "s10" makes the next request start after "s10".
        adapter.setLoadMoreEnabled(!"0".equals(lastMessageId));
        if (!"0".equals(lastMessageId) && !messages.isEmpty()) {
            pageMessageId = messages.get(messages.size() - 1).getMessageId();
        }
    }

    /**
     * Requests 10 notices after the cursor; only FIRST_LOAD shows the loading view. A failed
     * response stops the pull indicator and toasts the server message.
     */
    private void loadNotices(final LoadState loadState) {
        RxHttpUtils.createApi(ApiService.class).getStoreNotices(10, pageMessageId)
                .compose(LoadingTransformer.forView(loadState == LoadState.FIRST_LOAD ? getBinding().loadingView : null))
                .subscribe(new LoadingObserver<BaseBean<NoticeBean<StoreNoticeBean>>>(context, loadState == LoadState.FIRST_LOAD ? getBinding().loadingView : null) {
                    @Override
                    protected void handleData(BaseBean<NoticeBean<StoreNoticeBean>> t) {
                        if (t.success()) {
                            lastMessageId = t.getLastMessageId();
                            handleNotices(t, loadState);
                        } else {
                            binding.refreshLayout.finishRefresh();
                            com.allen.library.util.ToastUtils.showShort(t.getMessage());
                        }
                    }

                    // CLICK_LOAD keeps the current cursor and replaces the rows with the returned
                    // page, without the loading view.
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

        // No initial rows; the first response fills them.
        adapter = new StoreNoticeAdapter(null);
        adapter.enableLoadMore(this, recyclerView);
        binding.refreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore() {

        // Ignored until a cursor is set, which happens only after a non-empty page arrives.
        if (!TextUtils.isEmpty(pageMessageId))
            loadNotices(LoadState.LOAD_MORE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both ids are cleared, so a previous "0" no longer blocks paging and the request starts
        // from the first page.
        lastMessageId = "";
        pageMessageId = "";
        loadNotices(LoadState.REFRESH_LOAD);
    }
}
