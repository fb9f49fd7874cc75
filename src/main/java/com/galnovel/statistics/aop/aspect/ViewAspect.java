/*
 * Records BI statistics for methods marked with the ViewTrace annotation and then runs them.
 * weaveJoinPoint takes the last StatisticParams among the arguments and, only when its elementId
 * is set, statisticsEventAction chooses where to save it. It first tries the join point target as
 * an AnalysisSwipeBackActivity, AnalysisActivity or AnalysisFragment, in that order, and otherwise
 * falls back to params.context, preferring that activity's base fragment. The chosen page builds
 * the record with getStatisticInfo and stores it through its own save method. The singleton setup
 * matches TraceAspect.
 */
package com.galnovel.statistics.aop.aspect;

import android.text.TextUtils;

import com.galnovel.statistics.activity.AnalysisActivity;
import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;
import com.galnovel.statistics.bean.StatisticParams;
import com.galnovel.statistics.fragment.AnalysisFragment;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 切点
 * 程序运行时，在view的点击前后添加一些执行回调，记录事件
 */
public class ViewAspect {
    public static final String AROUTER_LOG_REPORT_PATH = "com.app.logreport.LogReportAPI";
    public static final String AROUTER_LOG_REPORT_PARAMS = "entity";

    /**
     * Same singleton setup as TraceAspect. It is null only when the constructor threw, and
     * aspectOf then throws NoAspectBoundException with that cause.
     */
    public static ViewAspect ajc$perSingletonInstance = null;
    /**
     * Holds the throwable from the static block so aspectOf can report it as the cause.
     */
    private static Throwable ajc$initFailureCause;

    //切点规则
    private static final String POINTCUT_METHOD = "execution(@com.galnovel.statistics.aop.annotation.ViewTrace * *(..))";

