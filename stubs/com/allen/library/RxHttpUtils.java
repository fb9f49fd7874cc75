// Stand-in for the RxHttpUtils fork (com.allen.library), which no registry serves: init with the
// application, global base URL and OkHttpClient, API creation through Retrofit, cancel by tag.
package com.allen.library;

import android.app.Application;

import com.allen.library.http.GlobalRxHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class RxHttpUtils {

    private static RxHttpUtils instance;
    /** Requests still running, by tag (BaseObserver tags them with its context's class name). */
    private static final Map<Object, List<Disposable>> running = new HashMap<>();

    public static synchronized RxHttpUtils getInstance() {
        if (instance == null) {
            instance = new RxHttpUtils();
        }
        return instance;
    }

    public RxHttpUtils init(Application application) {
        ContextHolder.setContext(application);
        return this;
    }

    public GlobalRxHttp config() {
        return GlobalRxHttp.getInstance();
    }

    /** An API of the given interface type, on the configured base URL and OkHttpClient. */
    public static <K> K createApi(Class<K> cls) {
        return GlobalRxHttp.getInstance().getRetrofit().create(cls);
    }

    /** Disposes every running request under each of the tags. */
    public static void cancel(Object... tags) {
        for (Object tag : tags) {
            List<Disposable> list;
            synchronized (running) {
                list = running.remove(tag);
            }
            if (list != null) {
                for (Disposable d : list) {
                    d.dispose();
                }
            }
        }
    }

    public static void addDisposable(Object tag, Disposable d) {
        synchronized (running) {
            List<Disposable> list = running.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                running.put(tag, list);
            }
            list.add(d);
        }
    }

    public static void removeDisposable(Object tag, Disposable d) {
        synchronized (running) {
            List<Disposable> list = running.get(tag);
            if (list != null && list.remove(d) && list.isEmpty()) {
                running.remove(tag);
            }
        }
    }
}
