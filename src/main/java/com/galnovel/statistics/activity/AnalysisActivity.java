/*
 * Base activity that reports page views, navigation paths and session activity to AnalysisManager
 * and PathRecord. onCreate and onResume run through PageAspect around advice. The create step
 * copies the global last page code into this activity. The resume step builds page-action params
 * from the current and previous codes, starts the timer, and makes the current code the new global
 * last code. A subclass opts in by returning a non-empty getCurrentPageCode and keeping
 * isPageAspect true; the base returns an empty code, so it tracks no page. A back press sends the
 * pending page action, a touch-up checks for a session change, and the status bar icon contrast
 * follows the chosen bar colour.
 */
package com.galnovel.statistics.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.EventAction;
import com.galnovel.statistics.PageAction;
import com.galnovel.statistics.PathRecord;
import com.galnovel.statistics.TracePathInfo;
import com.galnovel.statistics.aop.annotation.PageCreateTrace;
import com.galnovel.statistics.aop.annotation.PageResumeTrace;
import com.galnovel.statistics.aop.annotation.ViewTrace;
import com.galnovel.statistics.aop.aspect.PageAspect;
import com.galnovel.statistics.aop.aspect.ViewAspect;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.fragment.AnalysisFragment;
import com.galnovel.statistics.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AnalysisActivity extends AppCompatActivity implements EventAction, PageAction {
    /**
     * Static join point descriptors for onCreate, onResume and aspectOnView. They are built once
     * at class load and passed to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    /**
     * Holds the global last page code as it was when this activity was created, before this page's
     * own resume replaces it.
     */
    private String mLastPageCode;
    /**
     * By default the bar is white with dark icons.
     */
    private int statusColor = Color.WHITE;

    static {
        // Must run at class initialisation so the static parts exist before any instance builds a
        // join point.
        ajc$preClinit();
    }

    // 切面连接点的静态信息
    private static void ajc$preClinit() {
        Factory factory = new Factory("AnalysisActivity.java", AnalysisActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.galnovel.statistics.activity.AnalysisActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 64);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.galnovel.statistics.activity.AnalysisActivity",
                        "", "", "", "void"), 121);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "aspectOnView", "com.galnovel.statistics.activity.AnalysisActivity",
                        "com.galnovel.statistics.bean.StatisticParams", "params", "", "void"), 237);
    }

    private void addPathToList() {
        PathRecord.getInstance().addPath(tracePathInfo());
    }

    @PageCreateTrace
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The join point carries this activity as both this and target, plus the bundle. The
        // advice does its bookkeeping and then runs the real body.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        onCreate_aroundBody1$advice(this, savedInstanceState, joinPoint, PageAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    private static final void onCreate_aroundBody0(AnalysisActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        // Goes through super$onCreate because a static method cannot call super directly. The
        // status bar and path steps run after the platform onCreate.
        activity.super$onCreate(savedInstanceState);
        activity.setStatusBarColor();
        activity.addPathToList();
    }

    // 页面创建切面：记录上一页code
    private static final Object onCreate_aroundBody1$advice(AnalysisActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint, PageAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The target here is always this activity, so only the first branch matches for calls made
        // from this class.
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof AnalysisActivity) {
            AnalysisActivity baseActivity = (AnalysisActivity) target;
            String pageCode = baseActivity.getCurrentPageCode();
            boolean pageAspect = baseActivity.isPageAspect();
            // Both checks must pass. With the base getCurrentPageCode returning "", nothing is
            // recorded unless a subclass overrides it.
            if (!TextUtils.isEmpty(pageCode) && pageAspect) {
                Logger.d("onCreate\u6267\u884cBaseActivity page \u76d1\u542c\u4e8b\u4ef6 "
                        + baseActivity.getClass().getSimpleName() + " lastPageCode =" + pageCode, new Object[0]);
                // Runs before the body and before this page's onResume. The saved value is
                // therefore the previous page's code, not this one.
                baseActivity.setLastPageCode(AnalysisManager.getLastPageCode());
            }
        } else if (target instanceof AnalysisSwipeBackActivity) {
            AnalysisSwipeBackActivity swipeBackActivity = (AnalysisSwipeBackActivity) target;
            String pageCode = swipeBackActivity.getCurrentPageCode();
            boolean pageAspect = swipeBackActivity.isPageAspect();
            if (!TextUtils.isEmpty(pageCode) && pageAspect) {
                Logger.d("onCreate\u6267\u884cBaseActivity page \u76d1\u542c\u4e8b\u4ef6 "
                        + swipeBackActivity.getClass().getSimpleName() + " lastPageCode =" + pageCode, new Object[0]);
                swipeBackActivity.setLastPageCode(AnalysisManager.getLastPageCode());
            }
        } else if (target instanceof AnalysisFragment) {
            AnalysisFragment fragment = (AnalysisFragment) target;
            String pageCode = fragment.getCurrentPageCode();
            boolean pageAspect = fragment.isPageAspect();
            if (!TextUtils.isEmpty(pageCode) && pageAspect) {
                Logger.d("onCreate\u6267\u884cBaseFragment page \u76d1\u542c\u4e8b\u4ef6 "
                        + fragment.getClass().getSimpleName() + " lastPageCode = " + AnalysisManager.getLastPageCode(),
                        new Object[0]);
                fragment.setLastPageCode(AnalysisManager.getLastPageCode());
            }
        }
        // The real onCreate runs only after the last page code has been captured.
        onCreate_aroundBody0(activity, savedInstanceState, proceedingJoinPoint);
        return null;
    }

    private void setStatusBarColor() {
        // Only on API 23 and above, where the light status bar flag exists. Older versions keep
        // the theme's bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int color = getStatusBarColor();
            this.getWindow().setStatusBarColor(color);
            // Only exact Color.WHITE gets dark icons. Any other value, even a near-white grey,
            // gets light icons.
            this.setStatueTextColor(color == Color.WHITE);
        }
    }

    public void setStatueTextColor(boolean dark) {
        if (dark) {//黑色
            // setSystemUiVisibility replaces the whole flag set, so any other system UI flags set
            // earlier are cleared.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {//白色
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Subclasses override this to supply the entry that addPathToList pushes onto PathRecord at
     * create time and from tracePathInfoNow.
     */
    public TracePathInfo tracePathInfo() {
        return null;
    }

    @PageResumeTrace
    @Override
    protected void onResume() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        // Runs the page-view advice and then proceeds to super.onResume.
        onResume_aroundBody3$advice(this, joinPoint, PageAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onResume_aroundBody2(AnalysisActivity activity, JoinPoint joinPoint) {
        activity.super$onResume();
    }

    // 页面显示切面：设置页面统计参数
    private static final Object onResume_aroundBody3$advice(AnalysisActivity activity, JoinPoint joinPoint,
            PageAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof AnalysisActivity) {
            AnalysisActivity baseActivity = (AnalysisActivity) target;
            String pageCode = baseActivity.getCurrentPageCode();
            boolean pageAspect = baseActivity.isPageAspect();
            // Example: if the global last code is "A" and this page returns "B", the params become
            // c_page_code=B and last_page_code=A, the start time is set to now, and the global
            // last code becomes "B".
            if (!TextUtils.isEmpty(pageCode) && pageAspect) {
                RequestParams params = new RequestParams();
                params.put("c_page_code", pageCode);
                params.put("last_page_code", AnalysisManager.getLastPageCode());
                AnalysisManager.setPageActionParams(params);
                AnalysisManager.setStartTime(System.currentTimeMillis());
                Logger.d("onResume\u6267\u884cBaseActivity \u76d1\u542c\u4e8b\u4ef6 "
                        + baseActivity.getClass().getSimpleName() + " LastPageCode \uff1d " + pageCode, new Object[0]);
                // Must come after the params are built, otherwise last_page_code would equal the
                // current page.
                AnalysisManager.setLastPageCode(pageCode);
            }
        } else if (target instanceof AnalysisSwipeBackActivity) {
            AnalysisSwipeBackActivity swipeBackActivity = (AnalysisSwipeBackActivity) target;
            String pageCode = swipeBackActivity.getCurrentPageCode();
            boolean pageAspect = swipeBackActivity.isPageAspect();
            if (!TextUtils.isEmpty(pageCode) && pageAspect) {
                RequestParams params = new RequestParams();
                params.put("c_page_code", pageCode);
                params.put("last_page_code", AnalysisManager.getLastPageCode());
                AnalysisManager.setPageActionParams(params);
                AnalysisManager.setStartTime(System.currentTimeMillis());
                Logger.d("onResume\u6267\u884cBaseActivity \u76d1\u542c\u4e8b\u4ef6 "
                        + swipeBackActivity.getClass().getSimpleName() + " LastPageCode \uff1d " + pageCode,
                        new Object[0]);
                AnalysisManager.setLastPageCode(pageCode);
            }
        } else if (target instanceof AnalysisFragment) {
            AnalysisFragment fragment = (AnalysisFragment) target;
            String pageCode = fragment.getCurrentPageCode();
            boolean pageAspect = fragment.isPageAspect();
            if (!TextUtils.isEmpty(pageCode) && pageAspect) {
                RequestParams params = new RequestParams();
                params.put("c_page_code", pageCode);
                params.put("last_page_code", AnalysisManager.getLastPageCode());
                AnalysisManager.setPageActionParams(params);
                AnalysisManager.setStartTime(System.currentTimeMillis());
                AnalysisManager.setLastPageCode(pageCode);
                Logger.d("onResume\u6267\u884cBaseFragment \u76d1\u542c\u4e8b\u4ef6 "
                        + fragment.getClass().getSimpleName() + " LastPageCode \uff1d " + pageCode, new Object[0]);
            }
        }
        // The platform onResume runs after the statistics params and start time are set.
        onResume_aroundBody2(activity, proceedingJoinPoint);
        return null;
    }

    @Override
    public String getCurrentPageCode() {
        return "";
    }

    /**
     * 是否由BaseActivity直接切面注解
     */
    public boolean isPageAspect() {
        // A subclass returning false here turns off both the create and the resume advice for that
        // page.
        return true;
    }

    public void setLastPageCode(String lastPageCode) {
        this.mLastPageCode = lastPageCode;
    }

    public String getLastPageCode(AnalysisActivity baseActivity) {
        String tempLastPageCode = baseActivity.getLastPageCode();
        // Falls back to the fragment's last page code when this activity has none, either null or
        // empty, and getBaseFragment returns a fragment.
        if (TextUtils.isEmpty(tempLastPageCode) && baseActivity.getBaseFragment() != null) {
            tempLastPageCode = baseActivity.getBaseFragment().getLastPageCode();
        }
        return tempLastPageCode;
    }

    public AnalysisFragment getBaseFragment() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Every finger lift passes the current time so the manager can detect a session
                // change. The event is still dispatched normally below.
                AnalysisManager.checkSessionIdChangeHttp(System.currentTimeMillis());
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @ViewTrace
    public void aspectOnView(StatisticParams params) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, params);
        ViewAspect aspect = ViewAspect.aspectOf();
        // The order of this array must match the casts in AnalysisActivity$AjcClosure5.run.
        Object[] state = {this, params, joinPoint};
        // ViewAspect receives the closure linked to the join point and decides whether and how to
        // proceed into the body.
        aspect.weaveJoinPoint(new AnalysisActivity$AjcClosure5(state).linkClosureAndJoinPoint(69648));
    }

    static final void aspectOnView_aroundBody4(AnalysisActivity activity, StatisticParams params,
            JoinPoint joinPoint) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The page action is sent before super.onKeyDown, whose default back handling may
                // finish the activity.
                requestActionPage();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求页面
     */
    public void requestActionPage() {
        AnalysisManager.requestPageActionHttp();
    }

    public void activityPageAspect() {
        // Sends the pending action of the previous page first, then starts a new page action with
        // this activity as the current page.
        AnalysisManager.requestPageActionHttp();
        setViewActivityActionPage(this);
    }

    /**
     * Activity 设置Params参数
     */
    private void setViewActivityActionPage(AnalysisActivity baseActivity) {
        // Same sequence as the resume advice but with no empty-code or isPageAspect check.
        // Example: with global last "A" and current "B", the params hold B and A, this activity
        // stores "A", and the global last code becomes "B".
        RequestParams params = new RequestParams();
        String pageCode = baseActivity.getCurrentPageCode();
        params.put("c_page_code", pageCode);
        params.put("last_page_code", AnalysisManager.getLastPageCode());
        AnalysisManager.setPageActionParams(params);
        AnalysisManager.setStartTime(System.currentTimeMillis());
        // Read before the next line overwrites the global value, so the activity keeps the
        // previous page's code.
        baseActivity.setLastPageCode(AnalysisManager.getLastPageCode());
        AnalysisManager.setLastPageCode(pageCode);
    }

    /**
     * 查询Key值EventCode
     */
    public CbdAnalysis getCodeParams(String key) {
        return null;
    }

    public CbdAnalysis getCodeParams(Object data, View view) {
        return null;
    }

    /**
     * RecyclerView 设置ItemCodeKey
     */
    public CbdAnalysis getItemCodeEntity(Object item, RecyclerView.Adapter adapter, View view, int position) {
        return null;
    }

    /**
     * RecyclerView item的点击组件设置ItemCodeKey
     */
    public List<CbdAnalysis> getItemCodeEntitys(Object item, RecyclerView.Adapter adapter, View view) {
        return null;
    }

    /**
     * 获取导航路径Path
     *
     * @return
     */
    public String getNavigationPath() {
        // Returns the path PathRecord has built from the entries added by addPathToList.
        return PathRecord.getInstance().getFullPath();
    }

    public int getStatusBarColor() {
        return statusColor;
    }

    public void setStatusColor(int color) {
        // Takes effect only on the next onCreate, because setStatusBarColor is called only from
        // the create body.
        this.statusColor = color;
    }

    public String getLastPageCode() {
        return mLastPageCode;
    }

    public void resetCurrentPageCode() {
        // Re-registers this page as current with a fresh start time, without sending the pending
        // action first as activityPageAspect does.
        setViewActivityActionPage(this);
    }

    @Override
    public String getEventCode(int viewId) {
        return "";
    }

    public StatisticInfo getStatisticInfo(StatisticParams params) {
        return null;
    }

    public void saveBiLogInfo(StatisticInfo info) {

    }

    public void tracePathInfoNow() {
        // Lets a subclass push its path entry again after creation, for example once the data
        // behind tracePathInfo is ready.
        addPathToList();
    }

    /**
     * Bridges the static advice bodies to the superclass lifecycle methods, which they cannot call
     * with super themselves.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onResume() {
        super.onResume();
    }
}
