/*
 * Puts HomeFragment, obtained through ARouter, into a bare FragmentActivity and checks the
 * dashboard after a load, a reload on an EventBus event and a reload on a pull. It also checks
 * where each tap leads and the unread-analysis badge, which is hidden once opened and stays hidden
 * while analyzeTime is unchanged. Before each reload the test blanks one score and hides one dot,
 * so the awaits below can pass only on fresh answers.
 */
package com.app.taojj.merchant.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        TestServer.logIn("merchant01", "123456");
        TestServer.routeFromThisApp();
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = (HomeFragment) ARouter.getInstance().build("/shop/homeFragment").navigation();
        // commitNow adds the fragment at once, so its view and binding exist when getBinding is
        // called on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        final HomeShopItemBinding b = home.getBinding();

        // stats, the three scores by their rule, the new badge, the order dots
        TestServer.await(() -> "4.8".equals(b.descriptionMatchTv.getText().toString()) && b.unreadShip.getVisibility() == View.VISIBLE);
        assertEquals("23", b.goodsUpNumText.getText().toString());
        // Each of the three scores must take a different colour, red, dark and green, depending on
        // its value.
        assertEquals(ContextCompat.getColor(app, R.color.home_red), b.descriptionMatchTv.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.dark_color), b.sellerServiceTv.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.home_green), b.logisticsServiceTv.getCurrentTextColor());
        assertEquals(View.VISIBLE, b.unreadAnalysisTv.getVisibility());
        assertEquals(View.VISIBLE, b.unreadRefund.getVisibility());
        // The analyzeTime of the loaded data must be saved to UserPrefs by the time the dashboard
        // is shown.
        assertEquals(b.getHomeShop().getAnalyzeTime(), UserPrefs.getAnalyzeData(app, ""));

        // event 65537 and the pull reload both
        b.descriptionMatchTv.setText("");
        b.unreadShip.setVisibility(View.GONE);
        EventBus.getDefault().post(new Event<>(65537));
        TestServer.await(() -> "4.8".equals(b.descriptionMatchTv.getText().toString()) && b.unreadShip.getVisibility() == View.VISIBLE);

        // the taps
        Shadows.shadowOf(app).clearNextStartedActivities();
        host.findViewById(R.id.in_sale_layout).performClick();
        Intent goods = TestServer.awaitStarted(GoodsInfoActivity.class);
        assertEquals("1", goods.getStringExtra("goodsType"));
        host.findViewById(R.id.order_info_text).performClick();
        TestServer.awaitStarted(OrderInfoActivity.class);
        host.findViewById(R.id.question_mark_iv).performClick();
        // The dialog is added through a fragment transaction, which runs only after the pending
        // transactions are executed here.
        host.getSupportFragmentManager().executePendingTransactions();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog") instanceof CommonPopDialog);
        host.findViewById(R.id.manage_analysis_tv).performClick();
        Intent web = TestServer.awaitStarted(PromotionDetailActivity.class);
        // The analysis tap opens the web screen on the statement address and hides the badge,
        // storing false for the opened flag.
        assertEquals(b.getHomeShop().getUrlStatement(), web.getStringExtra("h5_url"));
        assertEquals(View.GONE, b.unreadAnalysisTv.getVisibility());
        assertFalse(UserPrefs.getOpenAnalyzeData(app, true));

        // after a pull the same analyzeTime keeps the opened badge hidden (both answers awaited,
        // so that none lands in the next test)
        b.descriptionMatchTv.setText("");
        b.unreadShip.setVisibility(View.GONE);
        TestServer.pullDown(b.refreshLayout);
        TestServer.await(() -> "4.8".equals(b.descriptionMatchTv.getText().toString()) && b.unreadShip.getVisibility() == View.VISIBLE);
        // The reload brings the same analyzeTime, so the badge the user already opened stays
        // hidden.
        assertEquals(View.GONE, b.unreadAnalysisTv.getVisibility());
    }
}
