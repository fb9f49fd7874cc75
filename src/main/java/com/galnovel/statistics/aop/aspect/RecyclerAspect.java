/*
 * Reports clicks on RecyclerView items that are handled by methods annotated ItemClickTrace. The
 * around advice scans the call's arguments for an adapter, a View, an Integer position and a
 * Serializable item. Only when a View is found does a page turn them into analytics records. When
 * the target is an AnalysisSwipeBackActivity or AnalysisFragment, the target does this itself.
 * Otherwise the Activity reached through the view's Context does it, preferring its base fragment.
 * The chosen page may give one record through getItemCodeEntity and a list through
 * getItemCodeEntitys, and AnalysisManager saves both with a Context.
 */
package com.galnovel.statistics.aop.aspect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.activity.AnalysisActivity;
import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.fragment.AnalysisFragment;

import java.io.Serializable;
import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Recycler监听的点击事件
 *  并非使用特定Recycler，都可以
 */
@Aspect
public class RecyclerAspect {

    private static final String POINTCUT_METHOD = "execution(@com.galnovel.statistics.aop.annotation.ItemClickTrace * *(..))";

    @Pointcut(POINTCUT_METHOD)
    public void itemAnnotatedWithClickTrace(){

    }

    /**
     * The advice is declared void, so the woven method's result from proceed is not passed back.
     */
    @Around("itemAnnotatedWithClickTrace()")
    public void itemJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        View view = null;
        Object item = null;
        RecyclerView.Adapter adapter = null;
        // -1 is kept when no Integer argument is present, so pages then receive -1.
        int position = -1;

        // 从参数中取出 view、item、position
        for (Object param : joinPoint.getArgs()) {
            // The checks are independent and run for every argument, so the last match of each
            // type wins. For example, Integer arguments 3 then 7 leave position 7.
            if (param instanceof RecyclerView.Adapter) {
                adapter = (RecyclerView.Adapter) param;
            }
            if (param instanceof View) {
                view = (View) param;
            }
            if(param instanceof Integer){
                position = (int) param;
            }
            // Integer is itself Serializable, so it is excluded here; otherwise the position would
            // also become the item. Any other Serializable argument, such as a String, counts as
            // the item.
            if (!(param instanceof Integer) && param instanceof Serializable) {
                item = param;
            }
        }

        // Without a View argument nothing is recorded, but the method still proceeds.
        if (view != null) {
            statisticsEventAction(joinPoint ,item, adapter, view, position );
        }
        joinPoint.proceed();
    }

    /**
     * 监听RecyclerView 的自定义按钮点击事件
     * @param joinPoint
     */
    private void statisticsEventAction(ProceedingJoinPoint joinPoint, Object item, RecyclerView.Adapter adapter, View view, int position){
        Object target = joinPoint.getTarget();
        List<CbdAnalysis> cbdAnalysisList = null;
        Context activity = null;
        // AnalysisActivity targets are not matched here, so they fall through to the lookup
        // through the view's Context below.
        if(target instanceof AnalysisSwipeBackActivity){ //判断是否在Activity使用,如果目标为Activity，直接用Activity
            AnalysisSwipeBackActivity swipeBackActivity = (AnalysisSwipeBackActivity) target;
            activity = swipeBackActivity;
            CbdAnalysis entity = swipeBackActivity.getItemCodeEntity(item, adapter, view, position);
            if(entity != null){
                // The single record is saved before the list is fetched, so it stays saved even
                // when the list is null.
                AnalysisManager.saveEventActionLog(entity, activity);
            }
            cbdAnalysisList = swipeBackActivity.getItemCodeEntitys(item, adapter, view);
            // A null list returns early, so saveEventsActionLog below only ever receives a
            // non-null list.
            if(cbdAnalysisList == null) return ;
        } else if(target instanceof AnalysisFragment){//判断是否在 fragment 使用
            AnalysisFragment fragment = (AnalysisFragment) target;
            activity = fragment.getContext();
            CbdAnalysis entity = fragment.getItemCodeEntity(item, adapter, view, position);
            if(entity != null){
                AnalysisManager.saveEventActionLog(entity, activity);
            }
            cbdAnalysisList = fragment.getItemCodeEntitys(item, adapter, view);
            if(cbdAnalysisList == null) return ;
        } else {
            // 通过 View 的 Context 找到所在的 Activity
            Context context = view.getContext();
            // Only a Context that is one of the two analysis activity types goes on; a plain
            // Activity or a wrapping Context stops here without recording.
            if (!(view instanceof View)
                    || !(context instanceof AnalysisSwipeBackActivity || context instanceof AnalysisActivity))
                return;
            // This path saves its own records and returns, so the save at the end of this method
            // is not reached.
            requestEventAction(context, item, adapter, view, position);
            return;
        }
        AnalysisManager.saveEventsActionLog(cbdAnalysisList, activity);
    }

    private void requestEventAction(Context activity, Object item, RecyclerView.Adapter adapter, View view, int position){
        List<CbdAnalysis> cbdAnalysisList = null;
        // When the activity reports a base fragment, that fragment supplies the records instead of
        // the activity, so clicks inside a hosted fragment are mapped by the fragment.
        if(activity instanceof AnalysisSwipeBackActivity){
            AnalysisSwipeBackActivity swipeBackActivity = (AnalysisSwipeBackActivity) activity;
            AnalysisFragment baseFragment = swipeBackActivity.getBaseFragment();
            if(baseFragment != null){
                CbdAnalysis itemCodeEntity = baseFragment.getItemCodeEntity(item, adapter, view, position);
                if(itemCodeEntity != null ){
                    AnalysisManager.saveEventActionLog(itemCodeEntity, activity);
                }
                cbdAnalysisList = baseFragment.getItemCodeEntitys(item, adapter, view);
                if(cbdAnalysisList == null) return  ;
            } else {
                CbdAnalysis itemCodeEntity = swipeBackActivity.getItemCodeEntity(item, adapter, view, position);
                if(itemCodeEntity != null ){
                    AnalysisManager.saveEventActionLog(itemCodeEntity, activity);
                }
                cbdAnalysisList = swipeBackActivity.getItemCodeEntitys(item, adapter, view);
                if(cbdAnalysisList == null) return  ;
            }
        } else if(activity instanceof AnalysisActivity){
            AnalysisActivity baseActivity = (AnalysisActivity) activity;
            AnalysisFragment baseFragment =  baseActivity.getBaseFragment();
            if(baseFragment != null){
                CbdAnalysis itemCodeEntity = baseFragment.getItemCodeEntity(item, adapter, view, position);
                if(itemCodeEntity != null ){
                    AnalysisManager.saveEventActionLog(itemCodeEntity, activity);
                }
                cbdAnalysisList = baseFragment.getItemCodeEntitys(item, adapter, view);
                if(cbdAnalysisList == null) return  ;
            } else {
                CbdAnalysis itemCodeEntity = baseActivity.getItemCodeEntity(item, adapter, view, position);
                if(itemCodeEntity != null ){
                    AnalysisManager.saveEventActionLog(itemCodeEntity, activity);
                }
                cbdAnalysisList = baseActivity.getItemCodeEntitys(item, adapter, view);
                if(cbdAnalysisList == null) return;
            }
        } else return ;
        // This is reached only with a non-null list from whichever page answered, and the records
        // are saved with the activity as Context.
        AnalysisManager.saveEventsActionLog(cbdAnalysisList, activity);
    }
}
