/*
 * Static hub for analytics state and uploads. It holds the session id, the touch and page-start
 * times, the last event id and fun type, and the action objects that send requests; it also stores
 * event and API logs in a local database. init must run first: it keeps the context, stamps the
 * touch time, creates a session id and opens the database session. The app registers actions
 * through the setters. Each request method throws IllegalArgumentException while its action is
 * still null. Saving an event may start LoopPushMessageService and notify insertSuccessListener,
 * and checkSessionIdChangeHttp renews the session after idle time or a change of day.
 */
package com.galnovel.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.galnovel.statistics.bean.EventUploadBean;
import com.galnovel.statistics.dao.AnalysisDaoMaster;
import com.galnovel.statistics.dao.AnalysisDaoSession;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.dao.CbdApi;
import com.galnovel.statistics.http.HealthBeatAction;
import com.galnovel.statistics.http.RequestActionEvent;
import com.galnovel.statistics.http.RequestActionPage;
import com.galnovel.statistics.http.RequestActionPublic;
import com.galnovel.statistics.http.RequestParams;
import com.galnovel.statistics.http.UploadActionEvent;
import com.galnovel.statistics.upload.service.LoopPushMessageService;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.util.List;
import java.util.UUID;

public class AnalysisManager {
    private static final String TAG = "AnalysisManager";
    public static final String DB_NAME = "tjj_analysis.db";

    /**
     * Set by init; passed to insertSuccessListener instead of the context given to
     * saveEventActionLog.
     */
    public static Context sContext;
    /**
     * Makes sure only the first call to setRequestActionPublic sends a public request right away.
     */
    private static boolean initRequestPubicActionHttp;
    private static long touchTime;
    private static String sessionId;
    private static long startTime;
    private static RequestParams requestParams;
    private static RequestActionPage requestActionPage;
    private static RequestActionEvent requestActionEvent;
    private static RequestActionPublic requestActionPublic;
    private static UploadActionEvent sUploadActionEvent;
    private static HealthBeatAction sHealthBeatAction;
    /**
     * Checked before saving events; while it is false, each save starts LoopPushMessageService
     * again.
     */
    public static boolean isLoopPushMessageServiceRunning;

    /**
     * Default idle gap of 30 000 ms; setSessionDelayTime replaces it.
     */
    private static final long CHANGE_SESSION_ID_TIME = 30 * 1000L;
    private static long mChangeSessionIdTime = CHANGE_SESSION_ID_TIME;

    private static String eventId;
    private static String funType;
    private static String lastPageCode;

    /**
     * 上传事件
     *
     * @param eventUploadBean
     */
    public static void batchRequestEventActionHttp(EventUploadBean eventUploadBean) {
        // Throws when either value is null, even though the message names only the upload action.
        if (sUploadActionEvent == null || eventUploadBean == null) {
            throw new IllegalArgumentException("sUploadActionEvent is not be null");
        }
        sUploadActionEvent.actionUpload(eventUploadBean);
    }

    public static void checkSessionIdChangeHttp(long touchTime) {

        if (requestActionPublic != null) {
            try {
                // Compares the new touch with the previous one. The session renews when the gap
                // exceeds the idle limit or the previous touch was not today. Example: previous
                // touch 10:00:00, new touch 10:00:45, limit 30 s; 45 s is more than 30 s, so a new
                // id is made and a public request is sent.
                if (sessionIdChangeRule(touchTime, getTouchTime())
                        || !CalendarUtils.isToday(CalendarUtils.getTime(getTouchTime()))) {
                    newSessionId();
                    requestActionPublic.actionPublic();
                }
            } catch (ParseException e) {
                Logger.d("CalendarUtils.isToday is error ");
            }
            // Updated whether or not the session changed, and after a parse failure too, so the
            // next gap is measured from this touch. When no public action is registered, nothing
            // happens, not even this update.
            setTouchTime(touchTime);
        }
    }

    private static AnalysisDaoMaster daoMaster;

