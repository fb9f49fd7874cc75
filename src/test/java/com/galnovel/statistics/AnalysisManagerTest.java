/*
 * Tests the statistics library. It covers batched event upload through the loop push service and
 * its timer task, and page stay time sent on back press. It also covers session id renewal after
 * an idle gap, the page path record, the health beat timer across connectivity changes, and the
 * click aspects when a join point carries no view. The upload, page, public and health-beat
 * actions are replaced with lambdas that record calls, so the tests count sends without a network.
 * Static AnalysisManager state, such as the service running flag, the session id and the last page
 * code, is read directly after each step.
 */
package com.galnovel.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.galnovel.statistics.activity.AnalysisActivity;
import com.galnovel.statistics.aop.aspect.RecyclerAspect;
import com.galnovel.statistics.aop.aspect.TraceAspect;
import com.galnovel.statistics.bean.EventUploadBean;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.http.RequestParams;
import com.galnovel.statistics.upload.observer.ObserverManager;
import com.galnovel.statistics.upload.service.LoopPushMessageService;
import com.galnovel.statistics.upload.task.EventPushMessageTimerTask;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.app.taojj.merchant.TestServer;

import org.aspectj.lang.ProceedingJoinPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalysisManagerTest {

    /**
     * Fixes the page code so the back-press report can be checked for it.
     */
    public static class CodedPage extends AnalysisActivity {
        @Override
        public String getCurrentPageCode() {
            return "P_HOME";
        }
    }

    @Test
    public void storedEventsAreBatchUploadedOnceThenTheServiceStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AnalysisManager.init(app);
        final List<EventUploadBean> sent = new ArrayList<>();
        // Uploads are collected in sent instead of leaving the process.
        AnalysisManager.setUploadActionEvent(sent::add);
        CbdAnalysis event = new CbdAnalysis();
        event.setEventId("e1");
        event.setFunType("SF");
        // Saving an event is expected to start LoopPushMessageService.
        AnalysisManager.saveEventActionLog(event, app);
        assertEquals(LoopPushMessageService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The timer task is run by hand instead of on its schedule, and the upload completes
        // asynchronously, so the test waits for it.
        new EventPushMessageTimerTask().run();
        TestServer.await(() -> sent.size() == 1);
        // the rows went with the first batch, so the next tick finds none and stops the service
        new EventPushMessageTimerTask().run();
        TestServer.await(() -> !AnalysisManager.isLoopPushMessageServiceRunning);
        // Still only one upload after the second tick, and it carries the saved event's fun type.
        assertEquals(1, sent.size());
        assertEquals("SF", sent.get(0).getEvent_record().get(0).getFun_type());
    }

    @Test
    public void pageStayTimeIsSentOnBackWithThePageCodes() {
        final List<String> sent = new ArrayList<>();
        // Records each page report as its stay time followed by the params' JSON.
        AnalysisManager.setRequestActionPage((long pageTime, RequestParams params) ->
                sent.add(pageTime + " " + params.formJsonString()));
        CodedPage page = Robolectric.buildActivity(CodedPage.class).setup().get();
        // One back key press must send exactly one report that contains the page code and must
        // store it as the last page code.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).contains("\"c_page_code\":\"P_HOME\""));
        assertEquals("P_HOME", AnalysisManager.getLastPageCode());
    }

    @Test
    public void sessionIdChangesAfterIdleGapOnly() {
        AnalysisManager.init(RuntimeEnvironment.getApplication());
        // Held in an array so the lambda can increment it.
        final int[] publics = {0};
        AnalysisManager.setRequestActionPublic(() -> publics[0]++);
        String first = AnalysisManager.getSessionId();
        long now = AnalysisManager.getTouchTime();
        // Both gaps count from getTouchTime(): 30000 ms later the session id is kept, 60001 ms
        // later it is replaced. The public action ran twice in all during this test.
        AnalysisManager.checkSessionIdChangeHttp(now + 30000);
        assertEquals(first, AnalysisManager.getSessionId());
        AnalysisManager.checkSessionIdChangeHttp(now + 60001);
        assertNotEquals(first, AnalysisManager.getSessionId());
        assertEquals(2, publics[0]);
    }

    @Test
    public void pathStartsAtHomeAndRevisitDropsLaterPages() {
        // The full path begins with two fixed entries ahead of the added pages. Revisiting
        // a.Setting drops a.Safe, which came after it, so Setting appears once at the end, with
        // entries joined by $_$.
        PathRecord path = PathRecord.getInstance();
        path.addPath(new TracePathInfo("a.Shop", "店铺管理"));
        path.addPath(new TracePathInfo("a.Setting", "设置"));
        path.addPath(new TracePathInfo("a.Safe", "账号安全"));
        path.addPath(new TracePathInfo("a.Setting", "设置"));
        assertEquals("首页$_$推荐$_$店铺管理$_$设置", path.getFullPath());
    }

    @Test
    public void repeatedConnectivityBroadcastOrNotifyKeepsTheEventTimer() {
        final int[] beats = {0};
        AnalysisManager.setHealthBeatAction(() -> beats[0]++);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoopPushMessageService.class)
                .setAction("org.lym.loop.push.message.service.LoopPushMessageService");
        ServiceController<LoopPushMessageService> service =
                Robolectric.buildService(LoopPushMessageService.class, start).create().startCommand(0, 1);
        // Two connectivity broadcasts, then 30 s of looper time, still give one beat, so the
        // repeated broadcast does not add a second timer.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(1, beats[0]);
        // a connected notice while uploading keeps them going and beats once more
        ObserverManager.getInstance().notifyObserver(true);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // One more beat in the next 30 s.
        assertEquals(2, beats[0]);
        service.destroy();
    }

    @Test
    public void itemOrViewClickWithoutAViewStillRunsTheHandler() throws Throwable {
        final int[] handled = {0};
        // A dynamic proxy stands in for the join point. proceed counts one handler run, getArgs
        // returns a null view and position 3, and every other method returns null.
        ProceedingJoinPoint click = (ProceedingJoinPoint) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ProceedingJoinPoint.class}, (proxy, method, args) -> {
                    if (method.getName().equals("proceed")) handled[0]++;
                    return method.getName().equals("getArgs") ? new Object[]{null, 3} : null;
                });
        // Each aspect must still proceed once even with no view, giving two handler runs in all.
        new RecyclerAspect().itemJoinPoint(click);
        TraceAspect.aspectOf().weaveJoinPoint(click);
        assertEquals(2, handled[0]);
    }
}
