/*
 * Sets up the app process when it starts. onCreate stores the instance in a static field first,
 * because the router and API setup that follow receive it through getInstance(). It then
 * configures logging, the default pull-to-refresh header, push, sharing, log reporting, app
 * start/end statistics and the Sugar database. A login token is kept in memory and, while it is
 * empty, reread from shared preferences on each getToken call. The statistics callbacks share a
 * counter of started activities.
 */
package com.app.taojj.merchant.base;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.galnovel.statistics.bean.StatisticInfo;
import com.app.logreport.LogReporter;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.network.ApiConfig;
import com.app.taojj.merchant.util.SharedPrefsUtils;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.huanshou.taojj.merchant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.app.taojj.merchant.loading.RefreshLoadingHeader;
import com.sdk.socialize.PlatformConfig;

public class BaseApplication extends Application {
    /**
     * Set in onCreate before any init step runs, so getInstance returns null until then.
     */
    protected static BaseApplication instance;

    private String token = "";

    public static BaseApplication getInstance() {
        return instance;
    }

    private void registerStatisticsCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

                // Counts started minus stopped activities across the whole app, and only the step
                // from 0 to 1 reports an app start. Example: A starts (1, start sent), B starts
                // (2), A stops (1), B stops (0).
                activeCount++;
                if (activeCount == 1) {
                    StatisticInfo info = BaseInfoFactory.createBaseInfo(activity);
                    info.setCommonParams("app", "start", "event");
                    LogReporter.report(info);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

                activeCount--;
                // Reaching 0 means no activity is started any more, so an app end event is
                // reported with the last stopped activity's base info.
                if (activeCount == 0) {
                    StatisticInfo info = BaseInfoFactory.createBaseInfo(activity);
                    info.setCommonParams("app", "end", "event");
                    LogReporter.report(info);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });


    }

    /**
     * Shared by onActivityStarted and onActivityStopped. Both run on the main thread, so the plain
     * int is only touched from one thread.
     */
    private int activeCount = 0;

    private void initShareSdk() {
        PlatformConfig.setWeixinConfig( "WX_APP_ID_PLACEHOLDER",
                "WX_APP_SECRET_PLACEHOLDER"
                );
    }

    private void initJPush() {
        Logger.d("JPushInterface.getRegistrationID==>"+JPushInterface.getRegistrationID(getApplicationContext()));
        JPushInterface.setDebugMode(false);
        JPushInterface.init(BaseApplication.this);
        setupPushNotification();
    }

    private void setupPushNotification() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.app_icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; // 设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND;
        // Registers the builder under builder id 1. Notifications shown with that id use the app
        // icon and the default sound.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }


    private void initSmartRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator() {
            @Override
            public com.scwang.smartrefresh.layout.api.RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Every SmartRefreshLayout without its own header gets a new RefreshLoadingHeader
                // built with the layout's context.
                return new RefreshLoadingHeader(context);
            }
        });
    }


    private void initLogger() {
        PrettyFormatStrategy config = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(3)
                .methodOffset(5)
                .tag("阿弥陀佛")
                .build();
        // isLoggable returns false for every priority and tag, so messages sent through Logger,
        // such as the push registration id, are not printed by this adapter.
        Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(config) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    private void initRouter() {
        com.alibaba.android.arouter.launcher.ARouter.init(getInstance());
    }

    private void initDataManager() {
        ApiConfig.init(getInstance());
    }

    public void setToken(String token) {
        this.token = token;
    }

    protected void initLogReport() {
        // Log reporting starts only when isCurrentProcess matches the package name, so other
        // processes of the app skip it.
        if (com.allen.library.util.AppUtils.isCurrentProcess(this, getPackageName())) {
            LogReporter.init(this);
        }
    }

    public String getToken() {
        // An empty token is looked up under mkf_token in the named preferences file. If that is
        // empty too, the lookup repeats on every call until setToken or the stored value supplies
        // one.
        if (TextUtils.isEmpty(token)) {
            token = (String) SharedPrefsUtils.getValue(this, "mkf_token", "", "com.huanshou.taojj.main.user");
        }
        return token;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        initRouter();
        initDataManager();
        initLogger();
        initSmartRefresh();
        initJPush();
        initShareSdk();
        initLogReport();
        registerStatisticsCallbacks();
        com.orm.SugarContext.init(getApplicationContext());

    }


    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, not on real devices, so this
        // database shutdown does not run there.
        super.onTerminate();
        // 程序终止的时候执行
        com.orm.SugarContext.terminate();
    }



}
