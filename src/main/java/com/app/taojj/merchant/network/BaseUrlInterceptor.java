/*
 * Moves each request tagged with an urlname header to the host that ApiConfig holds for that tag.
 * It reads the first header value and removes the header so the server never receives it. It then
 * replaces only the scheme, host and port, keeping the path and query. Requests without the header
 * pass through unchanged.
 */
package com.app.taojj.merchant.network;

import java.util.List;
import java.io.IOException;

import com.orhanobut.logger.Logger;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        //获取原始的 HttpUrl
        HttpUrl oldUrl = request.url();

        //获取 request 的创建者 builder
        Request.Builder builder = request.newBuilder();

        //获取 urlname header 信息
        List<String> headerValues = request.headers("urlname");

        if (headerValues.size() > 0) {
            //如果有这个 header，先将配置的 header 删除
            builder.removeHeader("urlname");

            //匹配获得新的 BaseUrl
            String headerValue = headerValues.get(0);

            HttpUrl newHttpUrl = null;
            String newBaseUrl;

            if ("go".equals(headerValue)) {
                newBaseUrl = ApiConfig.getGoBaseUrl();
                newHttpUrl = HttpUrl.parse(newBaseUrl);
            } else if ("php".equals(headerValue)) {
                newBaseUrl = ApiConfig.getPhpBaseUrl();
                newHttpUrl = HttpUrl.parse(newBaseUrl);
            }

            // Example: with the default go URL, a request for /api/my/version?version=1 tagged
            // urlname:go keeps that path and query but takes https, the go host and port 443.
            HttpUrl newFullHttpUrl = oldUrl.newBuilder()
                    // 更换网络协议
                    .scheme(newHttpUrl.scheme())
                    // 更换主机名
                    .host(newHttpUrl.host())
                    // 更换端口
                    .port(newHttpUrl.port())
                    .build();

            Logger.d("newHttpUrl=" + newFullHttpUrl.toString());

            // builder was made from the original request and had urlname removed, so only the URL
            // and that header differ from the original.
            return chain.proceed(builder
                    //重建新的HttpUrl，修改需要修改的url部分
                    .url(newFullHttpUrl)
                    .build());
        }
        return chain.proceed(request);
    }

}
