/*
 * Opens the login route at start-up and finishes itself within the same onCreate. It is pushed
 * onto the activity stack while alive and removed from it when destroyed.
 */
package com.app.taojj.merchant;

import android.os.Bundle;

import com.galnovel.statistics.activity.AnalysisActivity;
import com.app.taojj.merchant.util.ActivityStackManager;

public class SplashActivity extends AnalysisActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/loginActivity").navigation();

        ActivityStackManager.getInstance().pushActivity(this);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }
}
