/*
 * Maps WeChat login responses onto PlatformCallback calls. The constructor publishes the object as
 * the static instance, which the proxy activity uses for type 888 when no WeChatPlatform instance
 * exists. handleIntent hands the intent to the IWXAPI, and the anonymous handler reacts only to
 * SendAuth responses of the SENDAUTH command.
 */
package com.sdk.socialize.callback.auth;

import android.content.Intent;

import com.sdk.socialize.callback.PlatformCallback;
import com.sdk.socialize.callback.result.WxAuthResult;
import com.sdk.socialize.platform.Platform;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WxAuthHelper {

    public static WxAuthHelper instance = null;

    private IWXAPI api = null;
    private PlatformCallback callback = null;
    private Platform platform;

    public WxAuthHelper(IWXAPI api, Platform platform, PlatformCallback callback) {
        // A newly constructed helper replaces any earlier one as the target of WeChat callbacks.
        instance = this;
        this.api = api;
        this.platform = platform;
        this.callback = callback;
    }

    public void handleIntent(Intent intent) {
        api.handleIntent(intent, new IWXAPIEventHandler() {
            // Incoming requests from WeChat are ignored.
            @Override public void onReq(BaseReq baseReq) {
            }
            @Override public void onResp(BaseResp baseResp) {
                // Any other response type is dropped, so no callback method runs for it.
                if ((baseResp instanceof SendAuth.Resp) && (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH)) {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    switch (baseResp.errCode) {
                        // On success the one-time code from the response is wrapped in a
                        // WxAuthResult for the callback.
                        case BaseResp.ErrCode.ERR_OK: {
                            WxAuthResult result = new WxAuthResult();
                            result.setCode(resp.code);
                            callback.onSuccess(platform, result);
                        } break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL: {
                            callback.onCancel(platform);
                        } break;
                        default: {
                            // Any error code other than user cancel lands here, with WeChat's
                            // errStr as the message.
                            callback.onError(platform, new Throwable(baseResp.errStr));
                        } break;
                    }
                }
            }
        });
    }

}
