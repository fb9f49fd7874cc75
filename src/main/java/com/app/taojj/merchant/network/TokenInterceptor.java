/*
 * Adds the common headers to each request, plus the token header and an os query parameter when
 * logged in. It then logs the body length and the POST form field names, without their values, and
 * passes the rebuilt request on. ApiConfig supplies the fixed header map at construction. The body
 * text is read only to measure its length.
 */
package com.app.taojj.merchant.network;

import com.app.taojj.merchant.base.BaseApplication;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.ObjectUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用来设置请求的头部信息，比如token
 */
public class TokenInterceptor implements Interceptor {
    /**
     * 请求头
     */
    private Map<String, String> headers = new TreeMap<>();

    /**
     * The given map replaces the field's initial TreeMap, and its entries are added to every
     * request.
     */
    public TokenInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    public static void logRequestParams(Request originalRequest) {
        try {
            // Only POST requests with a FormBody are logged; JSON or other bodies log nothing.
            if ("POST".equals(originalRequest.method())) {
                StringBuilder sb = new StringBuilder();
                if (originalRequest.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) originalRequest.body();
                    for (int i = 0; i < formBody.size(); i++) {
                        // 参数值可能含密码、验证码，只记录参数名
                        sb.append(formBody.name(i) + "=***,");
                    }
                    // Drops the trailing comma: fields phone and code give "POST
                    // Params:{phone=***,code=***}". With no fields the builder is empty,
                    // delete(-1, 0) throws, and the catch logs the exception message instead.
                    sb.delete(sb.length() - 1, sb.length());
                    Logger.d("POST Params:{" + sb.toString() + "}");
                }
            }
        } catch (Exception e) {
            Logger.d(e.getMessage()
                    , new Object[0]);
        }
    }

    private static String bodyToString(Request request) {
        try {
            Request copy = request.newBuilder().build();
            okio.Buffer buffer = new okio.Buffer();
            // A missing or empty body yields "", and so does an IOException while the body is
            // written to the buffer.
            if (ObjectUtils.isEmpty(copy.body())) {
                return "";
            }
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            Logger.d("bodyToString-IOException" + e.toString());
        }
        return "";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        HttpUrl.Builder urlBuilder = original.url().newBuilder();
        Headers.Builder headerBuilder = original.headers().newBuilder();
        // Headers.Builder.add appends, so a header the request already has keeps its value and
        // gets a second one beside it.
        headerBuilder.add("Connection", "keep-alive");
        for (Map.Entry<String, String> header : headers.entrySet()) {
            headerBuilder.add(header.getKey(), header.getValue());
        }
        // The token header and os=android are added only when logged in. Connection: keep-alive and
        // the constructor's headers are always set.
        if (AppUtils.isLoginUpdated(BaseApplication.getInstance())) {
            headerBuilder.add("X-MT-Token", BaseApplication.getInstance().getToken());
            urlBuilder.addQueryParameter("os", "android");
        }
        // Method and body carry over from the original; only the headers and the URL are replaced.
        Request request = original.newBuilder()
                .headers(headerBuilder.build())
                .url(urlBuilder.build())
                .build();
        // 请求体可能含密码，只记录长度
        Logger.d("original.body().length=" + bodyToString(original).length());
        logRequestParams(request);
        return chain.proceed(request);
    }

}
