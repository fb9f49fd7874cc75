/*
 * Opens the order-info page through the router and checks the order counts, the red colour of the
 * six-day count and the explanation behind each info icon. The test registers itself on the
 * default EventBus and waits for event code 65537 before reading any count. It unregisters right
 * after, so nothing more is collected. For each icon it taps, finds the bottom dialog by its tag,
 * searches the dialog's view tree with hasText and dismisses it.
 */
package com.app.taojj.merchant.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import android.databinding.DataBindingUtil;

import com.app.taojj.merchant.TestServer;
import com.app.taojj.merchant.databinding.OrderStatusBinding;
import com.app.taojj.merchant.dialog.CommonPopDialog;
import com.app.taojj.merchant.model.Event;
import com.huanshou.taojj.merchant.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoActivityTest {

    /**
     * Codes of every Event received by onEvent while the test is registered.
     */
    private final List<Integer> events = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Subscribe
    public void onEvent(Event event) {
        events.add(event.getEventCode());
    }

    @Test
    public void countsFillTheHomeIsToldAndIconsExplain() {
        TestServer.logIn("merchant01", "123456");
        TestServer.routeFromThisApp();
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        ARouter.getInstance().build("/shop/orderInfoActivity").navigation();
        // awaitStarted returns the Intent the router started, so the built activity gets the same
        // extras.
        final OrderInfoActivity activity = Robolectric.buildActivity(OrderInfoActivity.class,
                TestServer.awaitStarted(OrderInfoActivity.class)).setup().get();
        // The counts are read only after the page has posted event 65537. Unregistering
        // immediately stops the list from growing and leaves no subscriber behind.
        TestServer.await(() -> events.contains(65537));
        EventBus.getDefault().unregister(this);

        // wait to send 3 (2 over 48 h, 1 over 6 days), wait to refund 2 (1 overdue)
        OrderStatusBinding b = DataBindingUtil.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("3", b.waitSendNumText.getText().toString());
        assertEquals("2", b.notSendTwoDayText.getText().toString());
        assertEquals("1", b.notSendSixDayText.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.red_color), b.notSendSixDayText.getCurrentTextColor());
        assertEquals("2", b.waitRefundNumText.getText().toString());
        assertEquals("1", b.notRefundText.getText().toString());

        // Each pair is an icon view id and the string resource its dialog must contain.
        int[][] icons = {{R.id.wait_ship_iv, R.string.wait_ship_content}, {R.id.overtime_48_iv, R.string.fourty_eight_send_content},
                {R.id.overtime_6_iv, R.string.six_send_content}, {R.id.wait_refund_iv, R.string.wait_refund_content},
                {R.id.overtime_refund_iv, R.string.overtime_refund_content}};
        for (int[] icon : icons) {
            activity.findViewById(icon[0]).performClick();
            // Runs pending transactions so the dialog fragment is added and can be found by its
            // tag.
            activity.getSupportFragmentManager().executePendingTransactions();
            CommonPopDialog dialog = (CommonPopDialog) activity.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
            assertTrue(hasText(dialog.getDialog().getWindow().getDecorView(), app.getString(icon[1])));
            // Dismisses and flushes the transaction so the next iteration's lookup by the same tag
            // finds the new dialog and not this one.
            dialog.dismissAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Depth-first search of the tree. It returns true when the view or any descendant is a
     * TextView whose whole text equals text; a partial match does not count. A leaf that does not
     * match gives false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
