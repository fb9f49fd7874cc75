package com.sdk.socialize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.app.taojj.merchant.TestServer;
import com.sdk.socialize.content.ImageContent;
import com.sdk.socialize.content.TextContent;
import com.sdk.socialize.content.WebpageContent;
import com.sdk.socialize.platform.Platform;
import com.sdk.socialize.util.AppContext;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareTest {

    private final List<String> events = new ArrayList<>();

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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformConfig.setWeixinConfig("wx 0123456789", "secret");
        Bitmap poster = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);

        new ShareBuilder(activity)
                .setPlatform(Platform.WEIXIN_CIRCLE)
                .setMessage(new ImageContent(activity, poster, Bitmap.CompressFormat.PNG))
                .setListener(listener)
                .share();

        assertEquals("wx0123456789", PlatformConfig.entries.get(Platform.WEIXIN_CIRCLE).getAppId());
        assertEquals("[error 请安装最新版微信客户端]", events.toString());
    }

    @Test
    public void sharingToQqGoesThroughTheProxyActivityToTheQqSdk() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new ShareBuilder(activity)
                .setPlatform(Platform.QQ)
                .setMessage(new ImageContent(activity, "/sdcard/poster.png"))
                .setListener(listener)
                .share();

        Intent proxy = TestServer.awaitStarted(ProxyShareCallbackActivity.class);
        assertEquals("/sdcard/poster.png", proxy.getStringExtra("imageUrl"));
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

        ShareBuilder page = new ShareBuilder(activity).setPlatform(Platform.QZONE).setListener(listener);
        page.getContent().media = new WebpageContent("https://shop.example/1", "店铺", "好店",
                new ImageContent(activity, "/sdcard/logo.png"));
        page.share();
        Intent proxy = TestServer.awaitStarted(ProxyShareCallbackActivity.class);
        assertEquals("https://shop.example/1", proxy.getStringExtra("targetUrl"));
        assertEquals("店铺", proxy.getStringExtra("title"));

        ShareBuilder text = new ShareBuilder(activity).setPlatform(Platform.QZONE).setListener(listener);
        text.getContent().media = new TextContent("https://shop.example/2", "文字", "内容");
        text.share();
        proxy = TestServer.awaitStarted(ProxyShareCallbackActivity.class);
        assertEquals("https://shop.example/2", proxy.getStringExtra("targetUrl"));
        assertEquals("内容", proxy.getStringExtra("summary"));
    }

    @Test
    public void weChatsAnswerToAShareReachesTheListenerThroughWXEntryActivity() {
        TestServer.installWeChat();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformConfig.setWeixinConfig("wx0123456789", "secret");
        ShareBuilder text = new ShareBuilder(activity).setPlatform(Platform.WEIXIN).setListener(listener);
        text.getContent().media = new TextContent("https://shop.example/1", "文字", "内容");
        text.share();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // WeChat answers as on a device: its response goes to <app package>.wxapi.WXEntryActivity
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = activity.getPackageName();
        answer.content = "weixin://sendresp";
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(activity, answer);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.huanshou.taojj.merchant.wxapi.WXEntryActivity", intent.getComponent().getClassName());
        ActivityInfo entry = activity.getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(ProxyShareCallbackActivity.class.getName(), entry.targetActivity);
        Robolectric.buildActivity(ProxyShareCallbackActivity.class, intent).setup();
        assertEquals("[cancel]", events.toString());
    }
}
