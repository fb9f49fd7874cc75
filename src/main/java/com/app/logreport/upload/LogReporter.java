/*
 * Schedules and sends uploads of compressed log archives with backoff. For report type 1
 * (ReportType.API) and type 2 (ReportType.BI), an RxJava interval timer periodically enqueues an
 * upload item. When the queue reaches that item, uploadPending selects the archives and posts them
 * as multipart to the endpoint for that type. On success the sent archives are deleted and a
 * larger interval is reset; on failure the timer restarts with its interval doubled, capped by the
 * configured maximum. uploadRealtime posts a single JSON record and, on failure, enqueues it with
 * type "4".
 */
package com.app.logreport.upload;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import com.app.logreport.LogReportSdk;
import com.app.logreport.model.LogItem;
import com.app.logreport.model.ReportType;
import com.app.logreport.model.Toggle;
import com.app.logreport.queue.LogQueue;
import com.app.logreport.storage.LogFiles;
import com.app.logreport.storage.LogStorage;
import com.app.logreport.util.NetworkUtils;
import com.alibaba.fastjson.JSON;
import com.allen.library.RxHttpUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class LogReporter {
    private static LogReporter instance;
    /**
     * These hold the running timer for each type; null means none is scheduled, and scheduleUpload
     * checks for that before starting one.
     */
    private Disposable apiDisposable, biDisposable;

    public static LogReporter getInstance() {
        if (instance == null) instance = new LogReporter();
        return instance;
    }

    /**
     * Clears the field so a later scheduleUpload can start a new timer. When isDisposed() already returns
     * true, the field is left as it is.
     */
    private void cancelPending(ReportType type) {
        if (type == null) return;
        // Code 1 stops the API timer and code 2 the BI timer; any other code does nothing.
        switch (type.getCode()) {
            case 1:
                if (apiDisposable == null || apiDisposable.isDisposed()) break;
                apiDisposable.dispose();
                apiDisposable = null;
                break;
            case 2:
                if (biDisposable == null || biDisposable.isDisposed()) break;
                biDisposable.dispose();
                biDisposable = null;
                break;
        }
    }

    private void startApiTimer(int interval) {
        // A live timer is left running, so a second call cannot start a duplicate.
        if (apiDisposable != null && !apiDisposable.isDisposed()) return;
        // Fires first after interval seconds and then every interval seconds. Each tick only
        // enqueues an item, so file selection and compression happen later on the queue thread.
        Observable.interval(interval, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // The disposable is stored on subscribe, before any tick, so cancelPending
                        // can stop the timer.
                        apiDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        // The item carries this timer's interval, which later sets the next
                        // backoff step.
                        LogQueue.getInstance().enqueue(new LogItem(true, interval, 1));
                    }
                });
    }

    /**
     * Same as startApiTimer, for type 2.
     */
    private void startBiTimer(int interval) {
        if (biDisposable != null && !biDisposable.isDisposed()) return;
        Observable.interval(interval, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        biDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        LogQueue.getInstance().enqueue(new LogItem(true, interval, 2));
                    }
                });
    }

    public ReportType typeOf(int type) {
        if (1 == type) return ReportType.API;
        if (2 == type) return ReportType.BI;
        return null;
    }

    public void uploadAll() {
        scheduleUpload(ReportType.API, LogReportSdk.config.getUploadInterval());
        scheduleUpload(ReportType.BI, LogReportSdk.config.getUploadInterval());
    }

    public void scheduleUpload(ReportType type, int interval) {
        if (!LogReportSdk.config.isEnabled()) return;
        if (type == null) return;
        switch (type.getCode()) {
            case 1:
                // The API timer gets 5 extra seconds: with an interval of 60 it fires at 65 while
                // BI fires at 60, and the 5 is added again on each restart.
                if (apiDisposable == null) startApiTimer(interval + 5);
                break;
            case 2:
                if (biDisposable == null) startBiTimer(interval);
                break;
        }
    }

    private void restartUpload(ReportType type, int interval) {
        cancelPending(type);
        // The next interval is capped at getMaxUploadInterval: with a maximum of 300 and a request
        // of 480, the timer restarts at 300.
        scheduleUpload(type, interval > LogReportSdk.config.getMaxUploadInterval() ? LogReportSdk.config.getMaxUploadInterval() : interval);
    }

    /**
     * Called from LogQueue.processNext. It always clears the uploading flag before returning, so
     * the queue can take the next item while the request runs asynchronously.
     */
    public void uploadPending(final int interval, final int type) {
        // Without a network nothing is selected, and the timer keeps its current interval.
        if (!NetworkUtils.isNetworkAvailable()) {
            LogQueue.setUploading(false);
            return;
        }
        List<File> files = null;
        // Type 1 reads log type "1" (the log directory) and type 2 reads type "4" (the bi
        // directory); any other type uploads nothing.
        switch (type) {
            case 1:
                files = LogStorage.getInstance().selectFiles("1");
                break;
            case 2:
                files = LogStorage.getInstance().selectFiles("4");
                break;
        }
        // Selection and compression run here on the queue thread, while the request itself
        // completes asynchronously.
        uploadFiles(files, interval, type);
        LogQueue.setUploading(false);
    }

    private void uploadFiles(final List<File> files, final int interval, final int type) {
        if (files == null || files.isEmpty()) return;
        Map<String, RequestBody> params = new HashMap<>();
        if (!files.isEmpty()) {
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                if (file.exists()) {
                    RequestBody body = RequestBody.create(MediaType.parse("application/zip"), file);
                    // Retrofit puts the key inside name="…" in the part header, so the embedded
                    // quote adds a filename, giving name="logFiles"; filename="123.txt.zip".
                    // Because the file name is part of the key, each file stays a separate entry
                    // in the map.
                    params.put("logFiles\"; filename=\"" + file.getName(), body);
                }
            }
        }
        // Every listed archive may have vanished already; then nothing is sent and the timer keeps
        // its interval.
        if (params.isEmpty()) return;
        Observable<Response<ResponseBody>> observable = null;
        switch (type) {
            case 1:
                observable = RxHttpUtils.createApi(LogUploadApi.class).uploadLogFiles(LogUploadApi.HOST + "/app/logFile/", params);
                break;
            case 2:
                observable = RxHttpUtils.createApi(LogUploadApi.class).uploadLogFilesSupp(LogUploadApi.HOST + "/app/logFileSupp/", params);
                break;
        }
        if (observable == null) return;
        // A response that takes longer than 10 seconds becomes an error and goes through the
        // backoff in onError.
        observable
                .subscribeOn(Schedulers.io())
                .timeout(10L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        Throwable error;
                        if (response.code() == 200) {
                            String json = null;
                            try {
                                json = response.body().string();
                                Logger.d("LogReportService=" + json, new Object[0]);
                                Toggle toggle = JSON.parseObject(json, Toggle.class);
                                // Success needs HTTP 200 and a body that parses into a Toggle
                                // whose isSuccess is true. Any other response, including an
                                // unreadable body, goes to onError.
                                if (toggle != null && toggle.isSuccess()) {
                                    LogFiles.deleteFiles(files); //删除已经上传的日志文件
                                    // The timer is reset to the configured interval only when this
                                    // item's interval is larger than it; otherwise the running
                                    // timer is kept.
                                    if (interval > LogReportSdk.config.getUploadInterval())
                                        restartUpload(typeOf(type), LogReportSdk.config.getUploadInterval()); //将退避时间重置，重新调用上传
                                    return;
                                } else {
                                    onError(new Throwable("result error"));
                                    return;
                                }
                            } catch (Exception e) {
                                error = new Throwable(e.getMessage());
                            }
                        } else {
                            error = new Throwable("StateError:" + response.code());
                        }
                        onError(error);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.d("LogReportService=" + t.getMessage(), new Object[0]);
                        // Each failure doubles the interval: a BI timer at 60 restarts at 120 and
                        // then 240 until the cap. For the API timer, 65 doubles to 130, and
                        // scheduleUpload adds 5 to give 135.
                        restartUpload(typeOf(type), interval * 2); //上传失败后，退避时间翻倍
                    }
                });
    }

    /**
     * Sends at once without going through the queue, with no timeout operator and no backoff.
     */
    public void uploadRealtime(final String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxHttpUtils.createApi(LogUploadApi.class)
                .uploadLogs(LogUploadApi.HOST + "/app/logSupp/", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        Throwable error;
                        if (response.code() == 200) {
                            String result = null;
                            try {
                                result = response.body().string();
                                Logger.d("LogReportService=实时：" + result, new Object[0]);
                                Toggle toggle = JSON.parseObject(result, Toggle.class);
                                if (toggle != null && toggle.isSuccess()) {
                                    return;
                                } else {
                                    onError(new Throwable("result error"));
                                    return;
                                }
                            } catch (Exception e) {
                                error = new Throwable(e.getMessage());
                            }
                        } else {
                            error = new Throwable("StateError:" + response.code());
                        }
                        onError(error);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.d("LogReportService=" + t.getMessage(), new Object[0]);
                        // The JSON is enqueued as a LogItem with type "4", the type whose files
                        // the type 2 upload reads.
                        LogQueue.getInstance().enqueue(new LogItem(json, "4"));
                    }
                });
    }

}
