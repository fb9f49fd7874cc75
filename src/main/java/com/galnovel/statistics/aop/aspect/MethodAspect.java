/*
 * Wraps every method annotated with MethodTrace so that the call is reported as an event before
 * the method body runs. The around advice reads the annotation's methodId and asks the intercepted
 * object to map that id to an event code. Only objects extending AnalysisActivity or
 * AnalysisSwipeBackActivity are asked. actionEventCode then sends that code, together with the
 * last page code held by AnalysisManager. After that, the original method runs through proceed and
 * its result is returned unchanged.
 */
package com.galnovel.statistics.aop.aspect;

import android.text.TextUtils;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.activity.AnalysisActivity;
import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;
import com.galnovel.statistics.aop.annotation.MethodTrace;
import com.galnovel.statistics.http.RequestParams;
import com.orhanobut.logger.Logger;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

/**
 * 监听事件
 */
@Aspect
public class MethodAspect {

    @Pointcut("execution(@com.galnovel.statistics.aop.annotation.MethodTrace * *(..))")
    public void methodCallTrace() {
    }

    @Around("methodCallTrace()")
    public Object callJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        // With no join point there is nothing to proceed with, so null is returned and the traced
        // method is not run.
        if(joinPoint == null) return null;
        Signature signature = joinPoint.getSignature();
        // The pointcut only matches method executions, so anything other than a MethodSignature is
        // rejected with an exception instead of proceeding.
        if(!(signature instanceof MethodSignature)){
            throw new RuntimeException("该注解只能用于方法上");
        }
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = methodSignature.getMethod();
        // The annotation is read from the method the signature names, and its methodId is the key
        // each page maps to an event code.
        MethodTrace methodTrace = method.getAnnotation(MethodTrace.class);
        int methodId = methodTrace.methodId();
        Object target = joinPoint.getTarget();
        // Any other target, or a static method whose target is null, sends no event, but the
        // method still proceeds.
        String eventCode = null;
        if(target instanceof AnalysisActivity){
            AnalysisActivity activity = (AnalysisActivity) target;
            eventCode = activity.getEventCode(methodId);
            actionEventCode(eventCode);
        } else if(target instanceof AnalysisSwipeBackActivity){
            AnalysisSwipeBackActivity activity = (AnalysisSwipeBackActivity) target;
            eventCode = activity.getEventCode(methodId);
            actionEventCode(eventCode);
        }
        return joinPoint.proceed();
    }

    private void actionEventCode(String eventCode){
        RequestParams params = new RequestParams();
        // A null or empty code means the page has no event for this methodId, so nothing is sent.
        if(!TextUtils.isEmpty(eventCode)){
            params.put("event_code", eventCode);
            // The last page code is read at click time, so it is the code PageAspect stored when a
            // page was last resumed.
            params.put("last_page_code", AnalysisManager.getLastPageCode());
            AnalysisManager.requestEventActionHttp(params);
            Logger.d("MethodAspect AsyncHttpClient.eventAction 执行监听事件" + params.formJsonString());
        }
    }

}
