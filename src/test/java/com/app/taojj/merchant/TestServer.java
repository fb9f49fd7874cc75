/*
 * Test helpers built around one LocalServer per JVM. get starts the server and stores its base URL
 * in the merchant.host property. logIn stores a token as a finished login would, and await and
 * awaitStarted drive Robolectric's main looper until an asynchronous result appears. Tests call
 * get in @BeforeClass, so the property is set before any screen is built, and call
 * routeFromThisApp in @Before so that routed starts land in that test's application.
 */
package com.app.taojj.merchant;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.app.taojj.merchant.base.BaseApplication;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.TokenBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.server.LocalServer;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.UserPrefs;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/** One local server for the test run; the merchant.host setting points the app's hosts at it. */
public final class TestServer {
    /**
     * Created lazily by get and never replaced here, so accounts and notices one test adds stay
     * visible to later tests in the same JVM.
     */
    private static LocalServer server;

    private TestServer() {
    }

    /**
     * synchronized so that two callers cannot each start a server. The property gets the URL read
     * back from the started server, so the port passed here never needs to be known.
     */
    public static synchronized LocalServer get() {
        if (server == null) {
            try {
                server = new LocalServer(0).start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            // Reached only after a successful start. A failed start throws and leaves server null,
            // so the next call tries again.
            System.setProperty("merchant.host", server.getBaseUrl());
        }
        return server;
    }

    /** Runs the main looper, where toasts and network results arrive, until the condition holds (at most 15 s, for slow machines). */
    public static void await(java.util.function.BooleanSupplier condition) {
        // The deadline uses wall-clock time because the network work runs on other threads while
        // the looper is idled by hand.
        long end = System.currentTimeMillis() + 15000;
        // Idling once before the first check lets results that were already posted pass without
        // any sleep.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // Short sleeps give background threads time to post. A result that lands after 100
                // ms is seen after about five rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
    }

    /** The latest toast's text once the main looper has run. */
    public static String toast() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the next activity started and checks that it is the given screen. */
    public static Intent awaitStarted(Class<?> screen) {
        // peek leaves the intent queued, so waiting does not consume it. get then removes it, and
        // a start of the wrong screen fails the test instead of being skipped.
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The router starts activities from the application it was first given (it inits once per
     * JVM); each test has a new application, so call this before a test that routes.
     */
    public static void routeFromThisApp() {
        try {
            // Both classes hold mContext as a static field, which is why it is set with a null
            // target.
            for (String router : new String[]{"com.alibaba.android.arouter.launcher._ARouter",
                    "com.alibaba.android.arouter.core.LogisticsCenter"}) {
                java.lang.reflect.Field context = Class.forName(router).getDeclaredField("mContext");
                context.setAccessible(true);
                // Without this, routed starts go through an earlier test's application, and
                // awaitStarted on the current application would time out.
                context.set(null, RuntimeEnvironment.getApplication());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in over the server and keeps the token as the login screen does; null when the login fails. */
    public static TokenBean logIn(String account, String passwd) {
        BaseApplication app = BaseApplication.getInstance();
        // blockingFirst makes the login call synchronous on the test thread, so no looper run is
        // needed before the result is checked.
        BaseBean<TokenBean> bean = RxHttpUtils.createApi(ApiService.class)
                .login(account, passwd, AppUtils.getDeviceIdentifier(app), "app-login").blockingFirst();
        if (!bean.success()) {
            return null;
        }
        // The token is written both to the saved prefs and to the application's own field, so
        // screens built afterwards and code that reads the application see the same token.
        UserPrefs.setLoginUpdate(app, true);
        UserPrefs.setToken(app, bean.getData().getToken());
        app.setToken(bean.getData().getToken());
        return bean.getData();
    }

    /** The signing certificate that the WeChat SDK checks before it talks to the WeChat app. */
    private static final String WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009060355040613023836311230100603550408130947756"
            + "16e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** Installs the WeChat app on this device, signed as the WeChat SDK expects. */
    public static void installWeChat() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Signature is built from the hex string constant. The shadow package manager then lists
        // this package as installed with that signature.
        weChat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(WECHAT_CERTIFICATE)};
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** A finger drags the view down by 400 px and lets go. */
    public static void pullDown(View view) {
        // All four events share one down time, and each event is one millisecond later than the
        // one before.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // y runs 10, 60, 410, 410: a first move of 50 px, a second that brings the total drag to
        // 400 px, then the lift at the point where the finger stopped.
        float[] ys = {10, 60, 410, 410};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(event);
            // recycle returns the event to MotionEvent's pool, so the view must not keep it after
            // dispatch.
            event.recycle();
        }
    }
}
