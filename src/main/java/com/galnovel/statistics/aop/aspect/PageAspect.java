/*
 * Tracks page changes for pages that extend AnalysisActivity, AnalysisSwipeBackActivity or
 * AnalysisFragment. A page takes part only if it returns a non-empty page code and isPageAspect is
 * true. Around a PageCreateTrace method, the page stores the global last page code as its own
 * predecessor. Around a PageResumeTrace method, the page's code and its predecessor are staged in
 * AnalysisManager with a start time, and the page becomes the new global last page. After
 * startActivity, startActivityForResult or finish calls, AnalysisManager.requestPageActionHttp is
 * invoked. All shared state is kept behind AnalysisManager's static calls.
 */
package com.galnovel.statistics.aop.aspect;

import android.text.TextUtils;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.activity.AnalysisActivity;
import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;
import com.galnovel.statistics.fragment.AnalysisFragment;
import com.galnovel.statistics.http.RequestParams;
import com.orhanobut.logger.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 页面的
 *
 */

@Aspect
public class PageAspect {

	/** The woven aspect's singleton, as ajc adds it; the hand-woven pages take it from aspectOf(). */
	private static final PageAspect ajc$perSingletonInstance = new PageAspect();

	/**
	 * Returns the one shared instance from the static field, so every caller gets the same advice
	 * object.
	 */
	public static PageAspect aspectOf() {
		return ajc$perSingletonInstance;
	}

	/**
	 * Matches execution of any method annotated PageResumeTrace, whatever its name, return type or
	 * arguments; the annotation alone decides.
	 */
	private static final String POINTCUT_ACTIVITY_ONRESUME = "execution(@com.galnovel.statistics.aop.annotation.PageResumeTrace * *(..))";
	
	private static final String POINTCUT_METHOD_ONCREATE = "execution(@com.galnovel.statistics.aop.annotation.PageCreateTrace * *(..))";

	public void activityForResultAnnotated() {
	}

	public void fragmentForResultAnnotated() {
	}

	@Pointcut(POINTCUT_ACTIVITY_ONRESUME)
	public void methodPageResumeTrace() {
	}

