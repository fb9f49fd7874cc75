package com.app.taojj.merchant.network;

import java.util.List;

import com.d.a.f;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.t;
import okhttp3.u;

/**
 * Moves requests tagged with a urlname header to the go or php host, keeping path and query.
 * Untagged requests pass through unchanged.
 */
public class BaseUrlInterceptor implements u {

    @Override
    public ac a(a_2 chain) {
        aa request = chain.a();

        //获取原始的 HttpUrl
        t oldUrl = request.a();

        //获取 request 的创建者 builder
        aa.a_2 builder = request.e();

        //获取 urlname header 信息
        List<String> headerValues = request.b("urlname");

        if (headerValues.size() > 0) {
            //如果有这个 header，先将配置的 header 删除
            builder.b("urlname");

            //匹配获得新的 BaseUrl
            String headerValue = headerValues.get(0);

            t newHttpUrl = null;
            String newBaseUrl;

            if ("go".equals(headerValue)) {
                newBaseUrl = ApiConfig.getGoBaseUrl();
                newHttpUrl = t.e(newBaseUrl);
            } else if ("php".equals(headerValue)) {
                newBaseUrl = ApiConfig.getPhpBaseUrl();
                newHttpUrl = t.e(newBaseUrl);
            }

            t newFullHttpUrl = oldUrl.o()
                    // 更换网络协议
                    .a(newHttpUrl.b())
                    // 更换主机名
                    .d(newHttpUrl.f())
                    // 更换端口
                    .a(newHttpUrl.g())
                    .c();

            f.a("newHttpUrl=" + newFullHttpUrl.toString(), new Object[0]);

            // Built from the same builder, so the header removal and the new URL both apply.
            return chain.a(builder
                    //重建新的HttpUrl，修改需要修改的url部分
                    .a(newFullHttpUrl)
                    .a());
        }
        return chain.a(request);
    }

}
