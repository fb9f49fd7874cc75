// Stand-in for the RxHttpUtils fork (com.allen.library), which no registry serves: downloads a
// URL as a streamed body, through the app's Retrofit and OkHttpClient.
package com.allen.library.download;

import com.allen.library.http.GlobalRxHttp;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class DownloadRetrofit {

    interface DownloadApi {
        @Streaming
        @GET
        Observable<ResponseBody> downloadFile(@Url String fileUrl);
    }

    /** Runs on the subscriber's thread (the download service's worker thread). */
    public static Observable<ResponseBody> downloadFile(String fileUrl) {
        return GlobalRxHttp.getInstance().getRetrofit().create(DownloadApi.class).downloadFile(fileUrl);
    }
}
