/*
 * Drives LogReporter end to end in Robolectric against the shared local test server. One test
 * checks that ordinary records are written as JSON into the type 4 log folder and that a size
 * limit of 0 starts a new file for each record. The other checks that a record flagged reportNow
 * is sent straight to the server. app() must run before any report, because it grants the storage
 * and network permissions and points RxHttpUtils at the test server.
 */
package com.app.logreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.allen.library.RxHttpUtils;
import com.app.logreport.storage.LogFiles;
import com.app.logreport.util.AppContextHolder;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.TestServer;
import com.app.taojj.merchant.server.LocalServer;
import com.galnovel.statistics.bean.StatisticInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogReportTest {

    private static LocalServer server;

    /** The log host is read once, so one server plays it for the whole run. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.get();
    }

    /**
     * Called before each test's reports, so the permissions and base URL are in place whichever
     * test runs first.
     */
    private static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE);
        RxHttpUtils.getInstance().init(app).config().setBaseUrl(server.getBaseUrl());
        return app;
    }

    private static StatisticInfo info(String element) {
        // Only the element differs between records, so it shows which record a file holds.
        return BaseInfoFactory.createBaseInfo(null).setCommonParams("home", element, "tap");
    }

    @Test
    public void reportIsQueuedIntoBiFileAsJsonArrayAndRotatedBySize() throws Exception {
        AppContextHolder.init(app());
        // A fresh folder for each run, named by nanoTime, keeps files from earlier runs out of the
        // counts.
        LogConstants.rootDir = new File(app().getCacheDir(), "reports-" + System.nanoTime()).getPath();
        // With a limit of 0 every write exceeds the limit, so the second report has to go into a
        // second file.
        LogReportSdk.config.maxFileSize = 0;
        final File bi = LogFiles.getLogDir("4");
        LogReporter.report(info("first"));
        TestServer.await(() -> LogFiles.countFiles("4") == 1);
        // Waits so that the second report is not made in the same millisecond as the first.
        Thread.sleep(2);
        LogReporter.report(info("second"));
        TestServer.await(() -> LogFiles.countFiles("4") == 2);
        // Set back to 512 for the tests that follow, because config is static and shared.
        LogReportSdk.config.maxFileSize = 512;

        String text = new String(java.nio.file.Files.readAllBytes(LogFiles.firstFile(bi).toPath()), StandardCharsets.UTF_8);
        // The file holds an open array whose records each end in a comma, so adding an empty
        // object and a bracket makes it parseable JSON.
        JSONArray records = JSON.parseArray(text + "{}]");
        assertEquals("first", records.getJSONObject(0).getString("element"));
        assertEquals("4", records.getJSONObject(0).getString("logType"));
    }

    @Test
    public void recordMarkedNowGoesRealtime() throws Exception {
        AppContextHolder.init(app());
        StatisticInfo now = info("sigup_button");
        now.reportNow = true;
        LogReporter.report(now);
        TestServer.await(() -> findUpload("/app/logSupp/") != null);
        assertEquals("sigup_button", JSON.parseObject(findUpload("/app/logSupp/").json).getString("element"));
    }

    /**
     * Returns the first upload the server recorded for the given path, or null if none has arrived
     * yet.
     */
    private static LocalServer.LogUpload findUpload(String path) {
        List<LocalServer.LogUpload> uploads = server.getLogUploads();
        for (LocalServer.LogUpload upload : uploads) {
            if (upload.path.equals(path)) return upload;
        }
        return null;
    }
}
