package com.app.logreport.upload;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Each takes its URL on the log host (HOST + path). uploadLogs sends one JSON body.
 * uploadLogFiles serves report type 1 and uploadLogFilesSupp
 * serves type 2, each taking the file map built in LogReporter.
 */
public interface LogUploadApi {

    /** The log host: the system property merchant.host when set (e.g. the local server), read once. */
    String HOST = System.getProperty("merchant.host", "http://app-logs.example");

    @POST
    @Headers({"Content-type:application/json;charset=utf-8", "Accept:application/json"})
    Observable<Response<ResponseBody>> uploadLogs(@Url String url, @Body RequestBody body);

    //log文件
    @Multipart
    @POST
    Observable<Response<ResponseBody>> uploadLogFiles(@Url String url, @PartMap Map<String, RequestBody> param);

    //bi补发文件
    @Multipart
    @POST
    Observable<Response<ResponseBody>> uploadLogFilesSupp(@Url String url, @PartMap Map<String, RequestBody> param);
}
