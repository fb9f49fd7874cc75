/*
 * Records click statistics around methods marked with the ClickTrace annotation, then lets the
 * original method run. weaveJoinPoint scans the intercepted call's arguments for a View, a
 * TabLayout.Tab and a serializable or boxed value. For a View it filters fast double clicks and
 * calls statisticsEventAction; for a tab it calls statisticsTabNameEventAction. Those helpers find
 * the page that owns the event, from the join point target or else from the context of a view.
 * They ask it for a CbdAnalysis record, saved through AnalysisManager.saveEventActionLog, and on
 * the View path also an event code sent through requestEventActionHttp. One instance is built in
 * the static block and handed out by aspectOf.
 */
package com.galnovel.statistics.aop.aspect;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.SingleClick;
import com.galnovel.statistics.activity.AnalysisActivity;
import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.fragment.AnalysisFragment;
import com.galnovel.statistics.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 切点
 */
public class TraceAspect {
    /**
     * Assigned once by the static block below and never changed here; it stays null only when the
     * constructor threw.
     */
    public static TraceAspect ajc$perSingletonInstance = null;
    /**
     * Keeps the throwable from the static block so aspectOf can pass it on as the cause of
     * NoAspectBoundException.
     */
    private static Throwable ajc$initFailureCause;

    //切点规则
    private static final String POINTCUT_METHOD = "execution(@com.galnovel.statistics.aop.annotation.ClickTrace * *(..))";

    // 创建单例切面实例，失败时记录原因
    static {
        try {
            ajc$perSingletonInstance = new TraceAspect();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    public TraceAspect() {
    }

    //asepectj写法一定要为空，不能写任何内容
    public void methodAnnotatedWithClickTrace() {
    }

    /**
     * Throws NoAspectBoundException carrying the stored init failure instead of returning null, so callers never
     * receive a null aspect.
     */
    public static TraceAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.galnovel.statistics.aop.aspect.TraceAspect", ajc$initFailureCause);
        } else {
            return ajc$perSingletonInstance;
        }
    }

    public static boolean hasAspect() {
        // True once the static block has built the instance; unlike aspectOf it never throws.
        return ajc$perSingletonInstance != null;
    }

    /**
     * A View takes precedence over a tab in the dispatch below, even when both are present.
     * joinPoint.proceed() is skipped only for a fast double click on a View; with neither a View nor a
     * tab nothing is recorded and proceed() still runs. Early returns inside the statistics helpers do
     * not skip it.
     */
    public void weaveJoinPoint(ProceedingJoinPoint joinPoint) {

        // Arguments come in the intercepted method's declared order, and that order decides which
        // View and value the scan below keeps.
        Object[] args = joinPoint.getArgs();

        TabLayout.Tab tab = null;
        View v = null;
        Object object = null;

        // The first TabLayout.Tab ends the scan, so a View or value after it is never seen. A View before it
        // is kept and wins. Among several Views, or several Serializable or boxed values, the last
        // one scanned is used. Null entries match nothing, since isPrimitive returns false for
        // null.
        for (Object arg : args) {
            if (arg instanceof TabLayout.Tab) {
                tab = (TabLayout.Tab) arg;
                break;
            }
            if (arg instanceof View) {
                v = (View) arg;
            }

            // Example: for (AdapterView parent, View view, int position, long id), parent and view
            // both match View, so v ends as view; position and id arrive boxed, so object ends as
            // the Long id.
            if (arg instanceof Serializable || isPrimitive(arg)) {
                object = arg;
            }
        }

        if (null != v) {
            // A fast repeat returns before joinPoint.proceed(), so neither statistics nor proceed() run for
            // it.
            if (SingleClick.isFastDoubleClick(v)) {
                return;
            }
            // Statistics are recorded before joinPoint.proceed(), so an exception thrown while recording
            // keeps proceed() from running.
            statisticsEventAction(joinPoint, object, v);
        } else if (null != tab) {
            // The tab path has no fast double-click filter, so every tab event is recorded.
            statisticsTabNameEventAction(joinPoint, tab);
        }

        // 执行原来的监听事件
        // proceed() declares Throwable; the woven callers of weaveJoinPoint declare none.
        try {
            // Runs after recording, so the original listener's own effects happen after the
            // statistics calls.
            joinPoint.proceed();
        } catch (Throwable throwable) {
            // Any Throwable is wrapped, including RuntimeExceptions and Errors, so callers always
            // see a RuntimeException whose cause is the original.
            throw new RuntimeException(throwable);
        }

    }

