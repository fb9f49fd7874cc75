/*
 * Shares to QZone through the Tencent SDK, routed through ProxyShareCallbackActivity. share stores
 * the caller's listener and a fresh adapter, builds a Bundle from the media type and starts the
 * proxy with type 777. The proxy then calls shareToQzone with that Bundle, and later handleIntent
 * with the result, both through the static instance set in the constructor. The adapter forwards
 * Tencent callbacks to whichever listener was stored last, so a second share started before the
 * first returns receives the first one's outcome too.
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
import java.util.ArrayList;
import java.util.List;

public class QZoneShareHandler implements ShareHandler {

    /**
     * Read by the proxy activity; each new handler overwrites it.
     */
    public static QZoneShareHandler instance = null;

    private Tencent tencent = null;

    /**
     * Replaced on every share. shareToQzone and handleIntent pass whatever adapter is current,
     * which is null before the first share.
     */
    private QZoneListener listenerAdapter;
    private ShareListener listener;

    public QZoneShareHandler(final Context context, String appId) {
        instance = this;
        tencent = Tencent.createInstance(appId, context.getApplicationContext());
    }

    /**
     * Starts the proxy from AppContext's context, which relies on the NEW_TASK flag set in
     * createIntent.
     */
    private void launchProxy(Bundle params) {
        AppContext.getContext().startActivity(
                ProxyShareCallbackActivity.createIntent(AppContext.getContext(), 777, params)
        );
    }

    /**
     * targetUrl comes from getKey. String data is sent as given, and File data as its absolute
     * path. Any other data type leaves imageUrl as an empty list. It returns false while the real
     * outcome arrives later through the listener.
     */
    private boolean shareMessage(final ImageContent content, ShareListener shareListener) {
        final Bundle params = new Bundle();
        ArrayList<String> imageUrlList = new ArrayList<>();
        params.putInt("req_type", 1); // 创建一个图+文的说说
        params.putString("title", content.getTitle());
        params.putString("summary", content.getDescription());
        params.putString("targetUrl", content.getKey());

        if (content.data instanceof String) {
            imageUrlList.add((String) content.data);
        } else if (content.data instanceof File) {
            imageUrlList.add(((File) content.data).getAbsolutePath());
        }
        params.putStringArrayList("imageUrl", imageUrlList);
        launchProxy(params);
        return false;
    }

    /**
     * Text shares set no req_type. The Bundle carries only summary, link and title.
     */
    private boolean shareLink(TextContent content, ShareListener shareListener) {
        final Bundle params = new Bundle();
        params.putString("summary", content.getDescription());
        params.putString("targetUrl", content.getKey());
        params.putString("title", content.getTitle());
        launchProxy(params);
        return false;
    }

    /**
     * Image data may be a String, a File or an Integer; the Integer case goes through getPath. Any
     * other type sends an empty imageUrl list. A null getImage() throws NullPointerException here.
     */
    private boolean shareMedia(WebpageContent content, ShareListener shareListener) {
        final Bundle params = new Bundle();
        ArrayList<String> imageUrlList = new ArrayList<>();
        String image = null;
        if (content.getImage().data instanceof String) {
            image = (String)content.getImage().data;
            imageUrlList.add(image);
        } else if (content.getImage().data instanceof File) {
            image = content.getImage().getFile().getAbsolutePath();
            imageUrlList.add(image);
        } else if (content.getImage().data instanceof Integer) {
            image = content.getImage().getPath();
            imageUrlList.add(image);
        }

        params.putInt("req_type", 1); // 创建一个图+文的说说
        params.putString("title", content.getTitle());
        params.putString("summary", content.getDescription());
        params.putString("targetUrl", content.getUrl());
        params.putStringArrayList("imageUrl", imageUrlList);

        launchProxy(params);
        return false;
    }

    /**
     * Called from the proxy's onCreate with the extras built by one of the share methods.
     */
    public void shareToQzone(final Activity activity, Bundle args) {
        tencent.shareToQzone(activity, args, listenerAdapter);
    }

    /**
     * Gets the proxy's RESULT_OK data and passes it to the current adapter.
     */
    public void handleIntent(Intent intent) {
        Tencent.handleResultData(intent, listenerAdapter);
    }

    /**
     * Looks for the QQ package, com.tencent.mobileqq, not a separate QZone app. It compares
     * lowercased names across all installed packages and keeps scanning after a match.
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
     * Media of any other type returns false without calling any listener method.
     */
    @Override public boolean share(Platform platform, ShareContent content, ShareListener shareListener) {
        listener = shareListener;
        listenerAdapter = new QZoneListener();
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
     * An inner class, so it reads the outer listener field when each callback fires, not when the
     * adapter is created.
     */
    public class QZoneListener implements IUiListener {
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
