/*
 * Sets up a three-tab message pager whose titles come from a string array, bolds the first tab
 * title and records a statistic with the page index on each tab change through the owning
 * fragment. loadRedPoints fetches three new-message flags, shows or hides a dot on each tab, and
 * posts an event whose data is "1" if any flag is "1" and "0" otherwise. It is public, so callers
 * can run it again to refresh the dots.
 */
package com.app.taojj.merchant.handlers;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.galnovel.statistics.bean.StatisticParams;
import com.app.taojj.merchant.adapter.TabPagerAdapter;
import com.app.taojj.merchant.databinding.ViewPagerBinding;
import com.app.taojj.merchant.fragment.MessageFragment;
import com.app.taojj.merchant.fragment.NoticeFragment;
import com.app.taojj.merchant.fragment.OrderNoticeFragment;
import com.app.taojj.merchant.fragment.SystemNoticeFragment;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.Event;
import com.app.taojj.merchant.model.NotificationRedPointBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.util.UiUtils;
import com.huanshou.taojj.merchant.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：作为tab
 */
public class MessageTabPresenter extends BaseBindingPresenter<ViewPagerBinding> {

    /**
     * Assigned last in the constructor. It is read only in the red-point callback, when the
     * response arrives.
     */
    private int dotMargin;

    private MessageFragment messageFragment;

    public MessageTabPresenter(MessageFragment messageFragment, ViewPagerBinding binding) {
        super(binding);
        // Stored before initTabs, because the page listener reports tab changes through this
        // fragment.
        this.messageFragment = messageFragment;
        initTabs();
        loadRedPoints();
        dotMargin = UiUtils.dpToPx(10.0f);
    }

    private void initTabs() {
        List<Fragment> list = new ArrayList<>();
        // Titles are paired with fragments by index, so the string array order must match the
        // order in which fragments are added below.
        List<String> titles = Arrays.asList(context.getResources().getStringArray(R.array.message_type));
        list.add(new NoticeFragment());
        list.add(new SystemNoticeFragment());
        list.add(new OrderNoticeFragment());
        // Throws ClassCastException unless the context is an android.support.v7.app.AppCompatActivity.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), list, titles);
        getBinding().viewPager.setAdapter(tabPagerAdapter);
        getBinding().slidingTabs.setViewPager(getBinding().viewPager);
        // Only the title of tab 0 is bolded, and only at setup. Later selections do not change the
        // bold state.
        getBinding().slidingTabs.getTitleView(0).getPaint().setFakeBoldText(true);

        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                messageFragment.aspectOnView(new StatisticParams(context, "tab_change", null, position));
            }
        });
    }

    public void loadRedPoints() {
        com.allen.library.RxHttpUtils.createApi(ApiService.class)
                .getNotificationRedPoint()
                .compose(LoadingTransformer.applySchedulers())
                .subscribe(new LoadingObserver<BaseBean<NotificationRedPointBean>>(context) {
                    @Override
                    protected void handleData(final BaseBean<NotificationRedPointBean> data) {
                        if (data.success()) {
                            NotificationRedPointBean redPointBean = data.getData();
                            // Flag mapping: importance messages go to tab 0, order messages to tab
                            // 1 and shop messages to tab 2. Only the exact string "1" shows a dot.
                            // Any other value, including null, hides it.
                            if ("1".equals(redPointBean.getHasNewImportanceMsg())) {
                                getBinding().slidingTabs.showDot(0);
                                // The margin is applied after the dot is shown, using the
                                // dotMargin value (10dp converted to pixels).
                                getBinding().slidingTabs.setMsgMargin(0, dotMargin, 0.0f);
                            } else {
                                getBinding().slidingTabs.hideMsg(0);
                            }
                            if ("1".equals(redPointBean.getHasNewOrderMsg())) {
                                getBinding().slidingTabs.showDot(1);
                                getBinding().slidingTabs.setMsgMargin(1, dotMargin, 0.0f);
                            } else {
                                getBinding().slidingTabs.hideMsg(1);
                            }
                            if ("1".equals(redPointBean.getHasNewShopMsg())) {
                                getBinding().slidingTabs.showDot(2);
                                getBinding().slidingTabs.setMsgMargin(2, dotMargin, 0.0f);
                            } else {
                                getBinding().slidingTabs.hideMsg(2);
                            }
                            Event<String> redPoint = new Event<>(65538);
                            // Example: flags "0", "1" and "0" give "1". Three flags that are not
                            // "1" give "0".
                            redPoint.setData(("1".equals(redPointBean.getHasNewShopMsg()) || "1".equals(redPointBean.getHasNewOrderMsg()) || "1".equals(redPointBean.getHasNewImportanceMsg())) ? "1" : "0");
                            org.greenrobot.eventbus.EventBus.getDefault().post(redPoint);
                        }
                    }
                });
    }

}
