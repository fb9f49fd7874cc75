/*
 * Merchant home screen. Click handlers route through ARouter to the goods, order and web pages and
 * log a statistic for each, while HomeStatsPresenter backs the binding. The fragment is registered
 * with the default EventBus from initData until onDestroy. In that window refreshData reloads the
 * red dots and home data on event code 65537, which OrderInfoActivity posts after its order list
 * loads successfully. Statistic requests passed to aspectOnView are answered by getStatisticInfo,
 * which tags them with the params' pageName, or "home" when that is empty.
 */
package com.app.taojj.merchant.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.base.BaseBindingFragment;
import com.app.taojj.merchant.databinding.HomeShopItemBinding;
import com.app.taojj.merchant.dialog.CommonPopDialog;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.handlers.HomeStatsPresenter;
import com.app.taojj.merchant.model.Event;
import com.app.taojj.merchant.model.LoadState;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.UserPrefs;
import com.huanshou.taojj.merchant.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/shop/homeFragment")
public class HomeFragment extends BaseBindingFragment<HomeShopItemBinding> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Paired with the unregister in onDestroy; without that call the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public StatisticInfo getStatisticInfo(StatisticParams params) {
        // Unlike the activities, this guard checks isDetached rather than isFinishing.
        if (ObjectUtils.isEmpty(params) || ObjectUtils.isEmpty(params.elementId) || isDetached()) {
            return null;
        }

        StatisticInfo info = BaseInfoFactory.createBaseInfo(getActivity());
        String elementId = params.elementId;
        if (TextUtils.isEmpty(elementId)) {
            return null;
        }
        // The action is always "tap" here, whereas the activities map "pv" to "view".
        info.setCommonParams(TextUtils.isEmpty(params.pageName) ? "home" : params.pageName, elementId, "tap");

        return info;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Override
    public BaseBindingPresenter createBindingHandler() {
        return new HomeStatsPresenter(getBinding());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Stays null for any view id not listed below, so no event is logged for it.
        StatisticParams info = null;
        switch (v.getId()) {
            case R.id.in_sale_layout:
                // goodsType "1" opens the goods page on its first (on-sale) tab; "2" in
                // has_removed_layout opens the second.
                ARouter.getInstance().build("/shop/goodsInfoActivity").withString("goodsType", "1").navigation();
                info = new StatisticParams("sale");
                break;
            case R.id.under_review_layout:
                // Only logged; this case opens no page.
                info = new StatisticParams("review");
                break;
            case R.id.wait_ship_tv:
                // Both the wait-ship and wait-refund entries open the same order page with no
                // extras.
                ARouter.getInstance().build("/shop/orderInfoActivity").navigation();
                info = new StatisticParams("nodeliver");
                break;
            case R.id.wait_refund_tv:
                ARouter.getInstance().build("/shop/orderInfoActivity").navigation();
                info = new StatisticParams("refund");
                break;
            case R.id.has_removed_layout:
                ARouter.getInstance().build("/shop/goodsInfoActivity").withString("goodsType", "2").navigation();
                info = new StatisticParams("removed");
                break;
            case R.id.question_mark_iv:
                showApproveDialog();
                info = new StatisticParams("review_prompt");
                break;
            case R.id.goods_info_text:
                // With no goodsType extra, the goods page stays on its default first tab.
                ARouter.getInstance().build("/shop/goodsInfoActivity").navigation();
                info = new StatisticParams("goods_information");
                break;
            case R.id.order_info_text:
                ARouter.getInstance().build("/shop/orderInfoActivity").navigation();
                info = new StatisticParams("order_information");
                break;
            case R.id.manage_analysis_tv:
                // The flag is cleared before the null checks, so it is cleared even when no shop
                // data is bound and nothing opens.
                UserPrefs.setOpenAnalyzeData(context, false);
                // The shop data may not be bound yet. In that case no URL is available, nothing
                // opens, and the unread badge stays visible.
                if (null != getBinding() && null != getBinding().getHomeShop()) {
                    ARouter.getInstance().build("/user/webViewActivity")
                            .withString("h5_url", getBinding().getHomeShop().getUrlStatement()).navigation();
                    getBinding().unreadAnalysisTv.setVisibility(View.GONE);
                }
                // Two events come from this click: this one right away, and the "pv" params sent
                // through info at the end of onClick.
                aspectOnView(new StatisticParams("business_analysis"));
                info = new StatisticParams(getActivity(), "pv", "business_analysis");
                break;
            case R.id.platform_description:
                if (null != getBinding() && null != getBinding().getHomeShop()) {
                    ARouter.getInstance().build("/user/webViewActivity")
                            .withString("h5_url", getBinding().getHomeShop().getUrlTarget()).navigation();
                }
                // As with business analysis, one event is sent here and a second through info
                // after the switch.
                aspectOnView(new StatisticParams("indicator_description"));
                info = new StatisticParams(getActivity(), "pv",  "indicator_description");
                break;
        }
        if (null != info) {
            aspectOnView(info);
        }
    }

    private void showApproveDialog() {
        CommonPopDialog.newInstance(getFragmentManager())
                .setContentText(getResources().getString(R.string.approve_message))
                .setConfirmText(getResources().getString(R.string.dialog_default_title))
                .hideSecondary().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // reload request posted by the order info page
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(Event event) {
        // Every other event code is ignored.
        if (event.getEventCode() == 65537) {
            // The red dots are reloaded first, then the home data with REFRESH_LOAD.
            getBinding().getViewModel().loadRedDots();
            getBinding().getViewModel().loadHomeData(LoadState.REFRESH_LOAD);
        }
    }
}
