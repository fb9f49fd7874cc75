/*
 * Base fragment on top of AnalysisFragment whose lifecycle overrides only delegate to the
 * superclass. Statistics records passed to saveBILogInfo are forwarded unchanged to LogReporter.
 */
package com.app.taojj.merchant.base;

import android.os.Bundle;
import android.view.View;

import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.fragment.AnalysisFragment;
import com.app.logreport.LogReporter;

/**
 * fragment 基类
 */

public class BaseFragment extends AnalysisFragment implements View.OnClickListener {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void saveBILogInfo(StatisticInfo info) {
        LogReporter.report(info);
    }
}
