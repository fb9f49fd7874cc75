// Stand-in for the Tencent QQ SDK (com.tencent.tauth), which no registry serves. It answers as on
// a device without QQ: share and login report an error to the listener, and there is never a QQ
// result to hand on.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private static final int ERROR_NO_QQ = -6;
    private static final String NO_QQ = "未安装手机QQ";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * The context is ignored in this stub, while the real SDK builds its instance on it.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        noQq(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        noQq(listener);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        noQq(listener);
        return -1;
    }

    /** A result from QQ never comes back here, so nothing is handled. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    private void noQq(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NO_QQ, NO_QQ, "appId=" + appId));
        }
    }
}
