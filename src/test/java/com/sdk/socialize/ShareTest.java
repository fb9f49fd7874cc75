/*
 * Robolectric tests that drive ShareBuilder, WxAuthHelper and QqAuthHelper and check what reaches
 * their callbacks. Each callback appends one entry to the events list, and each test compares that
 * whole list. QQ and QZone shares are expected to start ProxyShareCallbackActivity with the
 * content in its extras. The test captures that intent through TestServer.awaitStarted and builds
 * the activity from it, since Robolectric only records activity starts. WeChat shares start an
 * activity in WeChat's package, whose request sentToWeChat rebuilds from the extras, and WeChat's
 * answers are sent by weChatAnswers and delivered by building the proxy from the resulting intent.
 * PlatformConfig.entries and WeChatPlatform.instance are static, so tests set or clear them before
 * use.
 */
package com.sdk.socialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.app.taojj.merchant.TestServer;
import com.sdk.socialize.callback.PlatformCallback;
import com.sdk.socialize.callback.auth.QqAuthHelper;
import com.sdk.socialize.callback.auth.WxAuthHelper;
import com.sdk.socialize.callback.result.AuthResult;
import com.sdk.socialize.content.ImageContent;
import com.sdk.socialize.content.TextContent;
import com.sdk.socialize.content.WebpageContent;
import com.sdk.socialize.handler.WeChatPlatform;
import com.sdk.socialize.platform.Platform;
import com.sdk.socialize.util.AppContext;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareTest {

    /**
     * JUnit makes a new instance for each test, so the list starts empty every time; assertions
     * compare its toString, for example "[start, complete]" after two callbacks, so order and
     * count both matter.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * onError records the exception's message, so an assertion pins the exact text that the SDK
     * reports.
     */
    private final ShareListener listener = new ShareListener() {
        @Override public void onStart() { events.add("start"); }
        @Override public void onCancel() { events.add("cancel"); }
        @Override public void onError(Throwable e) { events.add("error " + e.getMessage()); }
        @Override public void onComplete() { events.add("complete"); }
    };

    @Before
    public void freshApplication() {
        // the SDK keeps the first application it sees; each test runs in a new one
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void sharingAnImageToWeChatWithoutWeChatReportsTheError() {
        // setup() takes the activity through create, start and resume, so ShareBuilder gets a live
        // activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app ID has a space, yet the assertion below expects "wx0123456789", so
        // setWeixinConfig is expected to drop it; unlike later tests, WeChat is not installed
        // here.
        PlatformConfig.setWeixinConfig("wx 0123456789", "secret");
        Bitmap poster = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);

        new ShareBuilder(activity)
                .setPlatform(Platform.WEIXIN_CIRCLE)
                .setMessage(new ImageContent(activity, poster, Bitmap.CompressFormat.PNG))
                .setListener(listener)
                .share();

        // Only the WEIXIN_CIRCLE entry is read, so this shows that setWeixinConfig also fills the
        // Moments platform's entry.
        assertEquals("wx0123456789", PlatformConfig.entries.get(Platform.WEIXIN_CIRCLE).getAppId());
        // Because the whole list is compared, this also requires that no onStart or onComplete
        // came before or after the error.
        assertEquals("[error 请安装最新版微信客户端]", events.toString());
    }

    @Test
    public void sharingToQqGoesThroughTheProxyActivityToTheQqSdk() {
        // A package named com.tencent.mobileqq in the shadow package manager makes package queries
        // for the QQ client find it.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new ShareBuilder(activity)
                .setPlatform(Platform.QQ)
                .setMessage(new ImageContent(activity, "/sdcard/poster.png"))
                .setListener(listener)
                .share();

        // The image path is expected to reach the proxy unchanged, in the "imageUrl" extra.
        Intent proxy = TestServer.awaitStarted(ProxyShareCallbackActivity.class);
        assertEquals("/sdcard/poster.png", proxy.getStringExtra("imageUrl"));
        // Robolectric does not launch started activities itself, so the proxy is built from the
        // captured intent; running it is what reports to the listener.
        Robolectric.buildActivity(ProxyShareCallbackActivity.class, proxy).setup();
        // the QQ SDK stand-in answers as a device without QQ
        assertEquals("[error 未安装手机QQ]", events.toString());
    }

    @Test
    public void aWebPageAndATextGoToQZoneWithTheirLinks() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The media is set straight on getContent() rather than through setMessage, which the
        // other tests use for a bare image.
        ShareBuilder page = new ShareBuilder(activity).setPlatform(Platform.QZONE).setListener(listener);
        page.getContent().media = new WebpageContent("https://shop.example/1", "店铺", "好店",
                new ImageContent(activity, "/sdcard/logo.png"));
        page.share();
        Intent proxy = TestServer.awaitStarted(ProxyShareCallbackActivity.class);
        // For a web page, QZone gets the link as "targetUrl" and the constructor's second argument
        // as "title".
        assertEquals("https://shop.example/1", proxy.getStringExtra("targetUrl"));
        assertEquals("店铺", proxy.getStringExtra("title"));

        // This second share in the same test must produce a new proxy start; awaitStarted is
        // expected to return it, not the first intent.
        ShareBuilder text = new ShareBuilder(activity).setPlatform(Platform.QZONE).setListener(listener);
        text.getContent().media = new TextContent("https://shop.example/2", "文字", "内容");
        text.share();
        proxy = TestServer.awaitStarted(ProxyShareCallbackActivity.class);
        assertEquals("https://shop.example/2", proxy.getStringExtra("targetUrl"));
        // For TextContent, the third constructor argument is what comes out as the "summary"
        // extra.
        assertEquals("内容", proxy.getStringExtra("summary"));
    }

    @Test
    public void weChatsAnswerToAShareReachesTheListenerThroughWXEntryActivity() {
        // Unlike the first test, WeChat counts as installed here, so the share gets as far as
        // WeChat instead of failing.
        TestServer.installWeChat();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformConfig.setWeixinConfig("wx0123456789", "secret");
        ShareBuilder text = new ShareBuilder(activity).setPlatform(Platform.WEIXIN).setListener(listener);
        text.getContent().media = new TextContent("https://shop.example/1", "文字", "内容");
        text.share();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // WeChat answers as on a device: its response goes to <app package>.wxapi.WXEntryActivity
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // A user cancel from WeChat is expected to end as onCancel; the final list is only
        // "[cancel]", so the share itself recorded nothing before WeChat's answer.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Intent intent = weChatAnswers(activity, resp);
        // WeChat addresses its answer by package: the class is the app's package plus
        // ".wxapi.WXEntryActivity".
        assertEquals("com.huanshou.taojj.merchant.wxapi.WXEntryActivity", intent.getComponent().getClassName());
        // ActivityInfo.targetActivity is set only for an activity alias, so this checks that the
        // manifest aliases WXEntryActivity to the proxy.
        ActivityInfo entry = activity.getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(ProxyShareCallbackActivity.class.getName(), entry.targetActivity);
        // The proxy is built from the same intent, as the system would do when it resolves the
        // alias.
        Robolectric.buildActivity(ProxyShareCallbackActivity.class, intent).setup();
        assertEquals("[cancel]", events.toString());
    }

    @Test
    public void weChatsAuthAnswerGivesItsCodeToTheAuthCallback() {
        TestServer.installWeChat();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The field is static, so a share from an earlier test could otherwise still be set and
        // take the answer.
        WeChatPlatform.instance = null; // no share handler, so the proxy hands the answer to the auth helper
        // The test keeps no reference to the helper; the answer can reach it only through what its
        // construction sets up.
        new WxAuthHelper(WXAPIFactory.createWXAPI(activity, "wx0123456789", true), Platform.WEIXIN, new PlatformCallback() {
            @Override public void onSuccess(Platform platform, AuthResult result) { events.add(platform + " " + result.getCode()); }
            @Override public void onCancel(Platform platform) { events.add("cancel"); }
            @Override public void onError(Platform platform, Throwable e) { events.add("error " + e.getMessage()); }
        });
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code1";
        Robolectric.buildActivity(ProxyShareCallbackActivity.class, weChatAnswers(activity, resp)).setup();
        // A successful answer is expected to pass the platform and WeChat's code, "code1", to
        // onSuccess.
        assertEquals("[WEIXIN code1]", events.toString());
    }

    @Test
    public void aQqLoginThroughTheProxyReportsToItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Like the WeChat helper, this one is not kept; the proxy's run must find it on its own.
        new QqAuthHelper(activity, "1101", new IUiListener() {
            @Override public void onComplete(Object response) { events.add("complete"); }
            @Override public void onError(UiError error) { events.add("error " + error.errorMessage); }
            @Override public void onCancel() { events.add("cancel"); }
        });
        // Here the intent comes from the proxy's own createIntent with an empty bundle, not from a
        // captured start as in the share tests.
        Robolectric.buildActivity(ProxyShareCallbackActivity.class,
                ProxyShareCallbackActivity.createIntent(activity, 555, new Bundle())).setup();
        // the QQ SDK stand-in answers as a device without QQ
        assertEquals("[error 未安装手机QQ]", events.toString());
    }

    /**
     * NATIVE graphics gives bitmaps real pixels, so compressing the picture for a thumbnail
     * produces actual bytes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureOfExactlyTheThumbnailSizeGoesToWeChatWithItsThumbnail() {
        TestServer.installWeChat();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformConfig.setWeixinConfig("wx0123456789", "secret");
        // A 150×150 square, the size the test's name calls the thumbnail size; both shares below
        // must still carry thumbData.
        Bitmap square = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);

        ShareBuilder page = new ShareBuilder(activity).setPlatform(Platform.WEIXIN).setListener(listener);
        page.getContent().media = new WebpageContent("https://shop.example/1", "店铺", "好店",
                new ImageContent(activity, square, Bitmap.CompressFormat.PNG));
        page.share();
        // sentToWeChat takes the next started intent off the queue, so it must run once per share,
        // in order.
        assertNotNull(sentToWeChat().message.thumbData);

        new ShareBuilder(activity).setPlatform(Platform.WEIXIN).setListener(listener)
                .setMessage(new ImageContent(activity, square, Bitmap.CompressFormat.PNG)).share();
        assertNotNull(sentToWeChat().message.thumbData);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWebPageWhosePictureLinkIsNoPictureGoesToWeChatWithTheDefaultThumbnail() {
        TestServer.installWeChat();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformConfig.setWeixinConfig("wx0123456789", "secret");
        ShareBuilder page = new ShareBuilder(activity).setPlatform(Platform.WEIXIN).setListener(listener);
        page.getContent().media = new WebpageContent("https://shop.example/1", "店铺", "好店",
                new ImageContent(activity, TestServer.get().getBaseUrl() + "/h5/shop?supplierId=S1001"));
        page.share();

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The picture is fetched before WeChat is started, so the test waits until a start is
        // queued; peek leaves it there for sentToWeChat.
        TestServer.await(() -> app.peekNextStartedActivity() != null);
        assertNotNull(sentToWeChat().message.thumbData);
    }

    /** The request that the last share started WeChat with. */
    private static SendMessageToWX.Req sentToWeChat() {
        // getNextStartedActivity removes the intent, so each call returns a different start.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails the test if the last start went to any package other than WeChat's.
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The request is rebuilt from the intent's extras, so its fields are what the share
        // actually sent.
        return new SendMessageToWX.Req(sent.getExtras());
    }

    /** WeChat sends its answer to this app as on a device; returns the intent that starts the app's entry activity. */
    private static Intent weChatAnswers(Activity activity, BaseResp resp) {
        // Clearing the queue first makes the intent returned below the one that send started, not
        // an earlier share's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MMessageActV2.Args answer = new MMessageActV2.Args();
        // The answer is addressed to this app's package, which is how MMessageActV2.send picks the
        // WXEntryActivity class.
        answer.targetPkgName = activity.getPackageName();
        answer.content = "weixin://sendresp";
        answer.bundle = new Bundle();
        // The response's fields go into the bundle that travels in the intent, which the proxy
        // later reads back.
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(activity, answer);
        // The caller checks this intent and builds the proxy from it; it is not launched here.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
