/*
 * Opens GoodsInfoActivity the way the app does, through ARouter with a logged-in user and the
 * shared TestServer, and drives its two goods lists. The tests cover the tab counts, paging and
 * refresh of the on-sale list, the scroll-to-top button, the share badge and its BI log entry, the
 * picture loaded into a row, and the WeChat share intent. open keeps the controller in a static
 * field so that @After can destroy whichever screen the test opened, and list finds a fragment by
 * its goodsQueryType argument.
 */
package com.app.taojj.merchant.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.logreport.storage.LogFiles;
import com.app.taojj.merchant.TestServer;
import com.app.taojj.merchant.adapter.GoodsAdapter;
import com.app.taojj.merchant.databinding.GoodsItemBaseBinding;
import com.app.taojj.merchant.databinding.RefreshListBinding;
import com.flyco.tablayout.SlidingTabLayout;
import com.huanshou.taojj.merchant.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GoodsInfoActivityTest {

    /**
     * Set by open and read by close; every test must call open, or close fails on a null or stale
     * controller.
     */
    private static ActivityController<GoodsInfoActivity> opened;

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    /** Destroying the screen cancels its picture loads, which would otherwise land in the next test. */
    @After
    public void close() {
        opened.pause().stop().destroy();
    }

    @Test
    public void tabsCountPagesScrollTopAndShare() throws Exception {
        // goodsType "2" opens the screen on the second tab, at index 1.
        GoodsInfoActivity activity = open("2");

        // the goodsType extra picks the tab; the counts come from numOnline and numDown
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        final SlidingTabLayout tabs = activity.findViewById(R.id.slide_layout);
        // Waits on the second tab because its title changes only once the counts have arrived; the
        // first tab is checked only after that.
        TestServer.await(() -> "已下架(4)".equals(tabs.getTitleView(1).getText().toString()));
        assertEquals("出售中(23)", tabs.getTitleView(0).getText().toString());

        // on sale: pages of 10 follow nextPage until 0
        final RefreshListBinding onSale = list(activity, "1").getBinding();
        final GoodsAdapter adapter = (GoodsAdapter) onSale.recyclerView.getAdapter();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(0);
        TestServer.await(() -> adapter.getData().size() == 10);
        // Scrolling to the last row loads the next page of 10, so 23 goods arrive as 10, then 20,
        // then 23.
        for (int size : new int[]{20, 23}) {
            onSale.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            TestServer.await(() -> adapter.getData().size() == size);
        }
        // Once the last page is in, the adapter shows no load-more row.
        assertEquals(0, adapter.getLoadMoreItemCount());

        // the scroll-to-top button shows past item 10 and scrolls to the top
        onSale.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        TestServer.await(() -> onSale.actionImage.getVisibility() == View.VISIBLE);
        onSale.actionImage.performClick();
        TestServer.await(() -> onSale.actionImage.getVisibility() == View.GONE);

        // pull to refresh: back to page 1
        TestServer.pullDown(onSale.refreshLayout);
        TestServer.await(() -> adapter.getData().size() == 10);

        // the share badge of an on-sale item: shared to WeChat (not on the device) and reported
        RecyclerView.ViewHolder first = onSale.recyclerView.findViewHolderForAdapterPosition(0);
        View badge = first.itemView.findViewById(R.id.goods_share_iv);
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.performClick();
        final String goodsId = adapter.getData().get(0).getGoodsId();
        // The BI entry is written asynchronously, so the test waits for the goods id to appear in
        // the log files before it checks the share element.
        TestServer.await(() -> biText().contains("\"goodsId\":\"" + goodsId + "\""));
        assertTrue(biText().contains("\"element\":\"share\""));

        // removed goods have no share badge
        final RefreshListBinding removed = list(activity, "2").getBinding();
        // The removed-goods list belongs to the other tab and fills on its own, so the test waits
        // for its first row to exist.
        TestServer.await(() -> removed.recyclerView.getChildCount() > 0);
        assertEquals(View.GONE, removed.recyclerView.getChildAt(0).findViewById(R.id.goods_share_iv).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGoodsRowsPictureLoadsFromTheServer() {
        final RefreshListBinding onSale = list(open("1"), "1").getBinding();
        TestServer.await(() -> onSale.recyclerView.getChildCount() > 0);
        final ImageView picture = DataBindingUtil.<GoodsItemBaseBinding>bind(onSale.recyclerView.getChildAt(0)).image;
        TestServer.await(() -> picture.getDrawable() instanceof BitmapDrawable);
        // The top-left pixel must equal 0xFFFFD8CF, showing that the bitmap came from the server
        // picture and not from a placeholder.
        assertEquals(0xFFFFD8CF, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGoodsShareReachesWeChatWithItsCover() {
        // WeChat is installed before the tap; without it the share takes the not-installed path
        // that the first test follows.
        TestServer.installWeChat();
        final RefreshListBinding onSale = list(open("1"), "1").getBinding();
        TestServer.await(() -> onSale.recyclerView.getChildCount() > 0);
        onSale.recyclerView.getChildAt(0).findViewById(R.id.goods_share_iv).performClick();

        // the mini-program card goes to WeChat once the cover is fetched from the goods' img
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        TestServer.await(() -> app.peekNextStartedActivity() != null);
        Intent weChat = app.getNextStartedActivity();
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
        // The card's thumbnail bytes are decoded back into a bitmap; a width of 120 shows the
        // cover was fetched from the goods' img address.
        byte[] thumb = weChat.getByteArrayExtra("_wxobject_thumbdata");
        Bitmap cover = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
        assertEquals(120, cover.getWidth());
    }

    /**
     * Logs in, routes navigation from this app and grants the storage permissions before
     * navigating; the Intent that ARouter starts is then caught and used to build the activity
     * through create, start and resume.
     */
    private static GoodsInfoActivity open(String goodsType) {
        TestServer.logIn("merchant01", "123456");
        TestServer.routeFromThisApp();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ARouter.getInstance().build("/shop/goodsInfoActivity").withString("goodsType", goodsType).navigation();
        opened = Robolectric.buildActivity(GoodsInfoActivity.class,
                TestServer.awaitStarted(GoodsInfoActivity.class)).setup();
        return opened.get();
    }

    private static GoodsListFragment list(GoodsInfoActivity activity, String type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matches on the goodsQueryType argument, "1" for on sale and "2" for removed, and not
            // on the fragment's position.
            if (f instanceof GoodsListFragment && type.equals(f.getArguments().getString("goodsQueryType"))) {
                return (GoodsListFragment) f;
            }
        }
        // An AssertionError fails the test directly when no list of that type has been added.
        throw new AssertionError("no list " + type);
    }

    /**
     * Joins every file in log directory "4" as UTF-8 text; if the directory cannot be listed, the
     * result is an empty string rather than an exception.
     */
    private static String biText() {
        StringBuilder text = new StringBuilder();
        File[] files = LogFiles.getLogDir("4").listFiles();
        for (File file : files == null ? new File[0] : files) {
            try {
                text.append(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            } catch (java.io.IOException e) {
                // Wrapped as unchecked because biText is called inside the lambdas passed to
                // TestServer.await, which cannot throw checked exceptions.
                throw new java.io.UncheckedIOException(e);
            }
        }
        return text.toString();
    }
}
