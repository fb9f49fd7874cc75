package com.app.taojj.merchant.network;

import a.a.e_2;

import c.c.a_2;
import c.c.c_2;
import c.c.e;
import c.c.f;
import c.c.k;
import c.c.o;
import c.c.t;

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

import okhttp3.ab;

/**
 * Each "urlname" value picks the host. BaseUrlInterceptor replaces scheme, host and port with the
 * go or php base URL and keeps the path and query. Only go and php map to a base URL.
 */
public interface ApiService {

    @k(a = "urlname:php")
    @f(a = "/api/my/version")
    e_2<BaseBean<UpdateVersionBean>> getVersionInfo(@t(a = "version") String version);

    @k(a = "urlname:php")
    @f(a = "/api/home/home/")
    e_2<BaseBean<HomeShopBean>> getHomeShop();

    @k(a = "urlname:php")
    @f(a = "/api/home/goodsList")
    e_2<BaseBean<List<GoodsItemBean>>> getGoodsList(@t(a = "type") String type, @t(a = "page") int page);

    /**
     * The password is sent under the field name "passwd". TokenInterceptor logs only parameter
     * names for POST calls, never their values.
     */
    @k(a = "urlname:go")
    @o(a = "/mtpassport/login")
    @e
    e_2<BaseBean<TokenBean>> login(@c_2(a = "account") String account, @c_2(a = "passwd") String password
            , @c_2(a = "deviceId") String deviceId, @c_2(a = "loginType") String loginType);

    @k(a = "urlname:go")
    @o(a = "/mtpassport/second/login")
    e_2<BaseBean<TokenBean>> secondLogin(@a_2 ab requestBody);

    @k(a = "urlname:go")
    @o(a = "/mtpassport/second/login/code")
    e_2<BaseBean<String>> secondLoginCode(@a_2 ab requestBody);

    @k(a = "urlname:go")
    @o(a = "/mtpassport/forget/passwd/code")
    e_2<BaseBean<String>> forgetPasswdCode(@a_2 ab requestBody);

    @k(a = "urlname:go")
    @o(a = "/mtpassport/forget/passwd/check/code")
    @e
    e_2<BaseBean<String>> checkForgetPasswdCode(@c_2(a = "phone") String phone, @c_2(a = "code") String code);

    @k(a = "urlname:go")
    @o(a = "/mtpassport/forget/passwd")
    e_2<BaseBean<String>> forgetPasswd(@a_2 ab requestBody);

    @k(a = "urlname:go")
    @o(a = "/mtpassport/change/passwd/code")
    e_2<BaseBean<String>> changePasswdCode(@a_2 ab requestBody);

    @k(a = "urlname:go")
    @o(a = "/mtpassport/change/passwd")
    e_2<BaseBean<String>> changePasswd(@a_2 ab requestBody);

    @k(a = "urlname:go")
    @o(a = "/mtpassport/change/mobile/old_code")
    e_2<BaseBean<String>> changeMobileOldCode(@a_2 ab requestBody);

    @k(a = "urlname:go")
    @o(a = "/mtpassport/change/mobile/check/old_code")
    @e
    e_2<BaseBean<String>> checkOldPhoneCode(@c_2(a = "oldPhoneCode") String oldPhoneCode);

    @k(a = "urlname:go")
    @o(a = "/mtpassport/change/mobile/new_code")
    e_2<BaseBean<String>> changeMobileNewCode(@a_2 ab requestBody);

    @k(a = "urlname:go")
    @o(a = "/mtpassport/change/mobile")
    e_2<BaseBean<String>> changeMobile(@a_2 ab requestBody);

    @k(a = "urlname:php")
    @f(a = "/api/user/user")
    e_2<BaseBean<UserInfoBean>> getUserInfo();

    @k(a = "urlname:php")
    @f(a = "/api/home/orderList")
    e_2<BaseBean<OrderInfoBean>> getOrderList();

    /**
     * This has no urlname value, so BaseUrlInterceptor passes the request on with the URL it was
     * built with.
     */
    @f(a = "/api/home/redDot")
    e_2<BaseBean<RedDotBean>> getRedDot();

    @k(a = "urlname:php")
    @f(a = "/api/my/shop")
    e_2<BaseBean<ShopInfoBean>> getShopInfo();

    @k(a = "urlname:php")
    @f(a = "/api/my/secure")
    e_2<BaseBean<AccountSafeBean>> getAccountSafe();

    /**
     * Paged by pageSize and lastMessageId rather than a page number. These message paths go to the
     * php host, not a separate one.
     */
    @k(a = "urlname:php")
    @f(a = "/java-bimsg-api/v1/message/importance")
    e_2<BaseBean<NoticeBean<ImportantNoticeBean>>> getImportantNotices(@t(a = "pageSize") int pageSize, @t(a = "lastMessageId") String lastMessageId);

    @k(a = "urlname:php")
    @f(a = "/java-bimsg-api/v1/message/order")
    e_2<BaseBean<NoticeBean<OrderNoticeBean>>> getOrderNotices(@t(a = "pageSize") int pageSize, @t(a = "lastMessageId") String lastMessageId);

    @k(a = "urlname:php")
    @f(a = "/java-bimsg-api/v1/message/shop")
    e_2<BaseBean<NoticeBean<StoreNoticeBean>>> getStoreNotices(@t(a = "pageSize") int pageSize, @t(a = "lastMessageId") String lastMessageId);

    /**
     * Like getRedDot, this has no urlname value, so its URL is not rewritten.
     */
    @f(a = "/java-bimsg-api/v1/message/aggregation/top")
    e_2<BaseBean<NotificationRedPointBean>> getNotificationRedPoint();

    /**
     * consentPrice and getGoodsNewPrice share one path and are told apart only by their request
     * annotation and parameters. Neither carries a urlname value.
     */
    @o(a = "/api/message/consentPrice")
    @e
    e_2<BaseBean<String>> consentPrice(@c_2(a = "is_agree") String agree, @c_2(a = "invite_detail_id") String invite_detail_id,
                                       @c_2(a = "message_id") String message_id);

    @f(a = "/api/message/consentPrice")
    e_2<BaseBean<GoodsNewPriceBean>> getGoodsNewPrice(@t(a = "invite_detail_id") String invite_detail_id);
}
