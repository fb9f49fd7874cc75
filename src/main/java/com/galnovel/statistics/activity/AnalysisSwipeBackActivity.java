/*
 * Base activity that feeds page-navigation analytics into AnalysisManager and PathRecord. Its
 * onCreate, onResume and resestCPageCode each build an AspectJ join point from a static part set
 * up in ajc$preClinit and run PageAspect's around advice before the body. On create the page saves
 * the manager's last page code as its own predecessor. On resume it stores page-action params
 * (c_page_code, last_page_code) and a start time, then makes its own code the manager's last page
 * code, so the order of resumes decides the recorded path. Back presses and touch releases trigger
 * further manager requests.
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

public abstract class AnalysisSwipeBackActivity extends AppCompatActivity implements EventAction, PageAction {
    /**
     * Static join point descriptors for onCreate, onResume, resestCPageCode and aspectOnView, in
     * that order; the static initializer fills them before any of those methods can run.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    /**
     * Code of the page that was the manager's last page when this activity was created or reset;
     * stays null until the onCreate advice, setViewActivityActionPage or resetCurrentPageCode sets
     * it.
     */
    private String mLastPageCode;

    static {
        ajc$preClinit();
    }

    // Static join point parts for the woven methods
    private static void ajc$preClinit() {
        Factory factory = new Factory("AnalysisSwipeBackActivity.java", AnalysisSwipeBackActivity.class);
        // The first argument of makeMethodSig is the modifier set as a number in a string: 4 is
        // protected (onCreate, onResume), 2 is private (resestCPageCode) and 1 is public
        // (aspectOnView).
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.galnovel.statistics.activity.AnalysisSwipeBackActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 79);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.galnovel.statistics.activity.AnalysisSwipeBackActivity",
                "", "", "", "void"), 132);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "resestCPageCode",
                "com.galnovel.statistics.activity.AnalysisSwipeBackActivity", "", "", "", "void"), 161);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "aspectOnView",
                "com.galnovel.statistics.activity.AnalysisSwipeBackActivity",
                "com.galnovel.statistics.bean.StatisticParams", "params", "", "void"), 270);
    }

    public String getLastPageCode() {
        return mLastPageCode;
    }

    public void setLastPageCode(String lastPageCode) {
        mLastPageCode = lastPageCode;
    }

    @Override
    public String getEventCode(int viewId) {
        // No event codes by default, whatever the id; subclasses override to supply them.
        return "";
    }

    /**
     * ------------------------Aop切片方法埋点触发---------------------------
     */
    @ViewTrace
    public void aspectOnView(StatisticParams params) {
        // Builds a join point carrying this activity and params, packs both with it into the
        // closure's state and hands the linked closure to ViewAspect's advice; the empty body runs
        // only if that advice proceeds.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, params);
        ViewAspect aspect = ViewAspect.aspectOf();
        Object[] state = {this, params, joinPoint};
        aspect.weaveJoinPoint(new AnalysisSwipeBackActivity$AjcClosure7(state).linkClosureAndJoinPoint(69648));
    }

    // Original body of aspectOnView; the tracing itself is done by ViewAspect
    static final void aspectOnView_aroundBody6(AnalysisSwipeBackActivity activity, StatisticParams params,
            JoinPoint joinPoint) {
    }

    /**
     * Concrete subclasses must implement this; nothing in this class calls it.
     */
    public abstract void saveBiLogInfo(StatisticInfo info);

    /**
     * This hook and getItemCodeEntity, getItemCodeEntitys and getStatisticInfo all return null
     * here; subclasses override them to supply analytics data.
     */
    public CbdAnalysis getCodeParams(Object data, View view) {
        return null;
    }

    public CbdAnalysis getCodeParams(String eventCode) {
        return null;
    }

    public CbdAnalysis getItemCodeEntity(Object item, RecyclerView.Adapter adapter, View view, int position) {
        return null;
    }

    public List<CbdAnalysis> getItemCodeEntitys(Object item, RecyclerView.Adapter adapter, View view) {
        return null;
    }

    /**
     * White is the default, and setStatusBarColor also treats exactly white as the cue for dark
     * status bar icons.
     */
    public int getStatusBarColor() {
        return Color.WHITE;
    }

    /**
     * Both branches replace the whole system UI flag set: true sets only the light-status-bar flag
     * (dark icons), and false sets zero, clearing any other flags on the decor view.
     */
    public void setStatueTextColor(boolean dark) {
        if (dark) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    private void setStatusBarColor() {
        // The colour and icon flag need API 23; older devices keep the theme's bar. Example:
        // Color.WHITE gives dark icons, while any other colour, even a light grey, gives light
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int color = getStatusBarColor();
            getWindow().setStatusBarColor(color);
            setStatueTextColor(color == Color.WHITE);
        }
    }

    /**
     * Null by default, so getLastPageCode(activity) has no fragment to fall back on unless a
     * subclass overrides this.
     */
    public AnalysisFragment getBaseFragment() {
        return null;
    }

    /**
     * When true, the default, onCreate adds this page to PathRecord right after super.onCreate; a
     * subclass returning false can call tracePathInfoNow later instead.
     */
    public boolean tracePathImmdiately() {
        return true;
    }


    /**
     * Null by default, so addPathToList passes null to PathRecord.addPath unless a subclass
     * overrides this.
     */
    public TracePathInfo tracePathInfo() {
        return null;
    }

    /**
     * 启动Activity 立即调用记录页面信息
     */

    public void tracePathInfoNow() {
        addPathToList();
    }

    private void addPathToList() {
        PathRecord.getInstance().addPath(tracePathInfo());
    }

    /**
     * Reads the given activity, not this one. Its stored code is used unless null or empty, then
     * its base fragment's code; with no fragment the empty value (null or "") is returned as it
     * was.
     */
    public String getLastPageCode(AnalysisSwipeBackActivity activity) {
        String lastPageCode = activity.getLastPageCode();
        if (TextUtils.isEmpty(lastPageCode)) {
            if(activity.getBaseFragment() != null){
                lastPageCode = activity.getBaseFragment().getLastPageCode();
            }
        }
        return lastPageCode;
    }

    public String getNavigationPath() {
        return PathRecord.getInstance().getFullPath();
    }

    public StatisticInfo getStatisticInfo(StatisticParams params) {
        return null;
    }

    public void requestActionPage() {
        AnalysisManager.requestPageActionHttp();
    }

    /**
     * 回退键处理活动页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key fires the page-action request; every key still goes to the superclass,
        // so normal back handling is unchanged.
        if ((KeyEvent.KEYCODE_BACK == keyCode)) {
            requestActionPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 活动页面──切片实现 BaseActivity
     */

    public void activityPageAspect() {
        // The request runs before setViewActivityActionPage replaces the stored page-action params
        // and start time.
        AnalysisManager.requestPageActionHttp();
        setViewActivityActionPage(this);
    }

    /**
     * Same steps as the resume advice plus remembering the predecessor, but with no check for an
     * empty code or isPageAspect. Example: manager's last code A, this page B gives c_page_code=B,
     * last_page_code=A, mLastPageCode=A, and the manager's last code becomes B.
     */
    private void setViewActivityActionPage(AnalysisSwipeBackActivity activity) {
        RequestParams params = new RequestParams();
        params.put("c_page_code", activity.getCurrentPageCode());
        params.put("last_page_code", AnalysisManager.getLastPageCode());
        AnalysisManager.setPageActionParams(params);
        AnalysisManager.setStartTime(System.currentTimeMillis());
        // The manager's last code must be read before the next line overwrites it with this page's
        // code; swapping the two lines would make the page its own predecessor.
        activity.setLastPageCode( AnalysisManager.getLastPageCode());
        AnalysisManager.setLastPageCode( activity.getCurrentPageCode());
    }


    /**
     * Subclasses returning false are skipped by every PageAspect advice branch in this class.
     */
    public boolean isPageAspect() {
        return true;
    }

    @PageCreateTrace
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sends onCreate through PageAspect's advice below, with this activity as the join point's
        // target.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        onCreate_aroundBody1$advice(this, savedInstanceState, joinPoint, PageAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Runs after the advice's bookkeeping: super.onCreate, then the status bar, then path
     * recording if tracePathImmdiately allows it.
     */
    private static final void onCreate_aroundBody0(AnalysisSwipeBackActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        activity.super$onCreate(savedInstanceState);
        activity.setStatusBarColor();
        if (activity.tracePathImmdiately())
            activity.addPathToList();
    }

    // Inlined PageAspect advice for onCreate: remembers the previous page code
    private static final Object onCreate_aroundBody1$advice(AnalysisSwipeBackActivity activity,
            Bundle savedInstanceState, JoinPoint joinPoint, PageAspect aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        // Dispatches on the target's runtime type. AnalysisActivity is tested first, so the
        // AnalysisSwipeBackActivity branch sees only targets that are not AnalysisActivity. In
        // each branch an empty page code or isPageAspect false skips the update.
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof AnalysisActivity) {
            AnalysisActivity targetActivity = (AnalysisActivity) target;
            String currentPageCode = targetActivity.getCurrentPageCode();
            boolean pageAspect = targetActivity.isPageAspect();
            if (!TextUtils.isEmpty(currentPageCode) && pageAspect) {
                Logger.d("onCreate\u6267\u884cBaseActivity page \u76d1\u542c\u4e8b\u4ef6 "
                        + targetActivity.getClass().getSimpleName() + " lastPageCode =" + currentPageCode,
                        new Object[0]);
                // Only reads the manager's last code; moving it to this page happens later, in the
                // resume advice.
                targetActivity.setLastPageCode(AnalysisManager.getLastPageCode());
            }
        } else if (target instanceof AnalysisSwipeBackActivity) {
            AnalysisSwipeBackActivity targetActivity = (AnalysisSwipeBackActivity) target;
            String currentPageCode = targetActivity.getCurrentPageCode();
            boolean pageAspect = targetActivity.isPageAspect();
            if (!TextUtils.isEmpty(currentPageCode) && pageAspect) {
                Logger.d("onCreate\u6267\u884cBaseActivity page \u76d1\u542c\u4e8b\u4ef6 "
                        + targetActivity.getClass().getSimpleName() + " lastPageCode =" + currentPageCode,
                        new Object[0]);
                targetActivity.setLastPageCode(AnalysisManager.getLastPageCode());
            }
        } else if (target instanceof AnalysisFragment) {
            AnalysisFragment fragment = (AnalysisFragment) target;
            String currentPageCode = fragment.getCurrentPageCode();
            boolean pageAspect = fragment.isPageAspect();
            if (!TextUtils.isEmpty(currentPageCode) && pageAspect) {
                Logger.d("onCreate\u6267\u884cBaseFragment page \u76d1\u542c\u4e8b\u4ef6 "
                        + fragment.getClass().getSimpleName() + " lastPageCode = " + AnalysisManager.getLastPageCode(),
                        new Object[0]);
                fragment.setLastPageCode(AnalysisManager.getLastPageCode());
            }
        }
        // The body runs after the dispatch in every case, including targets that match none of the
        // three types.
        onCreate_aroundBody0(activity, savedInstanceState, proceedingJoinPoint);
        return null;
    }

    @PageResumeTrace
    @Override
    protected void onResume() {
        // Sends onResume through PageAspect's advice below.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        onResume_aroundBody3$advice(this, joinPoint, PageAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onResume_aroundBody2(AnalysisSwipeBackActivity activity, JoinPoint joinPoint) {
        activity.super$onResume();
    }

    // Inlined PageAspect advice for onResume: starts a new page action
    private static final Object onResume_aroundBody3$advice(AnalysisSwipeBackActivity activity, JoinPoint joinPoint,
            PageAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Same dispatch order as the onCreate advice, but it starts a new page action instead of
        // saving a predecessor.
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof AnalysisActivity) {
            AnalysisActivity targetActivity = (AnalysisActivity) target;
            String currentPageCode = targetActivity.getCurrentPageCode();
            boolean pageAspect = targetActivity.isPageAspect();
            if (!TextUtils.isEmpty(currentPageCode) && pageAspect) {
                RequestParams params = new RequestParams();
                params.put("c_page_code", currentPageCode);
                // Read before setLastPageCode below overwrites it. Example: moving from A to B
                // stores c_page_code=B and last_page_code=A, then the manager's last code becomes
                // B.
                params.put("last_page_code", AnalysisManager.getLastPageCode());
                AnalysisManager.setPageActionParams(params);
                AnalysisManager.setStartTime(System.currentTimeMillis());
                Logger.d("onResume\u6267\u884cBaseActivity \u76d1\u542c\u4e8b\u4ef6 "
                        + targetActivity.getClass().getSimpleName() + " LastPageCode \uff1d " + currentPageCode,
                        new Object[0]);
                AnalysisManager.setLastPageCode(currentPageCode);
            }
        } else if (!(target instanceof AnalysisSwipeBackActivity)) {
            if (target instanceof AnalysisFragment) {
                AnalysisFragment fragment = (AnalysisFragment) target;
                String currentPageCode = fragment.getCurrentPageCode();
                boolean pageAspect = fragment.isPageAspect();
                if (!TextUtils.isEmpty(currentPageCode) && pageAspect) {
                    RequestParams params = new RequestParams();
                    params.put("c_page_code", currentPageCode);
                    params.put("last_page_code", AnalysisManager.getLastPageCode());
                    AnalysisManager.setPageActionParams(params);
                    AnalysisManager.setStartTime(System.currentTimeMillis());
                    // This branch updates the manager's last code before logging, the other two
                    // after; the stored params are the same either way.
                    AnalysisManager.setLastPageCode(currentPageCode);
                    Logger.d("onResume\u6267\u884cBaseFragment \u76d1\u542c\u4e8b\u4ef6 "
                            + fragment.getClass().getSimpleName() + " LastPageCode \uff1d " + currentPageCode,
                            new Object[0]);
                }
            }
        } else {
            AnalysisSwipeBackActivity targetActivity = (AnalysisSwipeBackActivity) target;
            String currentPageCode = targetActivity.getCurrentPageCode();
            boolean pageAspect = targetActivity.isPageAspect();
            if (!TextUtils.isEmpty(currentPageCode) && pageAspect) {
                RequestParams params = new RequestParams();
                params.put("c_page_code", currentPageCode);
                params.put("last_page_code", AnalysisManager.getLastPageCode());
                AnalysisManager.setPageActionParams(params);
                AnalysisManager.setStartTime(System.currentTimeMillis());
                Logger.d("onResume\u6267\u884cBaseActivity \u76d1\u542c\u4e8b\u4ef6 "
                        + targetActivity.getClass().getSimpleName() + " LastPageCode \uff1d " + currentPageCode,
                        new Object[0]);
                AnalysisManager.setLastPageCode(currentPageCode);
            }
        }
        // super.onResume runs only after the page action is recorded.
        onResume_aroundBody2(activity, proceedingJoinPoint);
        return null;
    }

    /**
     * 重置上页面页面code
     */
    public void resetCurrentPageCode() {
        // Only a page with a non-empty code copies the manager's last code into mLastPageCode;
        // resestCPageCode then runs the resume advice, which makes this page the manager's last
        // page.
        if (!TextUtils.isEmpty(getCurrentPageCode())) {
            setLastPageCode(AnalysisManager.getLastPageCode());
        }
        resestCPageCode();
    }
    /**
     * 重置页面页面code
     * 进入活动页面
     */
    public void resetPageCode(){
        // Unlike activityPageAspect, this does not send the pending page-action request first.
        setViewActivityActionPage(this);
    }

    /**
     * 重置当前的页面code更多的方式处理
     */

    @PageResumeTrace
    private void resestCPageCode() {
        // Carries PageResumeTrace, so it gets the same advice as onResume, with a body that only
        // logs instead of calling super.onResume.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
        resestCPageCode_aroundBody5$advice(this, joinPoint, PageAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void resestCPageCode_aroundBody4(AnalysisSwipeBackActivity activity, JoinPoint joinPoint) {
        Logger.d("AnalysisSwipeBackActivity=" + "reset currentPageCode more info", new Object[0]);
    }

    // Inlined PageAspect advice for resestCPageCode, same as the onResume advice
    private static final Object resestCPageCode_aroundBody5$advice(AnalysisSwipeBackActivity activity,
            JoinPoint joinPoint, PageAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Same logic as the onResume advice; a change to one of the two needs the same change in
        // the other.
        Object target = proceedingJoinPoint.getTarget();
        if (target instanceof AnalysisActivity) {
            AnalysisActivity targetActivity = (AnalysisActivity) target;
            String currentPageCode = targetActivity.getCurrentPageCode();
            boolean pageAspect = targetActivity.isPageAspect();
            if (!TextUtils.isEmpty(currentPageCode) && pageAspect) {
                RequestParams params = new RequestParams();
                params.put("c_page_code", currentPageCode);
                params.put("last_page_code", AnalysisManager.getLastPageCode());
                AnalysisManager.setPageActionParams(params);
                AnalysisManager.setStartTime(System.currentTimeMillis());
                Logger.d("onResume\u6267\u884cBaseActivity \u76d1\u542c\u4e8b\u4ef6 "
                        + targetActivity.getClass().getSimpleName() + " LastPageCode \uff1d " + currentPageCode,
                        new Object[0]);
                AnalysisManager.setLastPageCode(currentPageCode);
            }
        } else if (!(target instanceof AnalysisSwipeBackActivity)) {
            if (target instanceof AnalysisFragment) {
                AnalysisFragment fragment = (AnalysisFragment) target;
                String currentPageCode = fragment.getCurrentPageCode();
                boolean pageAspect = fragment.isPageAspect();
                if (!TextUtils.isEmpty(currentPageCode) && pageAspect) {
                    RequestParams params = new RequestParams();
                    params.put("c_page_code", currentPageCode);
                    params.put("last_page_code", AnalysisManager.getLastPageCode());
                    AnalysisManager.setPageActionParams(params);
                    AnalysisManager.setStartTime(System.currentTimeMillis());
                    AnalysisManager.setLastPageCode(currentPageCode);
                    Logger.d("onResume\u6267\u884cBaseFragment \u76d1\u542c\u4e8b\u4ef6 "
                            + fragment.getClass().getSimpleName() + " LastPageCode \uff1d " + currentPageCode,
                            new Object[0]);
                }
            }
        } else {
            AnalysisSwipeBackActivity targetActivity = (AnalysisSwipeBackActivity) target;
            String currentPageCode = targetActivity.getCurrentPageCode();
            boolean pageAspect = targetActivity.isPageAspect();
            if (!TextUtils.isEmpty(currentPageCode) && pageAspect) {
                RequestParams params = new RequestParams();
                params.put("c_page_code", currentPageCode);
                params.put("last_page_code", AnalysisManager.getLastPageCode());
                AnalysisManager.setPageActionParams(params);
                AnalysisManager.setStartTime(System.currentTimeMillis());
                Logger.d("onResume\u6267\u884cBaseActivity \u76d1\u542c\u4e8b\u4ef6 "
                        + targetActivity.getClass().getSimpleName() + " LastPageCode \uff1d " + currentPageCode,
                        new Object[0]);
                AnalysisManager.setLastPageCode(currentPageCode);
            }
        }
        // The body only logs, so the whole effect of resestCPageCode comes from the advice above.
        resestCPageCode_aroundBody4(activity, proceedingJoinPoint);
        return null;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the finger-up of each gesture checks the session against the current time; down and
        // move events skip it, and every event is still dispatched normally.
        if(event.getAction() == MotionEvent.ACTION_UP){
            AnalysisManager.checkSessionIdChangeHttp(System.currentTimeMillis());
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Static advice bodies cannot use super on the activity, so these private helpers make the
     * superclass calls for them.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onResume() {
        super.onResume();
    }
}
