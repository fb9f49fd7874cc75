/*
 * Declares the Retrofit endpoints, each returning an Observable of a BaseBean wrapper. The urlname
 * header on a method never reaches the server: BaseUrlInterceptor strips it and moves the request
 * to the go or php base URL from ApiConfig, keeping the path and query. Methods without that
 * header keep the client's base URL, which ApiConfig.init sets to the PHP one. Form-encoded
 * methods send named fields, while @Body methods send a RequestBody the caller builds.
 */
package com.app.taojj.merchant.network;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.app.taojj.merchant.model.AccountSafeBean;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.GoodsItemBean;
import com.app.taojj.merchant.model.GoodsNewPriceBean;
import com.app.taojj.merchant.model.HomeShopBean;
import com.app.taojj.merchant.model.ImportantNoticeBean;
import com.app.taojj.merchant.model.NoticeBean;
import com.app.taojj.merchant.model.NotificationRedPointBean;
import com.app.taojj.merchant.model.OrderInfoBean;
import com.app.taojj.merchant.model.OrderNoticeBean;
import com.app.taojj.merchant.model.RedDotBean;
import com.app.taojj.merchant.model.ShopInfoBean;
import com.app.taojj.merchant.model.StoreNoticeBean;
import com.app.taojj.merchant.model.TokenBean;
import com.app.taojj.merchant.model.UpdateVersionBean;
import com.app.taojj.merchant.model.UserInfoBean;

import java.util.List;

import okhttp3.RequestBody;

public interface ApiService {

    /**
     * Sends the app version as a query parameter; the UpdateVersionBean it returns is the type
     * UpdateVersionDialog binds and shows.
     */
    @Headers("urlname:php")
    @GET("/api/my/version")
    Observable<BaseBean<UpdateVersionBean>> getVersionInfo(@Query("version") String version);

    @Headers("urlname:php")
    @GET("/api/home/home/")
    Observable<BaseBean<HomeShopBean>> getHomeShop();

    /**
     * Both values go in the query string in parameter order, e.g. type "1" and page 2 give
     * /api/home/goodsList?type=1&page=2.
     */
    @Headers("urlname:php")
    @GET("/api/home/goodsList")
    Observable<BaseBean<List<GoodsItemBean>>> getGoodsList(@Query("type") String type, @Query("page") int page);

    /**
     * Form-encoded, so the four values travel as the account, passwd, deviceId and loginType
     * fields to the go host.
     */
    @Headers("urlname:go")
    @POST("/mtpassport/login")
    @FormUrlEncoded
    Observable<BaseBean<TokenBean>> login(@Field("account") String account, @Field("passwd") String password
            , @Field("deviceId") String deviceId, @Field("loginType") String loginType);

    @Headers("urlname:go")
    @POST("/mtpassport/second/login")
    Observable<BaseBean<TokenBean>> secondLogin(@Body RequestBody requestBody);

    @Headers("urlname:go")
    @POST("/mtpassport/second/login/code")
    Observable<BaseBean<String>> secondLoginCode(@Body RequestBody requestBody);

    @Headers("urlname:go")
    @POST("/mtpassport/forget/passwd/code")
    Observable<BaseBean<String>> forgetPasswdCode(@Body RequestBody requestBody);

    /**
     * Unlike the code-sending calls around it, this check is form-encoded with phone and code
     * fields.
     */
    @Headers("urlname:go")
    @POST("/mtpassport/forget/passwd/check/code")
    @FormUrlEncoded
    Observable<BaseBean<String>> checkForgetPasswdCode(@Field("phone") String phone, @Field("code") String code);

    @Headers("urlname:go")
    @POST("/mtpassport/forget/passwd")
    Observable<BaseBean<String>> forgetPasswd(@Body RequestBody requestBody);

    @Headers("urlname:go")
    @POST("/mtpassport/change/passwd/code")
    Observable<BaseBean<String>> changePasswdCode(@Body RequestBody requestBody);

    @Headers("urlname:go")
    @POST("/mtpassport/change/passwd")
    Observable<BaseBean<String>> changePasswd(@Body RequestBody requestBody);

    @Headers("urlname:go")
    @POST("/mtpassport/change/mobile/old_code")
    Observable<BaseBean<String>> changeMobileOldCode(@Body RequestBody requestBody);

    /**
     * Form-encoded with the single field oldPhoneCode, while the other change/mobile calls take a
     * prebuilt body.
     */
    @Headers("urlname:go")
    @POST("/mtpassport/change/mobile/check/old_code")
    @FormUrlEncoded
    Observable<BaseBean<String>> checkOldPhoneCode(@Field("oldPhoneCode") String oldPhoneCode);

    @Headers("urlname:go")
    @POST("/mtpassport/change/mobile/new_code")
    Observable<BaseBean<String>> changeMobileNewCode(@Body RequestBody requestBody);

    @Headers("urlname:go")
    @POST("/mtpassport/change/mobile")
    Observable<BaseBean<String>> changeMobile(@Body RequestBody requestBody);

    @Headers("urlname:php")
    @GET("/api/user/user")
    Observable<BaseBean<UserInfoBean>> getUserInfo();

    @Headers("urlname:php")
    @GET("/api/home/orderList")
    Observable<BaseBean<OrderInfoBean>> getOrderList();

    /**
     * There is no urlname header, so BaseUrlInterceptor leaves the URL alone and the request goes
     * to the base URL set in ApiConfig.init.
     */
    @GET("/api/home/redDot")
    Observable<BaseBean<RedDotBean>> getRedDot();

    @Headers("urlname:php")
    @GET("/api/my/shop")
    Observable<BaseBean<ShopInfoBean>> getShopInfo();

    @Headers("urlname:php")
    @GET("/api/my/secure")
    Observable<BaseBean<AccountSafeBean>> getAccountSafe();

    /**
     * Paged by pageSize and lastMessageId, both sent as query parameters; the header still routes
     * these java-bimsg-api paths to the php host.
     */
    @Headers("urlname:php")
    @GET("/java-bimsg-api/v1/message/importance")
    Observable<BaseBean<NoticeBean<ImportantNoticeBean>>> getImportantNotices(@Query("pageSize") int pageSize, @Query("lastMessageId") String lastMessageId);

    @Headers("urlname:php")
    @GET("/java-bimsg-api/v1/message/order")
    Observable<BaseBean<NoticeBean<OrderNoticeBean>>> getOrderNotices(@Query("pageSize") int pageSize, @Query("lastMessageId") String lastMessageId);

    @Headers("urlname:php")
    @GET("/java-bimsg-api/v1/message/shop")
    Observable<BaseBean<NoticeBean<StoreNoticeBean>>> getStoreNotices(@Query("pageSize") int pageSize, @Query("lastMessageId") String lastMessageId);

    /**
     * Like getRedDot, it has no urlname header and so uses the client's base URL.
     */
    @GET("/java-bimsg-api/v1/message/aggregation/top")
    Observable<BaseBean<NotificationRedPointBean>> getNotificationRedPoint();

    /**
     * POSTs the is_agree, invite_detail_id and message_id form fields to the same path that the
     * GET below queries with invite_detail_id alone.
     */
    @POST("/api/message/consentPrice")
    @FormUrlEncoded
    Observable<BaseBean<String>> consentPrice(@Field("is_agree") String agree, @Field("invite_detail_id") String invite_detail_id,
                                       @Field("message_id") String message_id);

    @GET("/api/message/consentPrice")
    Observable<BaseBean<GoodsNewPriceBean>> getGoodsNewPrice(@Query("invite_detail_id") String invite_detail_id);
}
