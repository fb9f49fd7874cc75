/*
 * Loads important notices 10 at a time with cursor paging, with pull-to-refresh, load-more and
 * tap-to-open. loadData sends messageCursor. On success it stores the response's lastMessageId,
 * and handleResult shows an empty view, replaces the list or appends to it. It then turns
 * load-more off when lastMessageId is "0" and otherwise moves the cursor to the last item's id.
 * Tapping an item records statistics, opens its page in a web view and marks it read. A refresh
 * clears both the cursor and lastMessageId.
 */
package com.app.taojj.merchant.handlers;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.galnovel.statistics.bean.StatisticParams;
import com.app.taojj.merchant.adapter.ImportantNoticeAdapter;
import com.app.taojj.merchant.adapter.base.BaseRecyclerAdapter;
import com.app.taojj.merchant.recycler.RecyclerViewUtils;
import com.app.taojj.merchant.databinding.RefreshRecyclerBinding;
import com.app.taojj.merchant.fragment.NoticeFragment;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.ImportantNoticeBean;
import com.app.taojj.merchant.model.LoadState;
import com.app.taojj.merchant.model.NoticeBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.view.EmptyStateView;
import com.huanshou.taojj.merchant.R;

import java.util.List;

public class NoticeListPresenter extends BaseBindingPresenter<RefreshRecyclerBinding> implements BaseRecyclerAdapter.OnItemClickListener, BaseRecyclerAdapter.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    private ImportantNoticeAdapter adapter;

    /**
     * An empty cursor requests the first page. onLoadMore does nothing while the cursor is empty.
     */
    private String messageCursor = "";

    private NoticeFragment tracker;

    /**
     * "0" from the server means there are no more notices. Each successful response overwrites it.
     */
    private String lastMessageId;

    public NoticeListPresenter(NoticeFragment tracker, RefreshRecyclerBinding binding) {
        super(binding);
        this.tracker = tracker;
        // The request starts before initList creates the adapter. handleResult writes into that
        // adapter, so this depends on the response arriving after the constructor returns.
        loadData(LoadState.FIRST_LOAD);
        initList();
    }

    private void handleResult(BaseBean<NoticeBean<ImportantNoticeBean>> data, LoadState loadState) {
        // Only an empty first load shows the empty view and disables refresh. An empty refresh or
        // retry replaces the list with the empty data.
        if (loadState == LoadState.FIRST_LOAD && data.getData().getMessages().isEmpty()) {
            binding.refreshLayout.setEnableRefresh(false);
            EmptyStateView emptyView = new EmptyStateView(context);
            emptyView.setType(31);
            emptyView.setIcon(R.drawable.icon_message);
            emptyView.setText(R.string.no_notice);
            adapter.setEmptyView(emptyView);
        } else {
            List<ImportantNoticeBean> messages = data.getData().getMessages();
            // FIRST_LOAD, REFRESH_LOAD and the CLICK_LOAD used by retry all replace the list. Only
            // LOAD_MORE appends.
            if (loadState != LoadState.LOAD_MORE) {
                binding.refreshLayout.finishRefresh();
                adapter.setNewData(messages);
            } else {
                adapter.startLoadMore();
                adapter.addData(messages);
            }
            // Example: lastMessageId "0" turns load-more off and leaves the cursor unchanged. Any
            // other id keeps it on.
            adapter.setLoadMoreEnabled(!"0".equals(lastMessageId));
            if (!"0".equals(lastMessageId) && !messages.isEmpty()) {
                // The cursor becomes the id of this page's last item, which the next request
                // sends. An empty page keeps the cursor.
                messageCursor = messages.get(messages.size() - 1).getMessageId();
            }
        }
    }

    private void loadData(final LoadState loadState) {
        com.allen.library.RxHttpUtils.createApi(ApiService.class)
                .getImportantNotices(10, messageCursor)
                .compose(LoadingTransformer.forView(loadState == LoadState.FIRST_LOAD ? getBinding().loadingView : null))
                .subscribe(new LoadingObserver<BaseBean<NoticeBean<ImportantNoticeBean>>>(context, loadState == LoadState.FIRST_LOAD ? getBinding().loadingView : null) {
                    @Override
                    protected void handleData(BaseBean<NoticeBean<ImportantNoticeBean>> data) {
                        if (data.success()) {
                            lastMessageId = data.getLastMessageId();
                            handleResult(data, loadState);
                        } else {
                            // On a failed response the refresh indicator is still finished, and
                            // the cursor and list stay as they were.
                            binding.refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void retry() {
                        super.retry();
                        // A retry reloads with CLICK_LOAD, which shows no loading view and
                        // replaces the list rather than appending to it.
                        loadData(LoadState.CLICK_LOAD);
                    }
                });
    }

    private void initList() {
        RecyclerView recyclerView = getBinding().recyclerView;
        RecyclerViewUtils.setLinearLayoutManager(recyclerView, RecyclerView.VERTICAL);
        adapter = new ImportantNoticeAdapter(null);
        adapter.enableLoadMore(this, recyclerView);
        binding.refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore() {
        if (!TextUtils.isEmpty(messageCursor)) {
            loadData(LoadState.LOAD_MORE);
        }
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter baseAdapter, View view, int position) {
        // A null item ignores the click.
        ImportantNoticeBean item = (ImportantNoticeBean) baseAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // The "view" statistic is recorded before navigation and the "pv" statistic after it, both
        // keyed by the message id.
        tracker.aspectOnView(new StatisticParams(context, "view", null, item.getMessageId()));
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/webViewActivity")
                .withString("h5_url", item.getH5url())
                .withString("webParam", item.getMessageId())
                .navigation();
        tracker.aspectOnView(new StatisticParams(context, "pv", null, item.getMessageId()));
        // The read flag is changed only in the local item and that row is redrawn.
        item.setIsReaded("1");
        baseAdapter.notifyItemChanged(position);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Both are cleared so the refresh requests from the first notice and load-more stays off
        // until a new cursor is set.
        lastMessageId = "";
        messageCursor = "";
        loadData(LoadState.REFRESH_LOAD);
    }

}
