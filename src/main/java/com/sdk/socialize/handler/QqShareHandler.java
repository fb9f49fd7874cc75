/*
 * Shares to QQ through the Tencent SDK, routed through ProxyShareCallbackActivity. share stores
 * the caller's listener and a new adapter, builds a Bundle for the media type and starts the proxy
 * with type 666. The proxy calls back shareToQq with the Bundle, and handleIntent with the result,
 * through the static instance set in the constructor. Because the listener field is shared, a
 * newer share takes over the callbacks of an older one still pending.
 */
package com.sdk.socialize.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.sdk.socialize.ProxyShareCallbackActivity;
import com.sdk.socialize.ShareContent;
import com.sdk.socialize.ShareListener;
import com.sdk.socialize.content.ImageContent;
import com.sdk.socialize.content.TextContent;
import com.sdk.socialize.content.WebpageContent;
import com.sdk.socialize.platform.Platform;
import com.sdk.socialize.util.AppContext;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.List;

public class QqShareHandler implements ShareHandler {

    /**
     * Read by the proxy activity; each new handler overwrites it.
     */
    public static QqShareHandler instance = null;

    private Tencent tencent = null;

    /**
     * Replaced on every share call and null before the first, so the proxy must be started by
     * share before shareToQq is used.
     */
    private QqListener listenerAdapter;
    private ShareListener listener;

    public QqShareHandler(final Context context, String appId) {
        instance = this;
        tencent = Tencent.createInstance(appId, context.getApplicationContext());
    }

    /**
     * Started from AppContext's context, which relies on the NEW_TASK flag that createIntent sets.
     */
    private void launchProxy(Bundle params) {
        AppContext.getContext().startActivity(
                ProxyShareCallbackActivity.createIntent(AppContext.getContext(), 666, params)
        );
    }

    /**
     * req_type 5 and cflag 2 are passed to the Tencent SDK unchanged. String data goes under
     * imageUrl and File data under imageLocalUrl as an absolute path. Any other type sets neither
     * key.
     */
    private boolean shareMessage(ImageContent content, ShareListener shareListener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putInt("cflag", 2);

        if (content.data instanceof String) {
            params.putString("imageUrl", (String) content.data);
        } else if (content.data instanceof File) {
            params.putString("imageLocalUrl", ((File) content.data).getAbsolutePath());
        }
        launchProxy(params);
        return false;
    }

    /**
     * Text shares send summary, the link from getKey, and title, with no req_type.
     */
    private boolean shareLink(TextContent content, ShareListener shareListener) {
        Bundle params = new Bundle();
        params.putString("summary", content.getDescription());
        params.putString("targetUrl", content.getKey());
        params.putString("title", content.getTitle());
        launchProxy(params);
        return false;
    }

    /**
     * The link comes from getUrl. The image goes under imageUrl for String data or imageLocalUrl
     * for a File. Integer data, which QZone accepts, sets no image key here.
     */
    private boolean shareMedia(WebpageContent content, ShareListener shareListener) {
        Bundle params = new Bundle();
        params.putString("summary", content.getDescription());
        params.putString("targetUrl", content.getUrl());
        params.putString("title", content.getTitle());

        if (content.getImage().data instanceof String) {
            params.putString("imageUrl", (String) content.getImage().data);
        } else if (content.getImage().data instanceof File) {
            params.putString("imageLocalUrl", ((File) content.getImage().data).getAbsolutePath());
        }
        launchProxy(params);
        return false;
    }

    /**
     * Called from the proxy's onCreate with the extras built by one of the share methods.
     */
    public void shareToQq(final Activity activity, Bundle args) {
        tencent.shareToQQ(activity, args, listenerAdapter);
    }

    /**
     * Gets the proxy's RESULT_OK data and passes it to the current adapter.
     */
    public void handleIntent(Intent intent) {
        Tencent.handleResultData(intent, listenerAdapter);
    }

    /**
     * Scans every installed package for QQ's lowercased package name. A null PackageManager counts
     * as not installed.
     */
    @Override public boolean isAvailable(Context context) {
        boolean bIsAppInstalled = false;
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            List<PackageInfo> packages = packageManager.getInstalledPackages(0);
            for (PackageInfo packageInfo : packages) {
                if (TextUtils.equals(packageInfo.packageName.toLowerCase(), "com.tencent.mobileqq")) {
                    bIsAppInstalled = true;
                }
            }
        }
        return bIsAppInstalled;
    }

    /**
     * Media of any other type returns false without calling any listener method. The platform
     * argument is not used.
     */
    @Override public boolean share(Platform p, ShareContent content, ShareListener shareListener) {
        listener = shareListener;
        listenerAdapter = new QqListener();
        if (content.media instanceof ImageContent) {
            return shareMessage((ImageContent) content.media, shareListener);
        } else if (content.media instanceof WebpageContent) {
            return shareMedia((WebpageContent) content.media, shareListener);
        } else if (content.media instanceof TextContent) {
            return shareLink((TextContent) content.media, shareListener);
        }
        return false;
    }

    /**
     * An inner class, so each callback goes to the listener stored by the latest share.
     */
    public class QqListener implements IUiListener {
        @Override public void onComplete(Object o) {
            listener.onComplete();
        }

        @Override public void onError(UiError uiError) {
            listener.onError(new Throwable(uiError.errorMessage));
        }

        @Override public void onCancel() {
            listener.onCancel();
        }
    }

}
