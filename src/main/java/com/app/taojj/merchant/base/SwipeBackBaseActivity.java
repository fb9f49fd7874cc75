/*
 * Base activity on top of AnalysisSwipeBackActivity that keeps itself in ActivityStackManager from
 * onCreate to onDestroy. On destroy it also cancels network requests tagged with its class name.
 * Each setContentView(int) call hooks the title-bar views to onClick, and the back button reports
 * a finish join point to PageAspect before finishing. Share data defaults to an empty title and
 * description and no icon.
 */
package com.app.taojj.merchant.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;
import com.galnovel.statistics.aop.aspect.PageAspect;
import com.galnovel.statistics.bean.StatisticInfo;
import com.app.logreport.LogReporter;
import com.app.taojj.merchant.actions.ShareTarget;
import com.app.taojj.merchant.util.ActivityStackManager;
import com.huanshou.taojj.merchant.R;

/**
 * Activity基类
 */
public abstract class SwipeBackBaseActivity extends AnalysisSwipeBackActivity implements View.OnClickListener, ShareTarget {
    /**
     * Built once in the static initializer and reused for every back click. It describes a call to
     * finish on this class.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;

    public View titleBarLayout;

    public boolean hasTitleBar = false;

    static  {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SwipeBackBaseActivity.java",SwipeBackBaseActivity.class);
        joinPoint =factory.makeSJP("method-call",factory.makeMethodSig("1", "finish", "com.app.taojj.merchant.base.SwipeBackBaseActivity", "", "", "", "void"), 148);
    }

    @Override
    public String getShareTitle() {
        return "";
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public String getDescription() {
        return "";
    }

    public void setTitleBarLayout(View layout) {
        titleBarLayout = layout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                org.aspectj.lang.JoinPoint finishJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this);
                // The aspect is given the join point before finish() runs, while the activity is
                // still alive.
                PageAspect.aspectOf().onfinishJoinPoint(finishJoinPoint);
                finish();
                break;

        }
    }

    private void bindTitleBarListeners() {
        // findViewById only finds these views after content is set, which is why this runs from
        // setContentView. Any id missing from a layout is skipped. Only btn_back is handled here,
        // and clicks on the other views reach subclasses that override onClick.
        View actionTv = this.findViewById(R.id.text_action);
        if (actionTv != null) {
            actionTv.setOnClickListener(this);
        }
        View actionBtn = this.findViewById(R.id.btn_action);
        if (actionBtn != null) {
            actionBtn.setOnClickListener(this);
        }

        View tvBack = this.findViewById(R.id.text_back);
        if (tvBack != null) {
            tvBack.setOnClickListener(this);
        }

        View backView = this.findViewById(R.id.btn_back);
        if (backView != null) {
            backView.setOnClickListener(this);
        }

        View closeView = this.findViewById(R.id.close_iv);
        if (closeView != null) {
            closeView.setOnClickListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStackManager.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests registered under the activity's simple class name, so a subclass's
        // requests are cancelled here only if tagged with that name.
        com.allen.library.RxHttpUtils.cancel(getClass().getSimpleName());
        ActivityStackManager.getInstance().removeActivity(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        bindTitleBarListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void saveBiLogInfo(StatisticInfo info) {
        LogReporter.report(info);
    }


}
