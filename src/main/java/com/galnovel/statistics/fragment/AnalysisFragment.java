/*
 * Base fragment that supplies default analytics hooks, most of which return an empty string, null
 * or true. When tracePathImmdiately allows it, onCreateView pushes the fragment's TracePathInfo
 * onto the shared PathRecord. aspectOnView packs this fragment and its params into a join point
 * and hands it to ViewAspect. setViewFragmentActionPage records a page transition in
 * AnalysisManager. It stores the current and previous page codes and a start time, then advances
 * the manager's last page code, and that order must be kept.
 */
package com.galnovel.statistics.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.EventAction;
import com.galnovel.statistics.PageAction;
import com.galnovel.statistics.PathRecord;
import com.galnovel.statistics.TracePathInfo;
import com.galnovel.statistics.aop.annotation.PageCreateTrace;
import com.galnovel.statistics.aop.annotation.PageResumeTrace;
import com.galnovel.statistics.aop.annotation.ViewTrace;
import com.galnovel.statistics.aop.aspect.ViewAspect;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.http.RequestParams;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AnalysisFragment extends Fragment implements EventAction,PageAction {

    /**
     * Static join point descriptor, built once in the static initializer and reused by every
     * aspectOnView call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Page code that AnalysisManager reported as last when this fragment last recorded a page
     * transition.
     */
    private String mLastPageCode;

    static {
        // Runs when the class is initialized, so ajc$tjp_0 is set before any aspectOnView call
        // uses it.
        ajc$preClinit();
    }

    // 切面连接点的静态信息
    private static void ajc$preClinit() {
        // Describes aspectOnView as a method of this class that takes one StatisticParams named
        // params and returns void.
        Factory factory = new Factory("AnalysisFragment.java", AnalysisFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "aspectOnView", "com.galnovel.statistics.fragment.AnalysisFragment",
                        "com.galnovel.statistics.bean.StatisticParams", "params", "", "void"), 119);
    }

    @Override
    public String getCurrentPageCode() {
        // The default empty code is sent as c_page_code by setViewFragmentActionPage.
        return "";
    }

    /**
     * True makes onCreateView push the path automatically; a subclass returning false must call
     * tracePathInfoNow itself.
     */
    public boolean tracePathImmdiately() {
        return true;
    }

    public TracePathInfo tracePathInfo() {
        // With this default, every path push passes null to PathRecord.addPath.
        return null;
    }

    private void addPathToList() {
        PathRecord.getInstance().addPath(tracePathInfo());
    }

    /**
     * 手动设置一次压栈
     */
    public void tracePathInfoNow() {
        addPathToList();
    }

    public String getNavigationPath() {
        return PathRecord.getInstance().getFullPath();
    }

    public String getLastPageCode() {
        return mLastPageCode;
    }

    public void setLastPageCode(String lastPageCode) {
        mLastPageCode = lastPageCode;
    }

    public boolean isPageAspect() {
        return true;
    }

    public CbdAnalysis getCodeParams(Object data, View view) {
        return null;
    }

    public CbdAnalysis getCodeParams(String event_code) {
        return null;
    }

    @Override
    public String getEventCode(int viewId) {
        // Default is an empty code for every view id.
        return "";
    }

    public CbdAnalysis getItemCodeEntity(Object item, RecyclerView.Adapter adapter, View view, int position) {
        return null;
    }

    public List<CbdAnalysis> getItemCodeEntitys(Object item, RecyclerView.Adapter adapter, View view) {
        return null;
    }

    // 切面织入点，由 ViewAspect 处理
    @ViewTrace
    public void aspectOnView(StatisticParams params) {
        // The join point carries this fragment as both this and target, with params as its
        // argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, params);
        Object[] state = {this, params, joinPoint};
        // The state array holds fragment, params and join point in that order for the closure;
        // ViewAspect then handles the call.
        ViewAspect.aspectOf().weaveJoinPoint(new AnalysisFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The body is empty, so an aspectOnView call has no effect of its own beyond ViewAspect's
     * handling.
     */
    static final void aspectOnView_aroundBody0(AnalysisFragment fragment, StatisticParams params, JoinPoint joinPoint) {
    }


    @PageCreateTrace
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //增加path 堆栈
        if (tracePathImmdiately()) {
            // The path is pushed before the view is created; the support Fragment's default
            // onCreateView returns null.
            addPathToList();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @PageResumeTrace
    @Override
    public void onResume() {
        super.onResume();
    }

    public StatisticInfo getStatisticInfo(StatisticParams params) {
        return null;
    }


    public void saveBILogInfo(StatisticInfo info) {

    }

    /**
     * 手动刷新当前页面code值
     */
    public void resetCurrentPageCode() {
        // Records the transition again without calling requestPageActionHttp, unlike
        // fragmentPageAspect.
        setViewFragmentActionPage(this);
    }


    public void fragmentPageAspect() {
        // Called before setViewFragmentActionPage replaces the stored page params and start time.
        AnalysisManager.requestPageActionHttp();
        setViewFragmentActionPage(this);
    }

    private void setViewFragmentActionPage(AnalysisFragment baseFragment) {
        RequestParams pageParms = new RequestParams();
        String currentPage = baseFragment.getCurrentPageCode();
        pageParms.put("c_page_code", currentPage);
        // Read before the overwrite below: moving from page "A" to "B" sends c_page_code "B" and
        // last_page_code "A".
        pageParms.put("last_page_code", AnalysisManager.getLastPageCode());

        AnalysisManager.setPageActionParams(pageParms);
        AnalysisManager.setStartTime(System.currentTimeMillis());
        // The fragment keeps "A" as its own last page code, and the manager's last page code then
        // becomes "B".
        baseFragment.setLastPageCode(AnalysisManager.getLastPageCode());

        AnalysisManager.setLastPageCode(currentPage);
    }
}
