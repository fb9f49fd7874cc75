// Stand-in for the RxHttpUtils fork (com.allen.library), which no registry serves: the global
// base URL and OkHttpClient, and the Retrofit 2 instance built on them (RxJava2 calls, Gson).
package com.allen.library.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GlobalRxHttp {

    private static GlobalRxHttp instance;

    private String baseUrl;
    private OkHttpClient okClient;
    private Retrofit retrofit;

    public static synchronized GlobalRxHttp getInstance() {
        if (instance == null) {
            instance = new GlobalRxHttp();
        }
        return instance;
    }

    public synchronized GlobalRxHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = null;
        return this;
    }

    public synchronized GlobalRxHttp setOkClient(OkHttpClient okClient) {
        this.okClient = okClient;
        retrofit = null;
        return this;
    }

    public synchronized OkHttpClient getOkClient() {
        if (okClient == null) {
            okClient = new OkHttpClient();
        }
        return okClient;
    }

    /** Built on first use after each change; fails while no base URL is set. */
    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            if (baseUrl == null) {
                throw new IllegalStateException("RxHttpUtils: base URL not set");
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
