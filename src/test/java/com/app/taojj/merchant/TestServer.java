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
    private static LocalServer server;

    private TestServer() {
    }

    public static synchronized LocalServer get() {
        if (server == null) {
            try {
                server = new LocalServer(0).start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("merchant.host", server.getBaseUrl());
        }
        return server;
    }

    /** Runs the main looper, where toasts and network results arrive, until the condition holds (at most 15 s, for slow machines). */
    public static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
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
            for (String router : new String[]{"com.alibaba.android.arouter.launcher._ARouter",
                    "com.alibaba.android.arouter.core.LogisticsCenter"}) {
                java.lang.reflect.Field context = Class.forName(router).getDeclaredField("mContext");
                context.setAccessible(true);
                context.set(null, RuntimeEnvironment.getApplication());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in over the server and keeps the token as the login screen does; null when the login fails. */
    public static TokenBean logIn(String account, String passwd) {
        BaseApplication app = BaseApplication.getInstance();
        BaseBean<TokenBean> bean = RxHttpUtils.createApi(ApiService.class)
                .login(account, passwd, AppUtils.getDeviceIdentifier(app), "app-login").blockingFirst();
        if (!bean.success()) {
            return null;
        }
        UserPrefs.setLoginUpdate(app, true);
        UserPrefs.setToken(app, bean.getData().getToken());
        app.setToken(bean.getData().getToken());
        return bean.getData();
    }

    /** A finger drags the view down by 400 px and lets go. */
    public static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {10, 60, 410, 410};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