    // 创建单例切面实例，失败时记录原因
    static {
        try {
            ajc$perSingletonInstance = new ViewAspect();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    public ViewAspect() {
    }

    //asepectj写法一定要为空，不能写任何内容
    public void methodAnnotatedWithViewTrace() {
    }

    public static ViewAspect aspectOf() {
        // Throws rather than returning null, so callers never receive a null aspect.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.galnovel.statistics.aop.aspect.ViewAspect", ajc$initFailureCause);
        } else {
            return ajc$perSingletonInstance;
        }
    }

    public static boolean hasAspect() {
        // True once the static block has built the instance; never throws.
        return ajc$perSingletonInstance != null;
    }

    /**
     * Only a StatisticParams with a non-empty elementId lets joinPoint.proceed() run. With no such
     * argument, or with an empty id, the method returns before proceed().
     */
    public void weaveJoinPoint(ProceedingJoinPoint joinPoint) {

        Object[] args = joinPoint.getArgs();

        StatisticParams params = null;
        // The loop never breaks, so with several StatisticParams arguments the last one is used.
        for (Object arg : args) {
            if (arg instanceof StatisticParams) {
                params = (StatisticParams) arg;
            }

        }

        if (params != null) {
            if (TextUtils.isEmpty(params.elementId)) {
                return;
            }
            //个人统计
            statisticsEventAction(joinPoint, params);
        } else {
            return;
        }
        // 执行原来的
        // proceed() declares Throwable; the woven callers of weaveJoinPoint declare none.
        try {
            // Runs only after statistics were saved, so the original method's effects follow the
            // log entry.
            joinPoint.proceed();
        } catch (Throwable throwable) {
            // Any Throwable, unchecked ones included, reaches callers wrapped in a
            // RuntimeException.
            throw new RuntimeException(throwable);
        }

    }

    /**
     * 获取当前SwipeBackActivity
     */
    private AnalysisSwipeBackActivity getAnalysisSwipeBackActivity(ProceedingJoinPoint joinPoint) {
        if (joinPoint.getTarget() instanceof AnalysisSwipeBackActivity) {
            return (AnalysisSwipeBackActivity) joinPoint.getTarget();
        }
        return null;
    }

    /**
     * 获取当前SwipeBackActivity
     */
    private AnalysisSwipeBackActivity getAnalysisSwipeBackActivity(StatisticParams params) {
        // Guards against null params, though weaveJoinPoint only calls statisticsEventAction with
        // a non-null value.
        if (params != null && params.context instanceof AnalysisSwipeBackActivity) {
            return (AnalysisSwipeBackActivity) params.context;
        }
        return null;
    }

    /**
     * 获取当前Activity
     */
    private AnalysisActivity getAnalysisActivity(ProceedingJoinPoint joinPoint) {
        if (joinPoint.getTarget() instanceof AnalysisActivity) {
            return (AnalysisActivity) joinPoint.getTarget();
        }
        return null;
    }

    /**
     * 获取当前Activity
     */
    private AnalysisActivity getAnalysisActivity(StatisticParams params) {
        if (params != null && params.context instanceof AnalysisActivity) {
            return (AnalysisActivity) params.context;
        }
        return null;
    }

    /**
     * 获取当前Fragment
     */
    private AnalysisFragment getAnalysisFragment(ProceedingJoinPoint joinPoint) {
        if (joinPoint.getTarget() instanceof AnalysisFragment) {
            return (AnalysisFragment) joinPoint.getTarget();
        }
        return null;
    }

    private void saveBILogInfo(AnalysisSwipeBackActivity analysisSwipeBackActivity, StatisticParams params) {
        // The same page both builds the record from params and stores it.
        analysisSwipeBackActivity.saveBiLogInfo(analysisSwipeBackActivity.getStatisticInfo(params));
    }

    private void saveBILogInfo(AnalysisActivity analysisActivity, StatisticParams params) {
        analysisActivity.saveBiLogInfo(analysisActivity.getStatisticInfo(params));
    }

    private void saveBILogInfo(AnalysisFragment analysisFragment, StatisticParams params) {
        analysisFragment.saveBILogInfo(analysisFragment.getStatisticInfo(params));
    }

    /**
     * 查找对应页面统计
     */
    private void statisticsEventAction(ProceedingJoinPoint joinPoint, StatisticParams params) {
        // All three lookups run up front; at most one branch below uses them, tested in this
        // order.
        AnalysisSwipeBackActivity analysisSwipeBackActivity = getAnalysisSwipeBackActivity(joinPoint);
        AnalysisActivity analysisActivity = getAnalysisActivity(joinPoint);
        AnalysisFragment analysisFragment = getAnalysisFragment(joinPoint);

        //如果在正常切入点，一般是在activity和fragment中
        if (analysisSwipeBackActivity != null) {
            saveBILogInfo(analysisSwipeBackActivity, params);
        } else if (analysisActivity != null) {
            saveBILogInfo(analysisActivity, params);
        } else if (analysisFragment != null) {
            saveBILogInfo(analysisFragment, params);
        } else {
            // Reached only when the target is none of the three page types, so the page is taken
            // from params.context instead.
            analysisSwipeBackActivity = getAnalysisSwipeBackActivity(params);
            analysisActivity = getAnalysisActivity(params);
            if (analysisSwipeBackActivity != null) {
                // In this fallback the activity's base fragment is preferred; the target-based
                // branches above use the activity even if it has one.
                AnalysisFragment baseFragment = analysisSwipeBackActivity.getBaseFragment();
                if (baseFragment != null) {
                    saveBILogInfo(baseFragment, params);
                } else {
                    saveBILogInfo(analysisSwipeBackActivity, params);
                }

            } else if (analysisActivity != null) {
                AnalysisFragment baseFragment = analysisActivity.getBaseFragment();
                if (baseFragment != null) {
                    saveBILogInfo(baseFragment, params);
                } else {
                    saveBILogInfo(analysisActivity, params);
                }
            } else {
                // Nothing is recorded, but weaveJoinPoint still goes on to joinPoint.proceed().
                return;
            }
        }
    }
}
