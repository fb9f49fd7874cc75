/*
 * Shows a merchant's goods in two swipeable tabs, one GoodsListFragment for query type "1" and one
 * for "2", with a ViewPager driven by a sliding tab strip. initData builds the tabs and then
 * records a "pv" statistic. Building the tabs also requests goods counts from ApiService to
 * overwrite the placeholder titles, and picks the starting tab from the "goodsType" intent extra.
 * The page-change listener writes currentTab, and getStatisticInfo reads it, so each "tab_change"
 * event reports the tab just landed on, counted from one.
 */
package com.app.taojj.merchant.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.adapter.TabPagerAdapter;
import com.app.taojj.merchant.base.BaseBindingActivity;
import com.app.taojj.merchant.databinding.TabBaseBinding;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.GoodsItemBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.StatusBarUtils;
import com.huanshou.taojj.merchant.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/shop/goodsInfoActivity")
public class GoodsInfoActivity extends BaseBindingActivity<TabBaseBinding> {
    /**
     * Zero-based index of the selected page. Only onPageSelected changes it, so it stays 0 until
     * the pager reports a selection.
     */
    private int currentTab = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTabs();
        // getStatisticInfo below turns the "pv" element id into a "view" action on
        // "goods_information".
        aspectOnView(new StatisticParams("pv"));
    }

    private void initTabs() {
        // Fragments and titles are paired by index and must stay aligned: index 0 is query type
        // "1" and index 1 is "2". loadGoodsCount and the goodsType switch below both assume this
        // order.
        List<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        titles.add("出售中(0)");
        titles.add("已下架(0)");

        fragments.add(GoodsListFragment.newInstance("1"));
        fragments.add(GoodsListFragment.newInstance("2"));

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        getBinding().mViewPager.setAdapter(adapter);
        // The adapter is set first so the strip has pages to build its title views from.
        // getTitleView(0) and getTitleView(1) rely on those views existing.
        getBinding().mSlideLayout.setViewPager(getBinding().mViewPager);

        // Only the first title is bolded, and only once; switching tabs does not move the bold.
        getBinding().mSlideLayout.getTitleView(0).getPaint().setFakeBoldText(true);

        // The counts arrive asynchronously. Until a successful reply, and for good if the call
        // fails, the titles keep their zero placeholders.
        loadGoodsCount();

        getBinding().mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                aspectOnView(new StatisticParams("tab_change"));
            }
        });

        // A "goodsType" of "1" opens tab 0 and "2" opens tab 1. A missing extra is null, which
        // "1".equals handles, and it falls through with any other value to the default first tab.
        String stringExtra = getIntent().getStringExtra("goodsType");

        if ("1".equals(stringExtra)) {
            getBinding().mSlideLayout.setCurrentTab(0);
        } else if ("2".equals(stringExtra)) {
            getBinding().mSlideLayout.setCurrentTab(1);
        }
    }

    // Fetches the online / removed goods counts for the tab titles
    private void loadGoodsCount() {
        // Asks for query type "1", page 1, only to read the summary counts on the response
        // wrapper, not the list itself. Each count fills its string resource's format placeholder;
        // for example, getNumDown() of 3 goes into the remove_title pattern on tab 1.
        com.allen.library.RxHttpUtils.createApi(ApiService.class).getGoodsList("1", 1)
                .compose(LoadingTransformer.applySchedulers())
                .subscribe(new LoadingObserver<BaseBean<List<GoodsItemBean>>>(this) {
                    @Override
                    protected void handleData(BaseBean<List<GoodsItemBean>> listBaseBean) {
                        // If success() is false, both titles are left unchanged.
                        if (listBaseBean.success()) {
                            getBinding().mSlideLayout.getTitleView(0)
                                    .setText(String.format(getString(R.string.in_sale_title), listBaseBean.getNumOnline()));
                            getBinding().mSlideLayout.getTitleView(1)
                                    .setText(String.format(getString(R.string.remove_title), listBaseBean.getNumDown()));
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
        return R.layout.activity_goods_info;
    }

    @Override
    public String getCurrentPageCode() {
        return null;
    }

    @Override
    public StatisticInfo getStatisticInfo(StatisticParams params) {
        // No event is produced for null or empty params, an empty element id, or while the
        // activity is finishing.
        if (ObjectUtils.isEmpty(params) || ObjectUtils.isEmpty(params.elementId) || isFinishing()) {
            return null;
        }
        StatisticInfo info = BaseInfoFactory.createBaseInfo(this);
        String elementId = params.elementId;
        if ("pv".equals(elementId)) {
            info.setCommonParams("goods_information", elementId, "view");
            return info;
        }
        if ("tab_change".equals(elementId)) {
            info.setCommonParams("goods_information", elementId, "tap");
            // currentTab is zero-based, so swiping to the second tab (position 1) reports tabName
            // "2".
            info.tabName = String.valueOf(currentTab + 1);
            return info;
        }

        // Any other element id yields null, so nothing is logged for it.
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.page_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Title-bar padding is reapplied on every resume, not only at creation.
        StatusBarUtils.setTitleBarPadding(this, getBinding().mPageTitleBg);
    }
}
