/*
 * Order-status page. initData loads the order summary through ApiService.getOrderList and records
 * a "pv" statistic. On success the result is bound to the layout and an Event with code 65537 is
 * posted, which HomeFragment.refreshData handles by reloading. Each info icon opens a
 * single-button CommonPopDialog explaining a status and logs a "nodeliver_prompt" or
 * "refund_prompt" tap. The data string on that tap identifies the icon, and getStatisticInfo
 * copies it into orderType only when it is a String.
 */
package com.app.taojj.merchant.shop;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.base.BaseBindingActivity;
import com.app.taojj.merchant.databinding.OrderStatusBinding;
import com.app.taojj.merchant.dialog.CommonPopDialog;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.Event;
import com.app.taojj.merchant.model.OrderInfoBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.util.ObjectUtils;
import com.huanshou.taojj.merchant.R;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/shop/orderInfoActivity")
public class OrderInfoActivity extends BaseBindingActivity<OrderStatusBinding> {
    @Override
    public String getTitleText() {
        return "订单信息";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadOrderInfo();
        aspectOnView(new StatisticParams("pv"));
    }

    private void loadOrderInfo() {
        com.allen.library.RxHttpUtils.createApi(ApiService.class)
                .getOrderList()
                .compose(LoadingTransformer.applySchedulers())
                .subscribe(new LoadingObserver<BaseBean<OrderInfoBean>>(this) {
                    @Override
                    protected void handleData(BaseBean<OrderInfoBean> orderInfoBeanBaseBean) {
                        // On failure nothing is bound and no event is posted, so the home page is
                        // not told to reload.
                        if (orderInfoBeanBaseBean.success()) {
                            getBinding().setOrderInfo(orderInfoBeanBaseBean.getData());
                            // Applies the new order data now instead of waiting for the next
                            // frame.
                            getBinding().executePendingBindings();
                            // tells the home page to reload its data
                            EventBus.getDefault().post(new Event<>(65537));
                        }
                    }
                });
    }

    @Override
    protected BaseBindingPresenter createBindingHandler() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    public String getCurrentPageCode() {
        return null;
    }

    @Override
    public StatisticInfo getStatisticInfo(StatisticParams params) {
        if (ObjectUtils.isEmpty(params) || ObjectUtils.isEmpty(params.elementId) || isFinishing()) {
            return null;
        }

        StatisticInfo info = BaseInfoFactory.createBaseInfo(this);
        String elementId = params.elementId;
        if ("pv".equals(elementId)) {
            info.setCommonParams("order_information", elementId, "view");
            return info;
        }

        // Both prompt ids need String data; for example, overtime_6_iv sends "nodeliver_prompt"
        // with "3", giving orderType "3". Without String data no event is produced.
        if ("refund_prompt".equals(elementId) || "nodeliver_prompt".equals(elementId)) {
            if (params.data instanceof String) {
                info.setCommonParams("order_information", elementId, "tap");
                info.orderType = params.data.toString();
                return info;
            }
            return null;
        }
        // Element ids other than "pv" and the two prompts are not logged.
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        StatisticParams info = null;
        // Data codes per icon: for nodeliver_prompt, wait_ship_iv is "1", overtime_48_iv is "2"
        // and overtime_6_iv is "3"; for refund_prompt, wait_refund_iv is "1" and
        // overtime_refund_iv is "2".
        switch (v.getId()) {
            case R.id.overtime_48_iv:
                showRefundDialog(R.string.fourty_eight_send_title, R.string.fourty_eight_send_content);
                info = new StatisticParams(this, "nodeliver_prompt", null, "2");
                break;
            case R.id.overtime_6_iv:
                showRefundDialog(R.string.six_send_title, R.string.six_send_content);
                info = new StatisticParams(this, "nodeliver_prompt", null, "3");
                break;
            case R.id.overtime_refund_iv:
                showRefundDialog(R.string.overtime_refund_title, R.string.overtime_refund_content);
                info = new StatisticParams(this, "refund_prompt", null, "2");
                break;
            case R.id.wait_refund_iv:
                showRefundDialog(R.string.wait_refund_title, R.string.wait_refund_content);
                info = new StatisticParams(this, "refund_prompt", null, "1");
                break;
            case R.id.wait_ship_iv:
                showRefundDialog(R.string.wait_ship_title, R.string.wait_ship_content);
                info = new StatisticParams(this, "nodeliver_prompt", null, "1");
                break;
            default:
                break;
        }
        if (null != info) {
            aspectOnView(info);
        }
    }

    /**
     * The title resource is used as the dialog's confirm-button text and content as its body, and
     * the secondary action is hidden.
     */
    private void showRefundDialog(int title, int content) {
        CommonPopDialog.newInstance(getSupportFragmentManager())
                .setContentTextRes(content).setConfirmTextRes(title)
                .hideSecondary().show();
    }
}
