package com.app.taojj.merchant.network;

import android.app.Application;
import android.content.Context;

import com.app.taojj.merchant.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import okhttp3.x;

public class ApiConfig {

    /**
     * Only the scheme, host and port of these are used by BaseUrlInterceptor, so any path added
     * here would be dropped.
     */
    private static String phpBaseUrl = "https://api-shop.merchant.example";
    private static String goBaseUrl = "https://gapi.merchant.example";
    private static TokenInterceptor headerInterceptor;

    public static void init(Application application) {

        // createHeaders returns an empty map, so TokenInterceptor starts with no extra headers.
        headerInterceptor = new TokenInterceptor(createHeaders(BaseApplication.getInstance()));

        x httpClient = new com.allen.library.a.a_2.a_3(application)
                .a(headerInterceptor, new BaseUrlInterceptor())
                .b(false)
                .a(15L)
                .b(15L)
                .c(15L)
                .a(false)
                .c(true)
                .a();

        com.allen.library.a_2.a()
                .a(application)
                .c()
                .a(phpBaseUrl)
                .a(httpClient);
    }

    /**
     * 公共请求头
     */
    private static Map<String, String> createHeaders(Context context) {
        Map<String, String> headerMaps = new HashMap<>();
        return headerMaps;
    }

    public static String getPhpBaseUrl() {
        return phpBaseUrl;
    }

    public static String getGoBaseUrl() {
        return goBaseUrl;
    }
}