	@Around("methodPageResumeTrace()")
	public Object onResumeJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
		// The target is the object whose annotated method is running; only the three base types
		// are handled, and any other target just proceeds.
		Object target = joinPoint.getTarget();
        if(target instanceof AnalysisActivity){ //表示继承基类 AnalysisActivity
            AnalysisActivity activity = (AnalysisActivity) target;
            String currentPageCode = activity.getCurrentPageCode();
            boolean pageAspect = activity.isPageAspect();
            // Both a non-empty code and isPageAspect true are needed; otherwise the global state
            // is left untouched.
            if(!TextUtils.isEmpty(currentPageCode) && pageAspect){
                RequestParams params = new RequestParams();
                params.put("c_page_code", currentPageCode);
                // The old global code is read before setLastPageCode overwrites it. Example:
                // moving from page A to page B gives c_page_code B and last_page_code A, and
                // afterwards the global last code is B.
                params.put("last_page_code", AnalysisManager.getLastPageCode());
                // Stages this page's params and its resume time in AnalysisManager for later use.
                AnalysisManager.setPageActionParams(params);
                AnalysisManager.setStartTime(System.currentTimeMillis());
                Logger.d("onResume执行BaseActivity 监听事件 " + activity.getClass().getSimpleName() + " LastPageCode ＝ " + currentPageCode );
                AnalysisManager.setLastPageCode(currentPageCode);
            }
		} else if(target instanceof AnalysisSwipeBackActivity){
            AnalysisSwipeBackActivity activity = (AnalysisSwipeBackActivity) target;
            String currentPageCode = activity.getCurrentPageCode();
            boolean pageAspect = activity.isPageAspect();
            if(!TextUtils.isEmpty(currentPageCode) && pageAspect){
                RequestParams params = new RequestParams();
                params.put("c_page_code", currentPageCode);
                params.put("last_page_code", AnalysisManager.getLastPageCode());
                AnalysisManager.setPageActionParams(params);
                AnalysisManager.setStartTime(System.currentTimeMillis());
                Logger.d("onResume执行BaseActivity 监听事件 " + activity.getClass().getSimpleName() + " LastPageCode ＝ " + currentPageCode );
                AnalysisManager.setLastPageCode(currentPageCode);
            }
		} else if(target instanceof AnalysisFragment){
            // Fragments follow the same steps, so a resumed fragment that opts in becomes the last
            // page just as an activity does.
            AnalysisFragment fragment = (AnalysisFragment) target;
            String currentPageCode = fragment.getCurrentPageCode();
            boolean pageAspect = fragment.isPageAspect();
            if(!TextUtils.isEmpty(currentPageCode) && pageAspect){
                RequestParams params = new RequestParams();
                params.put("c_page_code", currentPageCode);
                params.put("last_page_code", AnalysisManager.getLastPageCode());
                AnalysisManager.setPageActionParams(params);
                AnalysisManager.setStartTime(System.currentTimeMillis());
                AnalysisManager.setLastPageCode(currentPageCode);
                Logger.d("onResume执行BaseFragment 监听事件 " + fragment.getClass().getSimpleName() + " LastPageCode ＝ " + currentPageCode );
            }
		}
		// The bookkeeping runs before proceed, so the page's own resume code already sees the
		// updated global last page code.
		return joinPoint.proceed();
	}

	@Pointcut(POINTCUT_METHOD_ONCREATE)
	public void methodCreatePageTrace() {
	}

	/**
	 * 监听onCreate生命周期，设置上一个页面pageCode
	 */
	@Around("methodCreatePageTrace()")
	public Object onCreateJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
		Object target = joinPoint.getTarget();
		if(target instanceof AnalysisActivity){
			AnalysisActivity activity = (AnalysisActivity) target;
			String currentPageCode = activity.getCurrentPageCode();
			boolean pageAspect = activity.isPageAspect();
			// Only the predecessor is recorded here: the page keeps the current global code, which
			// is still the previously resumed page. The page's own code becomes global only on
			// resume.
			if(!TextUtils.isEmpty(currentPageCode) && pageAspect){
				Logger.d("onCreate执行BaseActivity page 监听事件 " + activity.getClass().getSimpleName() + " lastPageCode =" + currentPageCode);
				activity.setLastPageCode(AnalysisManager.getLastPageCode());
			}
		} else if(target instanceof AnalysisSwipeBackActivity){
			AnalysisSwipeBackActivity activity = (AnalysisSwipeBackActivity) target;
			String currentPageCode = activity.getCurrentPageCode();
            boolean pageAspect = activity.isPageAspect();
			if(!TextUtils.isEmpty(currentPageCode) && pageAspect){
				Logger.d("onCreate执行BaseActivity page 监听事件 " + activity.getClass().getSimpleName() + " lastPageCode =" + currentPageCode);
				activity.setLastPageCode(AnalysisManager.getLastPageCode());
			}
		} else if(target instanceof AnalysisFragment){
			AnalysisFragment fragment = (AnalysisFragment) target;
			String currentPageCode = fragment.getCurrentPageCode();
			boolean pageAspect = fragment.isPageAspect();
			if(!TextUtils.isEmpty(currentPageCode) && pageAspect){
				Logger.d("onCreate执行BaseFragment page 监听事件 " + fragment.getClass().getSimpleName() + " lastPageCode = " + AnalysisManager.getLastPageCode());
				fragment.setLastPageCode(AnalysisManager.getLastPageCode());
			}
		}
		// proceed comes last, so setLastPageCode is already done when the page's own create code
		// runs.
		return joinPoint.proceed();
	}

	/**
	 * 监听Activity开启Activity
	 */
	@After("call(void android.app.Activity.startActivity(android.content.Intent))")
	public void onStartActivityJoinPoint(JoinPoint joinPoint) {
		// After advice runs once the matched call returns or throws, at the call site in woven
		// code; each of these hooks only triggers the page-action send.
		Logger.d("执行 android.app.Activity onStartActivity");
		requestPageActionHttp();
	}

	@After("call(void android.app.Activity.finish())")
	public void onfinishJoinPoint(JoinPoint joinPoint) {
		// Finishing an activity triggers the same send as opening one.
		Logger.d("执行 android.app.Activity.finish() ");
		requestPageActionHttp();
	}

	@After("call(void android.app.Activity.startActivityForResult(android.content.Intent, int))")
	public void onStartActivityForResultJoinPoint(JoinPoint joinPoint){
		Logger.d("执行 startActivityForResult");
		requestPageActionHttp();
	}
	
	/**
	 * 监听Context开启Activity
	 */
	@After("call(void android.content.Context.startActivity(android.content.Intent))")
	public void onContextStartActivityJoinPoint(JoinPoint joinPoint){
		Logger.d("执行 android.content.Context onStartActivity");
		requestPageActionHttp();
	}
	
	/**
	 * 监听Fragment开启Activity
	 */
	@After("call(void android.support.v4.app.Fragment.startActivity(android.content.Intent))")
	public void onContextStartFragmentJoinPoint(JoinPoint joinPoint){
		// Only the support-library Fragment is named, so startActivity calls on other Fragment
		// classes are not caught by this hook.
		Logger.d("执行 android.support.v4.app.Fragment onStartActivity");
		requestPageActionHttp();
	}

	private void requestPageActionHttp(){
		// Every hook goes through this one helper, so the page-action send is made in one place.
		AnalysisManager.requestPageActionHttp();
	}

}
