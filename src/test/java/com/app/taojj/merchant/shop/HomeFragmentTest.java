package com.app.taojj.merchant.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.taojj.merchant.TestServer;
import com.app.taojj.merchant.databinding.HomeShopItemBinding;
import com.app.taojj.merchant.dialog.CommonPopDialog;
import com.app.taojj.merchant.model.Event;
import com.app.taojj.merchant.util.UserPrefs;
import com.app.taojj.merchant.view.PromotionDetailActivity;
import com.huanshou.taojj.merchant.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Test
    public void dashboardLoadsReloadsAndOpensItsPages() {
        ShopSession.login();
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = (HomeFragment) ARouter.getInstance().build("/shop/homeFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        final HomeShopItemBinding b = home.getBinding();

        // stats, the three scores by their rule, the new badge, the order dots
        ShopSession.waitFor(() -> "4.8".equals(b.tagText.getText().toString()) && b.dividerJ.getVisibility() == View.VISIBLE);
        assertEquals("23", b.actionSubText.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.home_red), b.tagText.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.dark_color), b.couponText.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.home_green), b.rankText.getCurrentTextColor());
        assertEquals(View.VISIBLE, b.extraText3.getVisibility());
        assertEquals(View.VISIBLE, b.dividerI.getVisibility());
        assertEquals(b.getHomeShop().getAnalyzeTime(), UserPrefs.getAnalyzeData(app, ""));

        // event 65537 and the pull reload both
        b.tagText.setText("");
        b.dividerJ.setVisibility(View.GONE);
        EventBus.getDefault().post(new Event<>(65537));
        ShopSession.waitFor(() -> "4.8".equals(b.tagText.getText().toString()) && b.dividerJ.getVisibility() == View.VISIBLE);

        // the taps
        Shadows.shadowOf(app).clearNextStartedActivities();
        host.findViewById(R.id.in_sale_layout).performClick();
        Intent goods = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("goodsType"));
        host.findViewById(R.id.order_info_text).performClick();
        assertEquals(OrderInfoActivity.class.getName(),
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.question_mark_iv).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(findDialog(host));
        host.findViewById(R.id.manage_analysis_tv).performClick();
        Intent web = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PromotionDetailActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(b.getHomeShop().getUrlStatement(), web.getStringExtra("h5_url"));
        assertEquals(View.GONE, b.extraText3.getVisibility());
        assertFalse(UserPrefs.getOpenAnalyzeData(app, true));

        // after a pull the same analyzeTime keeps the opened badge hidden
        b.tagText.setText("");
        ShopSession.pullDown(b.refreshLayout);
        ShopSession.waitFor(() -> "4.8".equals(b.tagText.getText().toString()));
        assertEquals(View.GONE, b.extraText3.getVisibility());
    }

    private static CommonPopDialog findDialog(FragmentActivity host) {
        for (android.support.v4.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonPopDialog) {
                return (CommonPopDialog) f;
            }
        }
        return null;
    }
}
