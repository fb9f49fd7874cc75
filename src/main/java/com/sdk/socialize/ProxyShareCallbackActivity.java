/*
 * Relays share and login requests between the SDK's static handler instances and Tencent SDK calls
 * that need an Activity. Handlers launch it through createIntent with a type code. onCreate uses
 * that code to start a QQ login, a QQ share or a QZone share, and onActivityResult later forwards
 * the returned Intent to the same handler. Type 888, also the default when the extra is missing,
 * passes the incoming intent to the WeChat handler and finishes at once.
 */
package com.sdk.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sdk.R;
import com.sdk.socialize.callback.auth.QqAuthHelper;
import com.sdk.socialize.callback.auth.WxAuthHelper;
import com.sdk.socialize.handler.QZoneShareHandler;
import com.sdk.socialize.handler.QqShareHandler;
import com.sdk.socialize.handler.WeChatPlatform;

public class ProxyShareCallbackActivity extends Activity {

    // 555: QQ login, 666: QQ share, 777: QZone share, 888: WeChat callback
    private int shareType;

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the handlers start this activity from AppContext's
     * context rather than from an Activity. The args are merged into the same extras as "type", so
     * the Bundle that reaches shareToQq or shareToQzone also carries the "type" entry.
     */
    public static Intent createIntent(Context context, int type, Bundle args) {
        Intent intent = new Intent(context, ProxyShareCallbackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtras(args);
        return intent;
    }

    /**
     * Only RESULT_OK results are forwarded, and only to the handler matching the shareType saved
     * in onCreate. The activity finishes in every case, including cancelled or failed results.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (shareType == 555 && QqAuthHelper.instance != null) {
                QqAuthHelper.instance.handleIntent(data);
            } else if (shareType == 666 && QqShareHandler.instance != null) {
                QqShareHandler.instance.handleIntent(data);
            } else if (shareType == 777 && QZoneShareHandler.instance != null) {
                QZoneShareHandler.instance.handleIntent(data);
            }
        }
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_share_callback);

        // An intent without a "type" extra is treated as 888 and takes the WeChat path.
        shareType = getIntent().getIntExtra("type", 888);
        if (shareType == 888) {
            // When both static instances exist, WeChatPlatform takes precedence over WxAuthHelper.
            if (WeChatPlatform.instance != null) {
                WeChatPlatform.instance.handleIntent(getIntent());
            } else if (WxAuthHelper.instance != null) {
                WxAuthHelper.instance.handleIntent(getIntent());
            }
            finish();
        } else if (shareType == 555 && QqAuthHelper.instance != null) {
            QqAuthHelper.instance.login(this);
        } else if (shareType == 666 && QqShareHandler.instance != null) {
            QqShareHandler.instance.shareToQq(this, getIntent().getExtras());
        } else if (shareType == 777 && QZoneShareHandler.instance != null) {
            QZoneShareHandler.instance.shareToQzone(this, getIntent().getExtras());
        }
    }

}
