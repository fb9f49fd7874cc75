package com.app.logreport.upload;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * uploadLogs sends one JSON body. uploadLogFiles serves report type 1 and uploadLogFilesSupp
 * serves type 2, each taking the file map built in LogReporter.
 */
public interface LogUploadApi {

    @POST("http://app-logs.example/app/logSupp/")
    @Headers({"Content-type:application/json;charset=utf-8", "Accept:application/json"})
    Observable<Response<ResponseBody>> uploadLogs(@Body RequestBody body);

    //log文件
    @Multipart
    @POST("http://app-logs.example/app/logFile/")
    Observable<Response<ResponseBody>> uploadLogFiles(@PartMap Map<String, RequestBody> param);

    //bi补发文件
    @Multipart
    @POST("http://app-logs.example/app/logFileSupp/")
    Observable<Response<ResponseBody>> uploadLogFilesSupp(@PartMap Map<String, RequestBody> param);
}
