package com.app.logreport.upload;

import a.a.e_2;

import c.c.k;
import c.c.l;
import c.c.o;
import c.c.r;
import c.m;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * uploadLogs sends one JSON body. uploadLogFiles serves report type 1 and uploadLogFilesSupp
 * serves type 2, each taking the file map built in LogReporter.
 */
public interface LogUploadApi {

    @o(a = "http://app-logs.example/app/logSupp/")
    @k(a = {"Content-type:application/json;charset=utf-8", "Accept:application/json"})
    e_2<m<ResponseBody>> uploadLogs(@c.c.a_2 RequestBody body);

    //log文件
    @l
    @o(a = "http://app-logs.example/app/logFile/")
    e_2<m<ResponseBody>> uploadLogFiles(@r Map<String, RequestBody> param);

    //bi补发文件
    @l
    @o(a = "http://app-logs.example/app/logFileSupp/")
    e_2<m<ResponseBody>> uploadLogFilesSupp(@r Map<String, RequestBody> param);
}
