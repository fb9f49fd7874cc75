/*
 * Wraps a call to the body of AnalysisActivity.aspectOnView as an AspectJ around closure, so
 * ViewAspect can run it later from the saved state.
 */
package com.galnovel.statistics.activity;

import com.galnovel.statistics.bean.StatisticParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AnalysisActivity$AjcClosure5 extends AroundClosure {
    public AnalysisActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter is ignored. The state array is unpacked in the order built in
        // aspectOnView: activity, params, join point.
        AnalysisActivity.aspectOnView_aroundBody4((AnalysisActivity) state[0], (StatisticParams) state[1], (JoinPoint) state[2]);
        return null;
    }
}
