/*
 * Shows the login form and uses the exit intent extra to decide how the screen behaves. Without
 * the extra, a stored login (AppUtils.isLoginUpdated) skips straight to the main screen. With 1, a
 * back button is shown. With 2, or without the extra, Back becomes a press-twice-to-quit gesture.
 * Form actions go to LoginPresenter through the binding.
 */
package com.app.taojj.merchant.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.util.ToastUtils;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.base.BaseApplication;
import com.app.taojj.merchant.base.BaseBindingActivity;
import com.app.taojj.merchant.databinding.LoginFormBinding;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.handlers.LoginPresenter;
import com.app.taojj.merchant.util.ActivityStackManager;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.UserPrefs;
import com.huanshou.taojj.merchant.R;

@Route(path = "/user/loginActivity")
public class LoginActivity extends BaseBindingActivity<LoginFormBinding> {
    /**
     * Value of the exit extra; the code tells apart null, 1 and 2.
     */
    private String exitFlag;
    /**
     * Time in ms of the last Back press that showed the exit hint. Starting at 0 makes the first
     * press always show it.
     */
    private long lastBackPressTime = 0;

    @Override
    protected BaseBindingPresenter<LoginFormBinding> createBindingHandler() {
        return new LoginPresenter(getBinding());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public String getCurrentPageCode() {
        return null;
    }

    @Override
    public StatisticInfo getStatisticInfo(StatisticParams statisticParams) {
        if (ObjectUtils.isEmpty(statisticParams) || ObjectUtils.isEmpty(statisticParams.elementId)) {
            return null;
        }
        if (isFinishing()) return null;
        StatisticInfo statisticInfo = BaseInfoFactory.createBaseInfo(this);
        String elementId = statisticParams.elementId;
        if ("pv".equals(elementId)) {//页面跳转 , 单击事件
            statisticInfo.setCommonParams("sigup", elementId, "view");
        } else if ("sigup_button".equals(elementId) && statisticParams.data instanceof String) {
            statisticInfo.setCommonParams("sigup", elementId, "tap");
            statisticInfo.status = statisticParams.data.toString();
            statisticInfo.reportNow = true;
        } else {
            return null;
        }
        return statisticInfo;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.login_btn) {
            getBinding().getPresenter().submitLogin();
        } else if(v.getId()==R.id.eye_iv){
            getBinding().getPresenter().togglePasswordVisibility();
        }else if (v.getId() == R.id.forget_password_tv) {
            ARouter.getInstance().build("/user/findPasswordActivity")
                    .navigation(LoginActivity.this);
        } else if (v.getId() == R.id.close_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aspectOnView(new StatisticParams("pv"));
        //根据可能从首页的打开切换账号
        exitFlag = getIntent().getStringExtra("exit");
        getBinding().mBackButton.setVisibility("1".equals(exitFlag) ? View.VISIBLE : View.GONE);
        // Auto-login runs only without an exit extra, so screens opened with exit 1 or 2 always
        // show the form. The stored token is set on the application before navigating, and finish
        // drops this screen from the back stack.
        if (AppUtils.isLoginUpdated(this) && exitFlag == null) {
            BaseApplication.getInstance()
                          .setToken(UserPrefs.getToken(this, ""));
            //直接进去
            ARouter.getInstance().build("/shop/mainActivity")
                  .navigation();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 两次按下返回键退出应用
        if (("2".equals(exitFlag) || exitFlag == null) && keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms with the field at 0 differs by 10000, which is over
            // 2000, so the hint shows and 10000 is stored. A press at 11500 differs by 1500 and
            // falls through to close every activity and end the process. A gap of exactly 2000
            // also exits.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showCenterText(getString(R.string.app_exit));
                lastBackPressTime = System.currentTimeMillis();
                return true;
            }
            //其他activity关闭
            ActivityStackManager.getInstance().finishAllActivities();
            System.exit(0);
        }
        // With exit 1, or for other keys, normal handling applies, so Back just closes this
        // screen.
        return super.onKeyDown(keyCode, event);
    }


}
