// Stand-in for the RxHttpUtils fork (com.allen.library), which no registry serves: the builder
// of the app's OkHttpClient (interceptors, cache, timeouts, debug log, retry on failure).
package com.allen.library.config;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpConfig {

    private static final long DEFAULT_TIMEOUT = 10;
    private static final long CACHE_SIZE = 100 * 1024 * 1024;

    public static class Builder {
        private final Context context;
        private Interceptor[] interceptors;
        private boolean debug;
        private boolean cache;
        private boolean retryOnConnectionFailure;
        private long readTimeout;
        private long writeTimeout;
        private long connectTimeout;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAddInterceptor(Interceptor... interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        /** The fork's third switch. */
        public Builder setRetryOnConnectionFailure(boolean retry) {
            this.retryOnConnectionFailure = retry;
            return this;
        }

        /** In seconds, as are the other timeouts; 0 keeps the default of 10. */
        public Builder setReadTimeout(long seconds) {
            this.readTimeout = seconds;
            return this;
        }

        public Builder setWriteTimeout(long seconds) {
            this.writeTimeout = seconds;
            return this;
        }

        public Builder setConnectTimeout(long seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public OkHttpClient build() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (cache) {
                builder.cache(new Cache(new File(context.getCacheDir(), "RxHttpCacheData"), CACHE_SIZE));
            }
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            if (debug) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Log.d("RxHttpUtils", request.method() + " " + request.url());
                        Response response = chain.proceed(request);
                        Log.d("RxHttpUtils", response.code() + " " + request.url());
                        return response;
                    }
                });
            }
            return builder
                    .readTimeout(readTimeout == 0 ? DEFAULT_TIMEOUT : readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout == 0 ? DEFAULT_TIMEOUT : writeTimeout, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeout == 0 ? DEFAULT_TIMEOUT : connectTimeout, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(retryOnConnectionFailure)
                    .build();
        }
    }
}
