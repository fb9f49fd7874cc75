/*
 * Drives the shop home screen. It loads the shop summary and the red-dot flags on construction and
 * again on pull-to-refresh, binds the summary, colours the three score fields and decides whether
 * the analysis badge is shown. The full loading view appears only on the first load; on a refresh
 * the pull indicator is finished when the summary response arrives. The badge state lives in
 * UserPrefs, so it carries over between launches.
 */
package com.app.taojj.merchant.handlers;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.app.taojj.merchant.databinding.HomeShopItemBinding;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.HomeShopBean;
import com.app.taojj.merchant.model.LoadState;
import com.app.taojj.merchant.model.RedDotBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.UserPrefs;
import com.huanshou.taojj.merchant.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class HomeStatsPresenter extends BaseBindingPresenter<HomeShopItemBinding> implements OnRefreshListener {

    public HomeStatsPresenter(HomeShopItemBinding binding) {
        super(binding);
        loadHomeData(LoadState.FIRST_LOAD);
        getBinding().refreshLayout.setOnRefreshListener(this);
        loadRedDots();
    }

    /**
     * An empty score shows the placeholder in the dark colour. Otherwise the colour follows the
     * value: 4.7 or more is red, 4.4 up to below 4.7 is dark, and lower is green, so "4.5" is dark
     * and "4.2" green. A value that does not parse as a number leaves the view as it was, because
     * the exception is thrown before setText.
     */
    private void setScoreText(TextView view, String score) {

        if (ObjectUtils.isEmpty(score)) {
            view.setText("暂无");
            view.setTextColor(ContextCompat.getColor(context, R.color.dark_color));
        } else {
            try {
                view.setTextColor(Double.parseDouble(score) >= 4.7 ? ContextCompat.getColor(context, R.color.home_red) :
                        Double.parseDouble(score) >= 4.4 ? ContextCompat.getColor(context, R.color.dark_color) :
                                ContextCompat.getColor(context, R.color.home_green));
                view.setText(score);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A time that differs from the stored one is saved, the open flag is set to true and the badge
     * is shown. For the same time, the badge shows only while the stored open flag is still true;
     * nothing in this class sets it back to false.
     */
    private void updateNewBadge(String analyzeTime) {

        if (!UserPrefs.getAnalyzeData(context, "").equals(analyzeTime)) {
            UserPrefs.setAnalyzeData(context, analyzeTime);
            UserPrefs.setOpenAnalyzeData(context, true);
        } else {
            if (!UserPrefs.getOpenAnalyzeData(context, false)) {
                getBinding().unreadAnalysisTv.setVisibility(View.GONE);
                return;
            }
        }

        getBinding().unreadAnalysisTv.setVisibility(View.VISIBLE);
    }

    /**
     * Runs without a loading view; a failed response leaves both dots as they were, and a
     * successful one expects non-null data.
     */
    public void loadRedDots() {

        RxHttpUtils.createApi(ApiService.class).getRedDot()
                .compose(LoadingTransformer.applySchedulers())
                .subscribe(new LoadingObserver<BaseBean<RedDotBean>>(context) {
                    @Override
                    protected void handleData(BaseBean<RedDotBean> t) {
                        if (t.success()) {
                            // unreadShip follows the not-sent tip and unreadRefund follows the refund
                            // tip. Each is hidden when its flag is false.
                            getBinding().unreadShip.setVisibility(t.getData().isNotSendTip() ? View.VISIBLE : View.GONE);
                            getBinding().unreadRefund.setVisibility(t.getData().isNotRefundTip() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /**
     * Both requests are sent again, but only the summary response calls finishRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        loadHomeData(LoadState.REFRESH_LOAD);
        loadRedDots();
    }

    /**
     * The loading view is passed only for FIRST_LOAD, so a refresh does not cover the screen.
     */
    public void loadHomeData(final LoadState loadState) {

        RxHttpUtils.createApi(ApiService.class).getHomeShop()
                .compose(LoadingTransformer.forView(loadState == LoadState.FIRST_LOAD ? binding.loadingView : null))
                .subscribe(new LoadingObserver<BaseBean<HomeShopBean>>(context, loadState == LoadState.FIRST_LOAD ? binding.loadingView : null) {
                    @Override
                    protected void handleData(BaseBean<HomeShopBean> t) {

                        // Called before the success check, so a failed response still ends the
                        // pull indicator.
                        getBinding().refreshLayout.finishRefresh();

                        if (t.success()) {
                            HomeShopBean data = t.getData();
                            // Empty data leaves the previous bindings, badge and scores in place.
                            if (ObjectUtils.isNotEmpty(data)) {
                                binding.setHomeShop(data);
                                updateNewBadge(data.getAnalyzeTime());
                                setScoreText(binding.descriptionMatchTv, data.getScoreDescribe());
                                setScoreText(binding.sellerServiceTv, data.getScoreService());
                                setScoreText(binding.logisticsServiceTv, data.getScoreLogistics());
                            }
                        } else com.allen.library.util.ToastUtils.showShort(t.getMessage());
                    }

                    // A retry always reloads as FIRST_LOAD, which brings the loading view back.
                    @Override
                    public void retry() {
                        super.retry();
                        loadHomeData(LoadState.FIRST_LOAD);
                    }
                });
    }
}
