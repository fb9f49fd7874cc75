/*
 * Starts MainActivity logged in, opens the third bottom tab, taps the switch-store view and then
 * makes LogQueue upload. It expects the server to receive one gzip-compressed .txt.zip file whose
 * JSON array ends with the tap and also holds the app start record, and it expects the type 4
 * folder to be empty afterwards.
 */
package com.app.logreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.logreport.model.LogItem;
import com.app.logreport.queue.LogQueue;
import com.app.logreport.storage.LogFiles;
import com.app.taojj.merchant.MainActivity;
import com.app.taojj.merchant.TestServer;
import com.app.taojj.merchant.server.LocalServer;
import com.huanshou.taojj.merchant.R;

import java.io.ByteArrayInputStream;
import java.util.Scanner;
import java.util.zip.GZIPInputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Issue 12: a tap on a screen, through a report, to a file that reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class TapReportTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Test
    public void mineTabTapIsStoredCompressedAndUploadedThenDeleted() throws Exception {
        TestServer.logIn("merchant01", "123456");
        TestServer.routeFromThisApp();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_bar_layout)).getChildAt(2).performClick();
        // Runs what the tab click posted to the main looper before the next view is tapped.
        ShadowLooper.idleMainLooper();
        LocalServer server = TestServer.get();
        // Taking the count here and reading the entry at that index later skips the uploads
        // recorded before the tap.
        int before = server.getLogUploads().size();
        main.findViewById(R.id.switch_store_tv).performClick();
        // the BI upload timer's tick, queued after the tap's record
        LogQueue.getInstance().enqueue(new LogItem(true, LogReportSdk.config.getUploadInterval(), 2));
        // Waits both for a new upload and for the folder to empty, so the file has been sent and
        // then deleted.
        TestServer.await(() -> server.getLogUploads().size() > before && LogFiles.getLogDir("4").list().length == 0);
        LocalServer.LogUpload upload = server.getLogUploads().get(before);
        assertEquals("/app/logFileSupp/", upload.path);
        assertTrue(upload.files.get(0).fileName.endsWith(".txt.zip"));
        // The \A delimiter makes next() return the whole decompressed stream as one string.
        String json = new Scanner(new GZIPInputStream(new ByteArrayInputStream(upload.files.get(0).bytes)), "UTF-8")
                .useDelimiter("\\A").next();
        JSONArray records = JSON.parseArray(json);
        JSONObject tap = records.getJSONObject(records.size() - 2); // the last record, before the closing {}
        assertEquals("mine", tap.getString("page"));
        assertEquals("switch_shop", tap.getString("element"));
        // the app's start event, from BaseApplication's activity count, went the same way
        boolean started = false;
        // The size()-1 bound leaves out the trailing {} entry; started stays true once any record
        // has page app and element start.
        for (int i = 0; i < records.size() - 1; i++) {
            started |= "app".equals(records.getJSONObject(i).getString("page"))
                    && "start".equals(records.getJSONObject(i).getString("element"));
        }
        assertTrue(started);
    }
}
