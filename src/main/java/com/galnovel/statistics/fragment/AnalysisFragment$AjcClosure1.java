/*
 * Packs the fragment, parameters and join point so that AspectJ advice can later run the original
 * aspectOnView body; run ignores its own argument array and uses only the state given at
 * construction.
 */
package com.galnovel.statistics.fragment;

import com.galnovel.statistics.bean.StatisticParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AnalysisFragment$AjcClosure1 extends AroundClosure {
    /**
     * State holds the fragment, params and join point, in the order aspectOnView packs them.
     */
    public AnalysisFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AnalysisFragment.aspectOnView_aroundBody0((AnalysisFragment) state[0], (StatisticParams) state[1], (JoinPoint) state[2]);
        return null;
    }
}
