/*
 * Sends shared content to WeChat through its open SDK and reports the outcome to a ShareListener.
 * The constructor creates and registers the API and stores itself in the static instance field,
 * which therefore holds the most recently built instance. share records the listener and target,
 * then dispatches on the media type to a builder that fills a WXMediaMessage. Thumbnails given as
 * URL strings are fetched on an RxJava io thread and the message is sent from the main thread;
 * other thumbnails are sent at once. sendMessage picks the scene from the stored target, and
 * handleIntent later maps WeChat's response onto the stored listener.
 */
package com.sdk.socialize.handler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.sdk.R;
import com.sdk.socialize.ShareListener;
import com.sdk.socialize.ShareContent;
import com.sdk.socialize.content.ImageContent;
import com.sdk.socialize.content.ShareImage;
import com.sdk.socialize.content.TextContent;
import com.sdk.socialize.content.WebpageContent;
import com.sdk.socialize.platform.Platform;
import com.sdk.socialize.util.AppContext;
import com.sdk.socialize.util.ImageUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class WeChatPlatform implements ShareHandler {

    private IWXAPI api;
    private Context context;
    private ShareListener listener;
    private Platform target;

    public static WeChatPlatform instance = null;

    public WeChatPlatform(Context context, String appId) {
        // The true argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        instance = this;
        this.context = context;
    }

    @Override
    public boolean isAvailable(Context context) {
        // Checks only that the WeChat app is installed; the context argument is not used.
        return api.isWXAppInstalled();
    }

    @Override
    public boolean share(Platform target, ShareContent shareContent, ShareListener listener) {
        // Stored rather than passed on, because sendMessage reads target and handleIntent reads
        // listener later, possibly after an asynchronous thumbnail fetch; a later share call
        // replaces both.
        this.listener = listener;
        this.target = target;
        // The checks run in this order and the first match wins; every branch, and an unmatched
        // media type, returns false.
        if (shareContent.media instanceof ImageContent) {
            return shareImage((ImageContent) shareContent.media, listener);
        }
        if (shareContent.media instanceof WebpageContent) {
            return shareWebpage((WebpageContent) shareContent.media, listener);
        }
        if (shareContent.media instanceof TextContent) {
            return shareText((TextContent) shareContent.media, listener);
        }
        if (shareContent.media instanceof ShareImage) {
            return shareMiniProgram((ShareImage) shareContent.media, listener);
        }
        return false;
    }

    private boolean shareImage(ImageContent content, ShareListener listener) {
        // The image must yield a non-null bitmap for createScaledBitmap below; for a path source
        // it is already a thumbnail.
        Bitmap bitmap = content.getBitmap();
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail must be scaled before the recycle on the next line, which spares a bitmap
        // that is already 150x150 (createScaledBitmap then returns it as the thumbnail).
        // createScaledBitmap stretches to exactly 150x150 regardless of aspect ratio.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        if (thumbBmp != bitmap) bitmap.recycle();
        // Only this 150x150 copy is JPEG-encoded into thumbData; the full image travels in imgObj.
        msg.thumbData = ImageUtils.toBytes(thumbBmp, Bitmap.CompressFormat.JPEG);

        sendMessage(msg, buildTransaction("img"));
        // Returns false even though the request has been sent; the result arrives later through
        // handleIntent.
        return false;
    }

    private boolean shareText(TextContent content, ShareListener listener) {
        WXTextObject textObj = new WXTextObject();
        // Both the text and the description come from getDescription; the title and keyValue are
        // not sent.
        textObj.text = content.getDescription();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = content.getDescription();

        sendMessage(msg, buildTransaction("text"));
        return false;
    }

    private boolean shareWebpage(WebpageContent content, ShareListener listener) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = content.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = content.getTitle();
        msg.description = content.getDescription();

        /** 当无本地图片时，通常为url */
        if (content.getImage().data instanceof String) {
            sendWebpageWithThumb(content, msg);
        } else {
            Bitmap bitmap = content.getImage().getBitmap();
            // Stretched to 150x150 as in shareImage; the original is recycled unless
            // createScaledBitmap returned it unchanged.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            if (thumbBmp != bitmap) bitmap.recycle();
            msg.setThumbImage(thumbBmp);
            sendMessage(msg, buildTransaction("webpage"));
        }
        return false;
    }

    private boolean shareMiniProgram(ShareImage content, ShareListener listener) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = content.getWebpageUrl();
        miniProgramObj.miniprogramType = content.getMiniProgramType();
        miniProgramObj.userName = content.getUserName();
        miniProgramObj.path = content.getPath(); /** 小程序路径 */

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        /** 小程序消息title */
        msg.title = content.getTitle();

        // A URL thumbnail is downloaded before sending; a local image's bytes go into thumbData
        // unscaled, in whatever encoding its source produces.
        if (content.getImage().data instanceof String) {
            sendMiniProgramWithThumb(content, msg);
        } else {
            msg.thumbData = content.getImage().getBytes();
            sendMessage(msg, buildTransaction("miniProgram"));
        }
        return false;
    }

    /** 小程序消息封面图片，如果网络图片不可用、失败，发默认图 */

    private void sendMiniProgramWithThumb(ShareImage content, WXMediaMessage msg) {
        // Only a malformed URL or an IOException falls back to the default_share drawable. A
        // non-200 status or undecodable data is turned into an IOException so it falls back too.
        Observable<Bitmap> observable = Observable.just(content.getImage().data.toString()).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String imageUrl) {
                String error = "";
                try {
                    URL url = new URL(imageUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    InputStream inputStream = null;
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        inputStream = conn.getInputStream();
                    }
                    if (inputStream == null) {
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                    // decodeStream returns null for undecodable data.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    if (bitmap == null) {
                        throw new IOException("undecodable image");
                    }
                    // A URL containing this file name has its image passed through
                    // ImageUtils.decorate with the platform context.
                    if (imageUrl.contains("shop_pic.png")) {
                        return ImageUtils.decorate(context, bitmap);
                    } else {
                        return bitmap;
                    }
                } catch (MalformedURLException e) {
                    error = "MalformedURLException";
                } catch (IOException e) {
                    error = "IOException";
                }

                Log.e("==分享失败", error);
                // The fallback drawable is loaded through AppContext, which ImageContent.load
                // initialises.
                return BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.default_share);
            }
        });

        // The download runs on the io scheduler and the send on the main thread; the Disposable
        // from onSubscribe is ignored.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {

            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(Bitmap bitmap) {
                // The bitmap goes through ImageUtils.limitSize with 32768 before JPEG encoding
                // into thumbData.
                Bitmap thumb = ImageUtils.limitSize(bitmap, 32768);
                msg.thumbData = ImageUtils.toBytes(thumb, Bitmap.CompressFormat.JPEG);
                sendMessage(msg, buildTransaction("miniProgram"));
            }

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onComplete() {}
        });
    }

    /** 将地址代表的图片生成bitmap，缩略后设为消息的缩略图; 如果网络图片不可用、失败，发默认图 */

    private void sendWebpageWithThumb(WebpageContent content, WXMediaMessage msg) {
        // Uses the same fetch and fallback as sendMiniProgramWithThumb but without the decorate
        // step; a non-200 status or undecodable data also falls back to the default image.
        Observable<Bitmap> observable = Observable.just(content.getImage().data.toString()).map(new Function<String, Bitmap>() {

            @Override
            public Bitmap apply(String imageUrl) {
                String error = "";
                try {
                    URL url = new URL(imageUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    InputStream inputStream = null;
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        inputStream = conn.getInputStream();
                    }
                    if (inputStream == null) {
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    if (bitmap == null) {
                        throw new IOException("undecodable image");
                    }
                    return bitmap;
                } catch (MalformedURLException e) {
                    error = "MalformedURLException";
                } catch (IOException e) {
                    error = "IOException";
                }
                Log.e("==分享失败", error);
                return BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.default_share);
            }

        });

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(Bitmap bitmap) {
                // Scaled with ImageUtils.thumbnail instead of the fixed 150x150 used for local
                // images.
                msg.setThumbImage(ImageUtils.thumbnail(bitmap));
                sendMessage(msg, buildTransaction("webpage"));
            }

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onComplete() {}
        });
    }

    private void sendMessage(WXMediaMessage msg, String transaction) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        // WEIXIN_CIRCLE posts to the timeline; any other target, including null, sends to a chat
        // session.
        req.scene = target == Platform.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // The time in milliseconds followed by the type, so 12345 and "img" give "12345img"; it
        // only tags the request.
        return (System.currentTimeMillis() + type);
    }

    public void handleIntent(Intent intent) {
        // Must be given the intent WeChat delivers back; the SDK then calls onReq or onResp here,
        // and both forward to the listener stored by the last share call.
        api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                listener.onStart();
            }

            @Override
            public void onResp(BaseResp resp) {
                // Success and user cancel have their own callbacks; every other code becomes
                // onError carrying the SDK's errStr.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        listener.onComplete();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        listener.onCancel();
                        break;
                    default:
                        listener.onError(new Throwable(resp.errStr));
                        break;
                }

            }
        });
    }

}
