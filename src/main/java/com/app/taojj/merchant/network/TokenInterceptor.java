package com.app.taojj.merchant.network;

import com.app.taojj.merchant.base.BaseApplication;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.ObjectUtils;
import com.d.a.f;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.q;
import okhttp3.s;
import okhttp3.t;
import okhttp3.u;

/**
 * 用来设置请求的头部信息，比如token
 */
public class TokenInterceptor implements u {
    /**
     * 请求头
     */
    private Map<String, String> headers = new TreeMap<>();

    public TokenInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    public static void logRequestParams(aa originalRequest) {
        try {
            // Only POST requests are inspected; other methods log nothing here.
            if ("POST".equals(originalRequest.b())) {
                StringBuilder sb = new StringBuilder();
                if (originalRequest.d() instanceof q) {
                    q formBody = (q) originalRequest.d();
                    for (int i = 0; i < formBody.a(); i++) {
                        // 参数值可能含密码、验证码，只记录参数名
                        sb.append(formBody.a(i) + "=***,");
                    }
                    // Drops the trailing comma, e.g. "a=***,b=***," becomes "a=***,b=***". With
                    // zero fields the builder is empty, so delete(-1, 0) throws, and the exception
                    // is logged below.
                    sb.delete(sb.length() - 1, sb.length());
                    f.a("POST Params:{" + sb.toString() + "}");
                }
            }
        } catch (Exception e) {
            f.a(e.getMessage()
                    , new Object[0]);
        }
    }

    /**
     * Returns "" when there is no body or on IOException, so callers can always take its length.
     */
    private static String bodyToString(aa request) {
        try {
            aa copy = request.e().a();
            b.c_2 buffer = new b.c_2();
            if (ObjectUtils.isEmpty2(copy.d())) {
                return "";
            }
            copy.d().a(buffer);
            return buffer.p();
        } catch (IOException e) {
            f.a("bodyToString-IOException" + e.toString()
                    , new Object[0]);
        }
        return "";
    }

    @Override
    public ac a(a_2 chain) {
        aa original = chain.a();

        t.a_2 urlBuilder = original.a().o();
        s.a_2 headerBuilder = original.c().b();
        headerBuilder.a("Connection", "keep-alive");
        // The token header and os=android are added only when logged in. Connection: keep-alive is
        // always set.
        if (AppUtils.isLoginUpdated(BaseApplication.getInstance())) {
            headerBuilder.a("X-MT-Token", BaseApplication.getInstance().getToken());
            urlBuilder.a("os", "android");
        }
        aa request = original.e()
                .a(headerBuilder.a())
                .a(urlBuilder.c())
                .a();
        // 请求体可能含密码，只记录长度
        f.a("original.body().length=" + bodyToString(original).length()
                , new Object[0]);
        // Parameters are logged from the rebuilt request, after the token and os were added.
        logRequestParams(request);
        return chain.a(request);
    }

}
