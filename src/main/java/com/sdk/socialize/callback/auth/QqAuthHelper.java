/*
 * Wraps QQ login through the Tencent SDK. login requests the get_simple_userinfo scope, and both
 * the direct login call and the result intent passed to handleIntent report to the listener given
 * at construction.
 */
package com.sdk.socialize.callback.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * ProxyShareCallbackActivity reaches this through instance for type 555; the constructor sets
 * instance, tencent and listener.
 */
public class QqAuthHelper {

    public static QqAuthHelper instance = null;

    private Tencent tencent = null;
    private IUiListener listener = null;

    public QqAuthHelper(Context context, String appId, IUiListener listener) {
        // A newly constructed helper replaces any earlier one, so the proxy activity always talks
        // to the latest.
        instance = this;
        tencent = Tencent.createInstance(appId, context.getApplicationContext());
        this.listener = listener;
    }

    public void login(final Activity activity) {
        tencent.login(activity, "get_simple_userinfo", listener);
    }

    /**
     * The intent comes from the proxy's onActivityResult, and only RESULT_OK results get here.
     */
    public void handleIntent(Intent intent) {
        Tencent.handleResultData(intent, listener);
    }

}
