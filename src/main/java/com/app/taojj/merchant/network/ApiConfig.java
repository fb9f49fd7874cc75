/*
 * Configures the shared RxHttpUtils client. It picks the two base URLs and builds an OkHttp client
 * with the token and base-URL interceptors and timeouts of 15. It then registers the PHP base URL
 * as the default. BaseUrlInterceptor calls the getters on each request, so the hosts chosen in
 * init apply to every later call.
 */
package com.app.taojj.merchant.network;

import android.app.Application;
import android.content.Context;

import com.app.taojj.merchant.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class ApiConfig {

    /**
     * Base for requests tagged urlname:php, and through setBaseUrl the default for requests with
     * no urlname header.
     */
    private static String phpBaseUrl = "https://api-shop.merchant.example";
    private static String goBaseUrl = "https://gapi.merchant.example";
    private static TokenInterceptor headerInterceptor;

    public static void init(Application application) {
        // The setting "merchant.host" (a system property) points both hosts at one server.
        String host = System.getProperty("merchant.host");
        if (host != null) {
            phpBaseUrl = host;
            goBaseUrl = host;
        }

        headerInterceptor = new TokenInterceptor(createHeaders(BaseApplication.getInstance()));

        OkHttpClient httpClient = new com.allen.library.config.OkHttpConfig.Builder(application)
                .setAddInterceptor(headerInterceptor, new BaseUrlInterceptor())
                .setCache(false)
                .setReadTimeout(15L)
                .setWriteTimeout(15L)
                .setConnectTimeout(15L)
                .setDebug(false)
                .setRetryOnConnectionFailure(true)
                .build();

        com.allen.library.RxHttpUtils.getInstance()
                .init(application)
                .config()
                .setBaseUrl(phpBaseUrl)
                .setOkClient(httpClient);
    }

    /**
     * 公共请求头
     */
    private static Map<String, String> createHeaders(Context context) {
        // This map becomes TokenInterceptor's fixed headers; it is empty, so only the
        // login-dependent headers are added per request.
        return new HashMap<>();
    }

    public static String getPhpBaseUrl() {
        return phpBaseUrl;
    }

    public static String getGoBaseUrl() {
        return goBaseUrl;
    }
}
