/*
 * Routes to the web view path with an h5_url built from the local server's base URL. It checks
 * that the promotion detail page loads exactly that URL into its WebView and that the back button
 * finishes the page.
 */
package com.app.taojj.merchant.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.taojj.merchant.TestServer;
import com.app.taojj.merchant.view.PromotionDetailActivity;
import com.huanshou.taojj.merchant.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PromotionDetailActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Test
    public void webPageShowsTheUrlAndBackCloses() {
        TestServer.logIn("merchant01", "123456");
        TestServer.routeFromThisApp();
        String url = TestServer.get().getBaseUrl() + "/h5/notice?messageId=101";
        ARouter.getInstance().build("/user/webViewActivity").withString("h5_url", url).withString("webParam", "101").navigation();
        PromotionDetailActivity page = Robolectric.buildActivity(PromotionDetailActivity.class,
                TestServer.awaitStarted(PromotionDetailActivity.class)).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // The shadow records the last URL passed to the WebView without any network use, and the
        // comparison covers the full string including the messageId query.
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.btn_back).performClick();
        // isFinishing is true straight after the click, so the back button calls finish
        // synchronously.
        assertTrue(page.isFinishing());
    }
}
