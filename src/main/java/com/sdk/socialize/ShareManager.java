/*
 * Lazily created singleton that turns a ShareBuilder into a call on a ShareHandler for the chosen
 * platform. share substitutes a toast listener when none is given and skips activities that are
 * finishing. It then builds a new handler for each call from PlatformConfig's app id, checks that
 * the target app is installed, and reports each failure through onError before delegating.
 * Creating the singleton initialises AppContext, which the handlers and ToastShareListener later
 * read.
 */
package com.sdk.socialize;

import android.app.Activity;
import android.content.Context;

import com.sdk.socialize.handler.QZoneShareHandler;
import com.sdk.socialize.handler.QqShareHandler;
import com.sdk.socialize.handler.ShareHandler;
import com.sdk.socialize.handler.UnsupportedShareHandler;
import com.sdk.socialize.handler.WeChatPlatform;
import com.sdk.socialize.platform.Platform;
import com.sdk.socialize.util.AppContext;

import java.lang.ref.WeakReference;

public class ShareManager {

    private static ShareManager instance = null;

    /**
     * This method is not synchronized, and only the context from the first call reaches
     * AppContext.init.
     */
    public static ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager(context);
        }
        return instance;
    }

    private ShareManager(Context context) {
        AppContext.init(context);
    }

    /**
     * Builds a new handler on each call. The QQ and QZone handlers register themselves in static
     * instance fields, so the newest one replaces the previous. WEIXIN and WEIXIN_CIRCLE share one
     * handler type, and the chosen platform is passed on in share(). FEILIAO and a null platform
     * return null.
     */
    private static ShareHandler createHandler(Context context, Platform platform) {
        if (platform == Platform.WEIXIN || platform == Platform.WEIXIN_CIRCLE) {
            return new WeChatPlatform(context, PlatformConfig.entries.get(platform).getAppId());
        } else if (platform == Platform.QQ) {
            return new QqShareHandler(context, PlatformConfig.entries.get(platform).getAppId());
        } else if (platform == Platform.QZONE) {
            return new QZoneShareHandler(context, PlatformConfig.entries.get(platform).getAppId());
        } else if (platform == Platform.SINA) {
            return new UnsupportedShareHandler(context, PlatformConfig.entries.get(platform).getAppId());
        }
        return null;
    }

    public void share(Activity context, ShareBuilder shareBuilder, ShareListener shareListener) {
        if (shareListener == null) shareListener = new ToastShareListener();

        //容错
        WeakReference<Activity> reference = new WeakReference<>(context);
        // Returns silently, with no listener callback, when the activity is null or finishing.
        if (reference.get() == null || reference.get().isFinishing()) return;

        ShareHandler shareHandler = createHandler(context, shareBuilder.getPlatform());
        if (shareHandler == null) {
            // Reached for FEILIAO or an unset platform, because createHandler has no handler for
            // them.
            shareListener.onError(new Throwable("初始化失败"));
            return;
        }
        // The error message depends on the platform. SINA always ends in the last branch, because
        // UnsupportedShareHandler.isAvailable returns false.
        if (!shareHandler.isAvailable(context)) {
            if (shareBuilder.getPlatform() == Platform.WEIXIN || shareBuilder.getPlatform() == Platform.WEIXIN_CIRCLE) {
                shareListener.onError(new Throwable("请安装最新版微信客户端"));
            } else if (shareBuilder.getPlatform() == Platform.QQ) {
                shareListener.onError(new Throwable("请安装最新版QQ客户端"));
            } else if (shareBuilder.getPlatform() == Platform.QZONE) {
                shareListener.onError(new Throwable("请安装最新版QQ空间客户端"));
            } else {
                shareListener.onError(new Throwable("APP未安装"));
            }
            return;
        }
        // The boolean result is ignored. The outcome arrives later through the listener.
        shareHandler.share(shareBuilder.getPlatform(), shareBuilder.getContent(), shareListener);
    }

}
