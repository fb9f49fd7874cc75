/*
 * init stores the application context in AppContextHolder and AnalysisManager, points
 * LogConstants.rootDir at a logreport folder under external storage, and then sends whatever is
 * already stored. report turns each StatisticInfo into JSON with fastjson and either uploads it at
 * once or queues it with its log type.
 */
package com.app.logreport;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.app.logreport.model.LogItem;
import com.app.logreport.queue.LogQueue;
import com.app.logreport.util.AppContextHolder;
import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.bean.StatisticInfo;

import java.io.File;

/**
 * The SDK's entry: init once in the main process, then report statistic records. A record is
 * sent at once when marked reportNow, otherwise queued and written to the bi or log folder, which
 * the upload timers send.
 */
public class LogReporter {

    public static void init(Context context) {
        // Only the application context is passed on, so the static holders never keep an Activity
        // alive.
        Context appContext = context.getApplicationContext();
        AppContextHolder.init(appContext);
        AnalysisManager.init(appContext);
        LogConstants.rootDir = new File(Environment.getExternalStorageDirectory(),
                appContext.getPackageName() + File.separator + "logreport").getPath();
        // Fully qualified because the upload class shares this class's simple name; it runs only
        // after rootDir is set.
        com.app.logreport.upload.LogReporter.getInstance().uploadAll();
    }

    /** A null record (a page that tracks nothing for this element) is dropped. */
    public static void report(StatisticInfo info) {
        if (info == null) return;
        String json = JSON.toJSONString(info);
        if (info.reportNow) {
            com.app.logreport.upload.LogReporter.getInstance().uploadRealtime(json);
        } else {
            LogQueue.getInstance().enqueue(new LogItem(json, info.logType));
        }
    }
}