    /**
     * Opens the writable database once, on first use; later calls ignore the context.
     */
    private static AnalysisDaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            AnalysisDaoMaster.OpenHelper helper = new AnalysisDaoMaster.DevOpenHelper(context, DB_NAME, null);
            daoMaster = new AnalysisDaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    private static AnalysisDaoSession daoSession;

    /**
     * One session is shared by all callers and created lazily; the context matters only on the
     * first call.
     */
    public static AnalysisDaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            daoSession = getDaoMaster(context).newSession();
        }
        return daoSession;
    }

    /**
     * eventId
     */
    public static String getEventId() {
        return eventId;
    }

    public static String getFunType() {
        return funType;
    }

    public static String getLastPageCode() {
        return lastPageCode;
    }

    /**
     * sessionId
     */
    public static String getSessionId() {
        return sessionId;
    }

    /**
     * 进入页面的时间
     */
    public static long getStartTime() {
        return startTime;
    }

    /**
     * 停留时间改变的时间点
     */
    public static long getTouchTime() {
        return touchTime;
    }

    public static void init(Context context) {
        sContext = context;
        setTouchTime(System.currentTimeMillis());
        newSessionId();
        // Opens the database now instead of at the first save.
        AnalysisManager.getDaoSession(sContext);
    }

    public static void newSessionId() {
        sessionId = UUID.randomUUID().toString();
    }
    private static void requestActionPublic() {
        if (requestActionPublic == null) {
            throw new IllegalArgumentException("RequestSessionIdChange is not null");
        }
        requestActionPublic.actionPublic();
    }

    public static void requestEventActionHttp(RequestParams requestParams) {
        if (requestActionEvent == null) {
            throw new IllegalArgumentException("requestActionEvent is not be null");
        }
        requestActionEvent.actionEvent(requestParams);
    }

    public static void requestPageActionHttp() {
        // Time on page is now minus startTime; a start of 1 000 and a now of 6 000 give 5 000 ms.
        // setStartTime must be called on entering the page. Missing or empty params return
        // silently, before the action check.
        long pageTime = System.currentTimeMillis() - getStartTime();
        if (requestParams==null||requestParams.empty()){
            return;
        }
        if (requestActionPage == null) {
            throw new IllegalArgumentException("requestActionPage is not be null");
        }
        requestActionPage.action(pageTime, requestParams);
    }

    public static void saveApiRequestLog(Context context,CbdApi apiLog) {
        if (apiLog==null){
            return;
        }
        Logger.d("==" + apiLog.toString());
        // API logs go into their own table through the CbdApi DAO.
        getDaoSession(context).getCbdApiDao().insert(apiLog);
    }

    public static void saveEventActionLog(CbdAnalysis eventLog,Context context) {
        // eventLog must not be null. An empty fun type skips everything: no service start, no
        // state update and no insert.
        if (TextUtils.isEmpty(eventLog.getFunType())) {
            return;
        }
        if (AnalysisManager.isLoopPushMessageServiceRunning == false) {
            LoopPushMessageService.startService(context);
        }
        Logger.d("==" + eventLog.toString());
        // The id and fun type are recorded before the insert, so they change even if the insert
        // fails.
        AnalysisManager.setEventId(eventLog.getEventId());
        AnalysisManager.setFunType(eventLog.getFunType());
        long analysisId = getDaoSession(context).getCbdAnayslsDao().insert(eventLog);
        // A row id above 0 marks a successful insert. The listener fires only then, and only for
        // fun types in this list, which has the same entries as Constant.FUN_TYPE_WHITE_LIST. For
        // example, "H107" becomes "H107," and is found.
        if (0 < analysisId && AnalysisManager.insertSuccessListener != null) {
            // the trailing "," lets the last entry of the list match as well
            if (("SF," +
                    "H10201_0,H10201,H10202_0,H10202,H10203_0,H10203," +
                    "H10301_0,H10301,H10302_0,H10302,H10303_0,H10303," +
                    "H10401_0,H10401,H10402_0,H10402,H10403_0,H10403," +
                    "H10501_0,H10501,H10502_0,H10502,H10503_0,H10503," +
                    "H10601_0,H10601,H10602_0,H10602,H10603_0,H10603," +
                    "H107," +
                    "H108," +
                    "H109," +
                    "H110," +
                    "H111," +
                    "H112," +
                    "H113," +
                    "H11401_1,H11401_2,H11402_1,H11402_2,H11403_1,H11403_2,H11404_1,H11404_2," +
                    "D_0,D_01,D_02,D_03,D_04,D_05,D_06,D_07,D_08,D_09,D_10,D_11" + ",")
                    .contains(eventLog.getFunType() + ",")) {
                AnalysisManager.insertSuccessListener.onSuccess(sContext);
            }
        }
    }

    /**
     * Writes the whole batch in one transaction. Unlike the single save, it skips the fun-type
     * check, the eventId and funType update, and the listener.
     */
    public static void saveEventsActionLog(List<CbdAnalysis> eventLogs, Context context) {
        if (eventLogs==null||eventLogs.isEmpty()){
            return;
        }
        if (AnalysisManager.isLoopPushMessageServiceRunning == false) {
            LoopPushMessageService.startService(context);
        }
        for (CbdAnalysis eventLog : eventLogs) {
            Logger.d("==" + eventLog.toString());
        }
        getDaoSession(context).getCbdAnayslsDao().insertInTx(eventLogs);
    }



    public static void setPageActionParams(RequestParams requestParams) {
        AnalysisManager.requestParams = requestParams;
    }

    /**
     * 是否改变SessionId
     */
    public static boolean sessionIdChangeRule(long presentTime, long lastTouchTime) {
        // True only when a previous touch exists (non-zero) and the gap is strictly greater than
        // the limit. With a 30 000 ms limit, a gap of exactly 30 000 gives false.
        if (lastTouchTime != 0 && presentTime - lastTouchTime > mChangeSessionIdTime) {
            return true;
        }
        return false;
    }
    public static void setEventId(String eventId) {
        AnalysisManager.eventId = eventId;
    }

    public static void setFunType(String funType) {
        AnalysisManager.funType = funType;
    }

    public static void setHealthBeatAction(HealthBeatAction action) {
        sHealthBeatAction = action;
    }

    public static void setInsertSuccessListener(InsertSuccessListener insertSuccessListener) {
        AnalysisManager.insertSuccessListener = insertSuccessListener;
    }

    public static void setLastPageCode(String lastPageCode) {
        AnalysisManager.lastPageCode = lastPageCode;

    }

    public static void setRequestActionEvent(RequestActionEvent action) {
        requestActionEvent = action;
    }

    public static void setRequestActionPage(RequestActionPage requestActionPage) {
        AnalysisManager.requestActionPage = requestActionPage;
    }

    public static void setRequestActionPublic(RequestActionPublic action) {
        requestActionPublic = action;
        // The first registration sends a public request at once; later ones only swap the action
        // object.
        if (!initRequestPubicActionHttp) {
            initRequestPubicActionHttp = true;
            requestActionPublic();
        }
    }

    public static void setSessionDelayTime(long time) {
        // The idle gap, in milliseconds, used by sessionIdChangeRule.
        mChangeSessionIdTime = time;
    }

    public static void setStartTime(long startTime) {
        AnalysisManager.startTime = startTime;
    }

    /**
     * 更新停留时间改变的时间点
     */
    public static void setTouchTime(long time) {
        touchTime = time;
    }

    public static void setUploadActionEvent(UploadActionEvent sUploadActionEvent) {
        AnalysisManager.sUploadActionEvent = sUploadActionEvent;
    }
    public static void actionHealthBeat(){
        // Throws until setHealthBeatAction has been called.
        if (sHealthBeatAction == null) {
            throw new IllegalArgumentException("sHealthBeatAction is not be null");
        }
        sHealthBeatAction.healthHeatAction();
    }

    /**
     * 插入成功之后的监听
     */
    public static InsertSuccessListener insertSuccessListener;

    public interface InsertSuccessListener {
        void onSuccess(Context context);
    }

    /**
     * 每次批量上传的事件个数
     */
    public static final int UPLOAD_EVENT_SIZE = 20;
    public static final int UPLOAD_API_EVENT_SIZE = 40;
}
