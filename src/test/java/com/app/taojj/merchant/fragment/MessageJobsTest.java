/*
 * Drives the message tab of the main screen against the local server. The tests cover the three
 * notice lists with paging and pull-to-refresh, unread dots, opening a notice, the push-permission
 * bar, answering price offers, and push setup at login. Each test logs in through
 * TestServer.logIn, builds MainActivity, opens the tab with openMessageTab, and then uses await
 * until network results reach the adapters. The static helpers list, tabDot, shows and offerRow
 * read state out of the view tree. Tests that need exact counts use merchant01, and the others add
 * fresh accounts to the shared server.
 */
package com.app.taojj.merchant.fragment;

import static com.app.taojj.merchant.TestServer.await;
import static com.app.taojj.merchant.TestServer.awaitStarted;
import static com.app.taojj.merchant.TestServer.logIn;
import static com.app.taojj.merchant.TestServer.pullDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.taojj.merchant.MainActivity;
import com.app.taojj.merchant.TestServer;
import com.app.taojj.merchant.adapter.TabPagerAdapter;
import com.app.taojj.merchant.adapter.base.BaseRecyclerAdapter;
import com.app.taojj.merchant.base.BaseBindingFragment;
import com.app.taojj.merchant.databinding.ImportantNoticeBinding;
import com.app.taojj.merchant.databinding.RefreshRecyclerBinding;
import com.app.taojj.merchant.databinding.StoreNoticeBinding;
import com.app.taojj.merchant.databinding.ViewPagerBinding;
import com.app.taojj.merchant.handlers.NoticeListPresenter;
import com.app.taojj.merchant.handlers.OrderNoticePresenter;
import com.app.taojj.merchant.handlers.StoreNoticePresenter;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.LoadState;
import com.app.taojj.merchant.model.NoticeBean;
import com.app.taojj.merchant.model.ImportantNoticeBean;
import com.app.taojj.merchant.model.StoreNoticeBean;
import com.app.taojj.merchant.util.UiUtils;
import com.app.taojj.merchant.user.LoginActivity;
import com.app.taojj.merchant.view.PromotionDetailActivity;
import com.huanshou.taojj.merchant.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Before
    public void router() {
        TestServer.routeFromThisApp();
    }

    /** The main screen with its bottom tab "message" tapped. */
    static MessageFragment openMessageTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottom_bar_layout)).getChildAt(1).performClick();
        // The click's fragment transaction is posted, so the looper must run before the fragment
        // appears in the manager.
        ShadowLooper.idleMainLooper();
        // Returns the first MessageFragment found; if there is none, the test fails instead of
        // getting null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return (MessageFragment) f;
            }
        }
        throw new AssertionError("no message tab");
    }

    /**
     * The page is cast to a binding fragment whose binding is a RefreshRecyclerBinding. All three
     * notice pages are read through that layout, so one helper reaches the adapter of any of them.
     */
    static BaseRecyclerAdapter<?, ?> list(Fragment page) {
        return (BaseRecyclerAdapter<?, ?>) ((BaseBindingFragment<RefreshRecyclerBinding>) page).getBinding().recyclerView.getAdapter();
    }

    @Test
    public void messageTabShowsThreeNoticeListsWithPaging() throws Exception {
        // The login runs before MainActivity is built, so the token is in place when the tab's
        // first requests go out.
        logIn("merchant01", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPagerBinding tabs = openMessageTab(main).getBinding();
        // The tab titles are compared, in order, against the message_type string array.
        String[] titles = main.getResources().getStringArray(R.array.message_type);
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.slidingTabs.getTitleView(i).getText().toString());
        }
        TabPagerAdapter pages = (TabPagerAdapter) tabs.viewPager.getAdapter();
        // The casts fix which fragment class sits at each of the three positions.
        final NoticeFragment important = (NoticeFragment) pages.getItem(0);
        final SystemNoticeFragment order = (SystemNoticeFragment) pages.getItem(1);
        final OrderNoticeFragment shop = (OrderNoticeFragment) pages.getItem(2);

        // The first two pages load without being opened: 10 rows in the first list and 4 in the
        // second. The third list is checked only after its tab is tapped.
        await(() -> list(important).getData().size() == 10 && list(order).getData().size() == 4);
        // Scrolling to position 10, just past the ten rows, triggers the next page: 10 + 3 = 13
        // rows.
        important.getBinding().recyclerView.scrollToPosition(10);
        await(() -> list(important).getData().size() == 13);
        // No load-more row is left, so the short second page ended the paging.
        assertEquals(0, list(important).getLoadMoreItemCount());
        // The list is brought back to the top first, so the drag below refreshes it instead of
        // scrolling it. The refresh replaces the list with the first page, which brings the count
        // back to 10.
        important.getBinding().recyclerView.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        pullDown(important.getBinding().refreshLayout);
        await(() -> list(important).getData().size() == 10);

        ((View) tabs.slidingTabs.getTitleView(2).getParent()).performClick();
        // The binding may still be null right after the tap, so it is checked before list() reads
        // through it.
        await(() -> shop.getBinding() != null && list(shop).getData().size() == 3);
    }

    /** A refreshed page with no notices that still carries a cursor empties each of the three lists. */
    @Test
    public void emptyPageWithACursorEmptiesTheList() throws Exception {
        logIn("merchant01", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A page with an empty messages list but a lastMessageId of "7" is the case where a
        // refresh must still clear the old rows.
        BaseBean<NoticeBean<StoreNoticeBean>> empty = new Gson().fromJson("{\"result\":\"1\",\"data\":{\"messages\":[]},\"lastMessageId\":\"7\"}",
                new TypeToken<BaseBean<NoticeBean<StoreNoticeBean>>>() {}.getType());
        for (int i = 0; i < 3; i++) {
            // Each presenter gets a fresh fragment_notice binding outside any fragment and fills
            // its adapter from the server.
            final RefreshRecyclerBinding page = DataBindingUtil.inflate(LayoutInflater.from(main), R.layout.fragment_notice, null, false);
            // Index 0 uses NoticeListPresenter with a null first argument; indexes 1 and 2 use the
            // order and store presenters.
            Object presenter = i == 0 ? new NoticeListPresenter(null, page)
                    : i == 1 ? new OrderNoticePresenter(page) : new StoreNoticePresenter(page);
            final BaseRecyclerAdapter<?, ?> list = (BaseRecyclerAdapter<?, ?>) page.recyclerView.getAdapter();
            // Waiting for the first load makes the final assert show a real change from a
            // non-empty list to an empty one.
            await(() -> !list.getData().isEmpty());
            // The presenter's lastMessageId is set by reflection to the page's "7" before its
            // handler runs.
            ReflectionHelpers.setField(presenter, "lastMessageId", empty.getLastMessageId());
            // The handler is called by name with the REFRESH_LOAD state: handleResult on the first
            // presenter, handleNotices on the other two.
            ReflectionHelpers.callInstanceMethod(presenter, i == 0 ? "handleResult" : "handleNotices", ClassParameter.from(BaseBean.class, empty),
                    ClassParameter.from(LoadState.class, LoadState.REFRESH_LOAD));
            assertEquals(0, list.getData().size());
        }
    }

    /**
     * Child 1 of a title view's parent is read as that tab's unread dot.
     */
    static View tabDot(ViewPagerBinding tabs, int i) {
        return ((ViewGroup) tabs.slidingTabs.getTitleView(i).getParent()).getChildAt(1);
    }

    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text views under root whose text contains the string,
        // ignoring case.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void unreadDotsOnTabsAndMainBar() throws Exception {
        // A new account with one shop notice and no other notices, so only the third tab and the
        // bar should show dots.
        TestServer.get().addAccount("msgdots", "123456", "S1903");
        TestServer.get().addNotice("msgdots", "shop", "店铺通知");
        logIn("msgdots", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewGroup bar = main.findViewById(R.id.bottom_bar_layout);
        // Child 1 of the bar's second item is its dot, read before the tab is opened.
        final View barDot = ((ViewGroup) bar.getChildAt(1)).getChildAt(1);
        final ViewPagerBinding tabs = openMessageTab(main).getBinding();
        // The dots change only after the unread query answers, so they are awaited instead of
        // asserted at once.
        await(() -> tabDot(tabs, 2).getVisibility() == View.VISIBLE && barDot.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tabDot(tabs, 0).getVisibility());
        assertEquals(View.GONE, tabDot(tabs, 1).getVisibility());
        // the account's other two lists are empty
        final Fragment important = ((TabPagerAdapter) tabs.viewPager.getAdapter()).getItem(0);
        // One empty-layout item means the list loaded and found nothing. The text check then
        // confirms that the no_notice string is on screen.
        await(() -> list(important).getEmptyLayoutCount() == 1);
        assertTrue(shows(important.getView(), main.getString(R.string.no_notice)));

        // reading the shop list, then coming back to the tab, clears both dots (event 65538 "0")
        final Fragment shop = ((TabPagerAdapter) tabs.viewPager.getAdapter()).getItem(2);
        ((View) tabs.slidingTabs.getTitleView(2).getParent()).performClick();
        // The single shop notice must be loaded before the tab is left, since the dots are
        // expected to clear only after that list has been read.
        await(() -> shop.getView() != null && list(shop).getData().size() == 1);
        // Switching to the first bar item and back shows the message tab again, which is when both
        // dots are expected to go.
        bar.getChildAt(0).performClick();
        bar.getChildAt(1).performClick();
        await(() -> tabDot(tabs, 2).getVisibility() == View.GONE && barDot.getVisibility() == View.GONE);
    }

    @Test
    public void importantNoticeOpensWebPageAndIsRead() throws Exception {
        logIn("merchant01", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final NoticeFragment important = (NoticeFragment) ((TabPagerAdapter) openMessageTab(main).getBinding()
                .viewPager.getAdapter()).getItem(0);
        // merchant01's first page has ten rows, and the row at position 1 is expected to start
        // unread.
        await(() -> list(important).getData().size() == 10);
        final RecyclerView rows = important.getBinding().recyclerView;
        // The bean is read before the click so that its URL and id can be compared with the intent
        // that the click sends.
        ImportantNoticeBean unread = (ImportantNoticeBean) list(important).getData().get(1);
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        // DataBindingUtil.bind on a bound view returns the binding already attached to it.
        assertEquals(View.VISIBLE, ((ImportantNoticeBinding) DataBindingUtil.bind(row)).readDot.getVisibility());
        // Clears any starts recorded so far, so awaitStarted sees only the start caused by the
        // click.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.performClick();

        Intent web = awaitStarted(PromotionDetailActivity.class);
        assertEquals(unread.getH5url(), web.getStringExtra("h5_url"));
        assertEquals(unread.getMessageId(), web.getStringExtra("webParam"));
        // The row is looked up again and awaited, because the dot can change only after the looper
        // has run.
        await(() -> ((ImportantNoticeBinding) DataBindingUtil.bind(rows.findViewHolderForAdapterPosition(1).itemView))
                .readDot.getVisibility() == View.GONE);
    }

    @Test
    public void pushBarOpensNotificationSettingsAndStaysClosed() throws Exception {
        logIn("merchant01", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // Turning notifications off is what makes the push bar show on the message tab.
        Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPagerBinding page = openMessageTab(main).getBinding();
        assertEquals(View.VISIBLE, page.pushNotify.pushDetailLayout.getVisibility());
        // With the bar shown the title background is 120 dp high; after the bar is closed it is
        // expected to be 105 dp.
        assertEquals(UiUtils.dpToPx(120f), page.titleBg.getLayoutParams().height);

        // Cleared so that the next started intent read below is the one from the tap.
        Shadows.shadowOf(app).clearNextStartedActivities();
        page.getRoot().findViewById(R.id.open_push_tv).performClick();
        // Read without await, so the tap must start the settings screen synchronously.
        Intent settings = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        page.getRoot().findViewById(R.id.push_close).performClick();
        assertEquals(View.GONE, page.pushNotify.pushDetailLayout.getVisibility());
        assertEquals(UiUtils.dpToPx(105f), page.titleBg.getLayoutParams().height);
        // A second MainActivity still hides the bar, so closing the bar persists beyond the screen
        // where it was closed.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, openMessageTab(later).getBinding().pushNotify.pushDetailLayout.getVisibility());
    }

    /**
     * Scrolls first so the row has a view holder, and runs the looper for the layout pass. Each
     * call looks the row up again, because a holder found earlier may have been recycled since.
     */
    static StoreNoticeBinding offerRow(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return DataBindingUtil.bind(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void priceOffersAnsweredInShopNotices() throws Exception {
        logIn("merchant01", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPagerBinding tabs = openMessageTab(main).getBinding();
        final OrderNoticeFragment shop = (OrderNoticeFragment) ((TabPagerAdapter) tabs.viewPager.getAdapter()).getItem(2);
        ((View) tabs.slidingTabs.getTitleView(2).getParent()).performClick();
        // merchant01's shop list has three rows, of the kinds listed in the comment below.
        await(() -> shop.getView() != null && list(shop).getData().size() == 3);
        final RecyclerView rows = shop.getBinding().recyclerView;
        // rows: a plain notice, an expired offer, an open offer
        assertEquals("同意新价格", offerRow(rows, 2).agreePriceBtn.getText().toString());
        offerRow(rows, 2).showNewPriceLayout.performClick();
        // Tapping the new-price area shows the detail text, with one line for each requested
        // colour and size.
        await(() -> offerRow(rows, 2).priceDetailTv.getVisibility() == View.VISIBLE);
        assertEquals("颜色白色  尺码M  当前价格：29.90元  要求价格：25.90元\n"
                + "颜色黑色  尺码L  当前价格：29.90元  要求价格：26.90元", offerRow(rows, 2).priceDetailTv.getText().toString());
        // After agreeing, the agree button is gone and refusedBtn shows the result. Refusing the
        // expired offer in row 1 gives it its own result text.
        offerRow(rows, 2).agreePriceBtn.performClick();
        await(() -> "已同意新价格，已上资源位".equals(offerRow(rows, 2).refusedBtn.getText().toString()));
        assertEquals(View.GONE, offerRow(rows, 2).agreePriceBtn.getVisibility());
        offerRow(rows, 1).refuseBtn.performClick();
        await(() -> "已失效".equals(offerRow(rows, 1).refusedBtn.getText().toString()));

        // the server keeps the answers: a refresh brings them back
        rows.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // The old data list is kept so that the wait below detects the refresh by identity; it
        // relies on a refresh installing a new list object.
        final Object before = list(shop).getData();
        pullDown(shop.getBinding().refreshLayout);
        await(() -> list(shop).getData() != before);
        // These values come back from the server after the refresh, so they show the answers were
        // stored and not only drawn on the rows.
        StoreNoticeBean agreed = (StoreNoticeBean) list(shop).getData().get(2);
        assertEquals("2", agreed.getStyle());
        assertEquals("1", agreed.getIsAgree());
        assertEquals("3", ((StoreNoticeBean) list(shop).getData().get(1)).getStyle());
    }

    @Test
    public void pushSetUpAtStartAndAliasIsSupplierIdAfterLogin() throws Exception {
        // Builder 1 is read before any screen is built, so it must already be set up by the time
        // the application has started.
        BasicPushNotificationBuilder builder = JPushInterface.getPushNotificationBuilder(1);
        assertEquals(Notification.FLAG_AUTO_CANCEL, builder.notificationFlags);
        assertEquals(R.drawable.app_icon, builder.statusBarDrawable);
        TestServer.get().addAccount("msgpush", "123456", "S1905");
        // Logs in through the real login screen, unlike the other tests, so the alias is set by
        // the app's own login flow.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_tv)).setText("msgpush");
        ((EditText) login.findViewById(R.id.password_tv)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        // The expected alias is the third value given to addAccount. It is awaited because it is
        // set only after the login response has been handled.
        await(() -> "S1905".equals(JPushInterface.getAlias(login)));
    }
}
