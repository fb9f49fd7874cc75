/*
 * Around closure that StoreNoticeAdapter.trackView hands to ViewAspect; running it calls the empty
 * traced body with the stored adapter, params and join point.
 */
package com.app.taojj.merchant.adapter;

import com.galnovel.statistics.bean.StatisticParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewTraceClosure extends AroundClosure {

    public ViewTraceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // It ignores args and uses the state slots 0 to 2, which must be filled in the order
        // trackView builds them.
        StoreNoticeAdapter.trackStatistics((StoreNoticeAdapter) state[0], (StatisticParams) state[1], (JoinPoint) state[2]);
        return null;
    }
}