    /**
     * 判断是否能提取出基本类型的值
     */
    private boolean isPrimitive(Object object) {
        try {
            //通过拿到Class对象的字段TYPE的值来获取基本类型Class
            Field field = object.getClass().getField("TYPE");
            // get(null) reads a static field; if TYPE were an instance field or held something
            // other than a Class, the exception is caught below and the result is false.
            Class clazz = (Class) field.get(null);
            return clazz.isPrimitive();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 没有自定义 会从BaseFragment里面拿获取对应事件的code
     */
    private void requestEventAction(Object object, View v, Context context) {
        // The view's id is the key the page maps to an event code.
        int resourceIdInt = v.getId();
        // Checks AnalysisActivity before AnalysisSwipeBackActivity, the reverse of
        // statisticsEventAction. In both branches the page's base fragment, when present, is asked
        // instead of the activity.
        if (context instanceof AnalysisActivity) {
            AnalysisActivity baseAtivity = (AnalysisActivity) context;
            AnalysisFragment baseFragment = baseAtivity.getBaseFragment();
            if (baseFragment != null) {
                RequestParams requestParams = new RequestParams();
                String eventCode = baseFragment.getEventCode(resourceIdInt);
                // A null or empty code skips only the HTTP request; the CbdAnalysis lookup below
                // still runs.
                if (!TextUtils.isEmpty(eventCode)) {
                    requestParams.put("event_code", eventCode);
                    // The last page code is read from AnalysisManager at the moment of the click.
                    requestParams.put("last_page_code", AnalysisManager.getLastPageCode());
                    AnalysisManager.requestEventActionHttp(requestParams);
                    Logger.d("不在Fragment中切入的事件方法， " + "BaseFragment AsyncHttpClient.eventAction 执行监听事件" + requestParams.formJsonString(), new Object[0]);
                }
                // Independent of the event code above, so a click can send the HTTP request, save
                // a log entry, do both or do neither.
                CbdAnalysis kyEvent = baseFragment.getCodeParams(object, v);
                if (kyEvent == null) {
                    // Ends only this helper; weaveJoinPoint still calls joinPoint.proceed() afterwards.
                    return;
                }
                AnalysisManager.saveEventActionLog(kyEvent, context);
            } else {
                RequestParams requestParams = new RequestParams();
                String eventCode = baseAtivity.getEventCode(resourceIdInt);
                if (!TextUtils.isEmpty(eventCode)) {
                    requestParams.put("event_code", eventCode);
                    requestParams.put("last_page_code", AnalysisManager.getLastPageCode());
                    AnalysisManager.requestEventActionHttp(requestParams);
                    Logger.d("不在Fragment中切入的事件方法， " + "BaseActivity AsyncHttpClient.eventAction 执行监听事件" + requestParams.formJsonString(), new Object[0]);
                }
                CbdAnalysis kyEvent = baseAtivity.getCodeParams(object, v);
                if (kyEvent == null) {
                    return;
                }
                AnalysisManager.saveEventActionLog(kyEvent, context);

            }

        } else if (context instanceof AnalysisSwipeBackActivity) {
            AnalysisSwipeBackActivity baseSwipeBackActivity = (AnalysisSwipeBackActivity) context;
            AnalysisFragment baseFragment = baseSwipeBackActivity.getBaseFragment();
            if (baseFragment != null) {
                RequestParams requestParams = new RequestParams();
                String eventCode = baseFragment.getEventCode(resourceIdInt);
                if (!TextUtils.isEmpty(eventCode)) {
                    requestParams.put("event_code", eventCode);
                    requestParams.put("last_page_code", AnalysisManager.getLastPageCode());
                    AnalysisManager.requestEventActionHttp(requestParams);
                    Logger.d("不在Fragment中切入的事件方法， " + "BaseFragment AsyncHttpClient.eventAction 执行监听事件" + requestParams.formJsonString(), new Object[0]);
                }
                CbdAnalysis kyEvent = baseFragment.getCodeParams(object, v);
                if (kyEvent == null) {
                    return;
                }
                AnalysisManager.saveEventActionLog(kyEvent, context);
            } else {
                RequestParams requestParams = new RequestParams();
                String eventCode = baseSwipeBackActivity.getEventCode(resourceIdInt);
                if (!TextUtils.isEmpty(eventCode)) {
                    requestParams.put("event_code", eventCode);
                    requestParams.put("last_page_code", AnalysisManager.getLastPageCode());
                    AnalysisManager.requestEventActionHttp(requestParams);
                    Logger.d("不在Fragment中切入的事件方法， " + "BaseActivity AsyncHttpClient.eventAction 执行监听事件" + requestParams.formJsonString(), new Object[0]);
                }
                CbdAnalysis kyEvent = baseSwipeBackActivity.getCodeParams(object, v);
                if (kyEvent == null) {
                    return;
                }
                AnalysisManager.saveEventActionLog(kyEvent, context);

            }

        }
    }

    /**
     * 根据名字写入统计
     */
    private void requestNameEventAction(String name, Context context) {
        // A null or empty name records nothing.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Same page lookup as requestEventAction, but keyed by name and with no HTTP request.
        if (context instanceof AnalysisActivity) {
            AnalysisActivity baseAtivity = (AnalysisActivity) context;
            AnalysisFragment baseFragment = baseAtivity.getBaseFragment();
            if (baseFragment != null) {
                CbdAnalysis kyEvent = baseFragment.getCodeParams(name);
                if (kyEvent == null) {
                    return;
                }
                AnalysisManager.saveEventActionLog(kyEvent, context);
            } else {
                CbdAnalysis kyEvent = baseAtivity.getCodeParams(name);
                if (kyEvent == null) {
                    return;
                }
                AnalysisManager.saveEventActionLog(kyEvent, context);
            }
        } else if (context instanceof AnalysisSwipeBackActivity) {
            AnalysisSwipeBackActivity baseSwipeBackActivity = (AnalysisSwipeBackActivity) context;
            AnalysisFragment baseFragment = baseSwipeBackActivity.getBaseFragment();
            if (baseFragment != null) {
                CbdAnalysis kyEvent = baseFragment.getCodeParams(name);
                if (kyEvent == null) {
                    return;
                }
                AnalysisManager.saveEventActionLog(kyEvent, context);
            } else {
                CbdAnalysis kyEvent = baseSwipeBackActivity.getCodeParams(name);
                if (kyEvent == null) {
                    return;
                }
                AnalysisManager.saveEventActionLog(kyEvent, context);
            }
        }
    }

    /**
     * 查找对应页面统计
     */
    private void statisticsEventAction(ProceedingJoinPoint joinPoint, Object object, View v) {
        // The target is the object whose annotated method is executing; it is tried first, and the
        // view's context only when it is none of the three page types.
        Object target = joinPoint.getTarget();
        Logger.d("staticticsEventAction " + "执行监听事件" + joinPoint.getTarget().getClass().getName(), new Object[0]);

        // AnalysisSwipeBackActivity is tested before AnalysisActivity, so a target matching both
        // takes this branch.
        if (target instanceof AnalysisSwipeBackActivity) {
            AnalysisSwipeBackActivity baseswipeBackActivity = (AnalysisSwipeBackActivity) target;
            int resourceIdInt = v.getId();
            RequestParams requestParams = new RequestParams();
            String eventCode = baseswipeBackActivity.getEventCode(resourceIdInt);
            if (!TextUtils.isEmpty(eventCode)) {
                requestParams.put("event_code", eventCode);
                requestParams.put("last_page_code", AnalysisManager.getLastPageCode());
                AnalysisManager.requestEventActionHttp(requestParams);
                Logger.d("BaseActivity AsyncHttpClient.eventAction 执行监听事件" + requestParams.formJsonString(), new Object[0]);
            }
            CbdAnalysis kyEvent = baseswipeBackActivity.getCodeParams(object, v);
            if (kyEvent == null) {
                return;
            }
            // The activity itself is passed as the context for the log.
            AnalysisManager.saveEventActionLog(kyEvent, baseswipeBackActivity);

        } else if (target instanceof AnalysisActivity) {
            AnalysisActivity baseActivity = (AnalysisActivity) target;
            int resourceIdInt = v.getId();
            RequestParams requestParams = new RequestParams();
            String eventCode = baseActivity.getEventCode(resourceIdInt);
            if (!TextUtils.isEmpty(eventCode)) {
                requestParams.put("event_code", eventCode);
                requestParams.put("last_page_code", AnalysisManager.getLastPageCode());
                AnalysisManager.requestEventActionHttp(requestParams);
                Logger.d("BaseActivity AsyncHttpClient.eventAction 执行监听事件" + requestParams.formJsonString(), new Object[0]);
            }
            CbdAnalysis kyEvent = baseActivity.getCodeParams(object, v);
            if (kyEvent == null) {
                return;
            }
            AnalysisManager.saveEventActionLog(kyEvent, baseActivity);

        } else if (target instanceof AnalysisFragment) {
            AnalysisFragment baseFragment = (AnalysisFragment) target;
            int resourceIdInt = v.getId();
            RequestParams requestParams = new RequestParams();
            String eventCode = baseFragment.getEventCode(resourceIdInt);
            if (!TextUtils.isEmpty(eventCode)) {
                requestParams.put("event_code", eventCode);
                requestParams.put("last_page_code", AnalysisManager.getLastPageCode());
                AnalysisManager.requestEventActionHttp(requestParams);
                Logger.d("BaseFragment AsyncHttpClient.eventAction 执行监听事件" + requestParams.formJsonString(), new Object[0]);
            }
            CbdAnalysis kyEvent = baseFragment.getCodeParams(object, v);
            // Uses a non-null check instead of an early return; the effect is the same as the
            // other branches.
            if (kyEvent != null) {
                // The fragment's getContext() supplies the context for saving.
                AnalysisManager.saveEventActionLog(kyEvent, baseFragment.getContext());
            }

        } else {
            //如果实在页面找不到上下文，则到view上下文再找，在不正确就返回
            Context context = v.getContext();
            // A view context of any other type is not unwrapped, so nothing is recorded;
            // joinPoint.proceed() still runs.
            if (context instanceof AnalysisSwipeBackActivity || context instanceof AnalysisActivity) {
                // Here the base fragment of the view's activity is preferred, unlike the direct
                // target branches, which use the target itself.
                requestEventAction(object, v, context);
            } else {
                return;
            }
        }

    }


    /**
     * 查找tab对应页面统计 有名字的查找对应名字
     */
    private void statisticsTabNameEventAction(ProceedingJoinPoint joinPoint, TabLayout.Tab tab) {
        Object target = joinPoint.getTarget();
        // The cast throws ClassCastException if the value from tab.getText() is not a String. A null
        // passes the cast and is treated as empty below.
        String tabName = (String) tab.getText();
        Logger.d("staticticsEventAction " + "执行监听事件" + joinPoint.getTarget().getClass().getName(), new Object[0]);

        // Only swipe-back and fragment targets are matched directly. An AnalysisActivity target
        // falls to the else branch and is resolved through the context of the view from tab.getCustomView().
        if (target instanceof AnalysisSwipeBackActivity) {
            AnalysisSwipeBackActivity baseswipeBackActivity = (AnalysisSwipeBackActivity) target;
            // A null or empty tab name records nothing for this target.
            if (!TextUtils.isEmpty(tabName)) {
                CbdAnalysis kyEvent = baseswipeBackActivity.getCodeParams(tabName);
                if (kyEvent != null) {
                    AnalysisManager.saveEventActionLog(kyEvent, baseswipeBackActivity);
                }
            }


        } else if (target instanceof AnalysisFragment) {
            AnalysisFragment baseFragment = (AnalysisFragment) target;

            if (!TextUtils.isEmpty(tabName)) {
                CbdAnalysis kyEvent = baseFragment.getCodeParams(tabName);
                if (kyEvent != null) {
                    AnalysisManager.saveEventActionLog(kyEvent, baseFragment.getContext());
                }
            }
        } else {
            //如果实在页面找不到上下文，则到view上下文再找，在不正确就返回
            View v = tab.getCustomView();
            // The instanceof test also rejects a null custom view, so a tab without one records
            // nothing on this path.
            if (v instanceof View) {
                Context context = v.getContext();
                if (context instanceof AnalysisSwipeBackActivity || context instanceof AnalysisActivity) {
                    // The context was just checked, so requestNameEventAction always matches one
                    // of its two activity branches.
                    requestNameEventAction(tabName, context);
                }
            }

        }
    }

}
