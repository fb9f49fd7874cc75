/*
 * Logs in as an account whose shop has no scores, goods or QQ, then checks that three screens fall
 * back to their placeholders: the home shop card, a goods list fragment and the shop detail page.
 * Every load is asynchronous, so each group of assertions first waits with TestServer.await until
 * the bound data has arrived.
 */
package com.app.taojj.merchant.shop;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.taojj.merchant.TestServer;
import com.app.taojj.merchant.databinding.HomeShopItemBinding;
import com.app.taojj.merchant.databinding.RefreshListBinding;
import com.app.taojj.merchant.databinding.ShopInfoBaseBinding;
import com.app.taojj.merchant.view.EmptyStateView;
import com.huanshou.taojj.merchant.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shop with nothing yet: no scores, no goods, no QQ. */
@RunWith(RobolectricTestRunner.class)
public class NewShopTest {

    /**
     * Starts the local server once for the class, before any login is attempted.
     */
    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Test
    public void emptyScoresGoodsAndQqShowTheirPlaceholders() {
        // Logs in before any screen is built, so every load below runs for this shop.
        TestServer.logIn("merchant05", "888888");
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        GoodsListFragment removed = GoodsListFragment.newInstance("2");
        // commitNow attaches both fragments synchronously, so their bindings exist when getBinding
        // is called below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home)
                .add(android.R.id.content, removed).commitNow();
        final HomeShopItemBinding b = home.getBinding();
        // The score texts mean nothing until the shop data is set on the binding, so the test
        // waits for that first.
        TestServer.await(() -> b.getHomeShop() != null);
        // All three score fields must show the same placeholder text in the dark colour.
        for (TextView score : new TextView[]{b.descriptionMatchTv, b.sellerServiceTv, b.logisticsServiceTv}) {
            assertEquals("暂无", score.getText().toString());
            assertEquals(ContextCompat.getColor(app, R.color.dark_color), score.getCurrentTextColor());
        }

        final RefreshListBinding list = removed.getBinding();
        // A single child means the list holds only its empty-state row: child 0 of that row is the
        // EmptyStateView, and child 1 of that view is its message.
        TestServer.await(() -> list.recyclerView.getChildCount() == 1);
        EmptyStateView empty = (EmptyStateView) ((ViewGroup) list.recyclerView.getChildAt(0)).getChildAt(0);
        assertEquals(app.getString(R.string.no_goods), ((TextView) empty.getChildAt(1)).getText().toString());

        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class).setup().get();
        // The first child of the content view is bound to reach the page's binding. Waiting for
        // the shop name, not just non-null info, ensures this account's data is the data shown.
        final ShopInfoBaseBinding shop = DataBindingUtil.bind(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        TestServer.await(() -> shop.getShopInfo() != null && "新开小店".equals(shop.shopNameText.getText().toString()));
        // With no QQ set, the service line shows the placeholder.
        assertEquals("暂无", shop.storeServiceTv.getText().toString());
    }
}
