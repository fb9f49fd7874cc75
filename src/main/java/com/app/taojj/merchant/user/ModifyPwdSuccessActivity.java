/*
 * Shown after a password change. Both the login button and Back end the session: they clear the
 * login-updated flag and the token in prefs and on the application, close every activity and open
 * login with exit 2.
 */
package com.app.taojj.merchant.user;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.taojj.merchant.base.BaseApplication;
import com.app.taojj.merchant.base.BaseBindingActivity;
import com.app.taojj.merchant.databinding.ButtonBaseBinding;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.util.ActivityStackManager;
import com.app.taojj.merchant.util.UserPrefs;
import com.huanshou.taojj.merchant.R;

@Route(path = "/user/ModifyPwdSuccessActivity")
public class ModifyPwdSuccessActivity extends BaseBindingActivity<ButtonBaseBinding> {

    /**
     * Clearing the flag and passing exit 2 each keep LoginActivity from auto-login, and exit 2
     * also gives it the press-twice-to-quit Back.
     */
    private void backToLogin() {
        UserPrefs.setLoginUpdate(this, false);
        UserPrefs.setToken(this, "");
        //token也要更新
        BaseApplication.getInstance()
                .setToken("");
        ActivityStackManager
                .getInstance()
                .finishAllActivities();
        ARouter.getInstance()
                .build("/user/loginActivity")
                .withString("exit", "2")
                .navigation(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd_success;
    }

    @Override
    protected BaseBindingPresenter<ButtonBaseBinding> createBindingHandler() {
        return null;
    }

    @Override
    public String getCurrentPageCode() {
        return null;
    }

    @Override
    public void onBackPressed() {
        backToLogin();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.login_btn) {
            backToLogin();
        }
    }

}
