/*
 * Around-closure that ViewAspect proceeds through for aspectOnView: run ignores its arguments,
 * unpacks the state array as activity, params and join point, in the order aspectOnView builds it,
 * and calls the empty body.
 */
package com.galnovel.statistics.activity;

import com.galnovel.statistics.bean.StatisticParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class AnalysisSwipeBackActivity$AjcClosure7 extends AroundClosure {

	public AnalysisSwipeBackActivity$AjcClosure7(Object[] args) {

		super(args);

	}


	@Override
	public Object run(Object[] args) {

		Object[] state = this.state;

		AnalysisSwipeBackActivity.aspectOnView_aroundBody6((AnalysisSwipeBackActivity) state[0], (StatisticParams) state[1], (JoinPoint) state[2]);

		return null;

	}

}
