package com.app.taojj.merchant.shop;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.TokenBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.UserPrefs;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** A logged-in user (as the login stores it), waiting for network results, a pull gesture. */
final class ShopSession {

    private ShopSession() {
    }

    static void login() {
        login("merchant01", "123456");
    }

    static void login(String account, String passwd) {
        Application app = RuntimeEnvironment.getApplication();
        BaseBean<TokenBean> bean = RxHttpUtils.createApi(ApiService.class)
                .login(account, passwd, AppUtils.getDeviceIdentifier(app), "app-login").blockingFirst();
        UserPrefs.setLoginUpdate(app, true);
        UserPrefs.setToken(app, bean.getData().getToken());
        // ARouter inits once per JVM and keeps the first test's application: point it at this one
        try {
            for (String router : new String[]{"com.alibaba.android.arouter.launcher._ARouter",
                    "com.alibaba.android.arouter.core.LogisticsCenter"}) {
                java.lang.reflect.Field context = Class.forName(router).getDeclaredField("mContext");
                context.setAccessible(true);
                context.set(null, app);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 5 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finger drags the view down by 400 px and lets go. */
    static void pullDown(View view) {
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
