/*
 * Handles the login form. It validates the two text fields, sends a login request with the device
 * identifier while a loading dialog shows, and handles three outcomes. On success with a token, it
 * saves the token to preferences and the application, finishes all activities, opens the main
 * screen, sets the push alias and, on an io thread, marks the matching stored account as the only
 * selected one or saves a new one. A sub code of "900" opens the safe-login screen. Any other
 * failure goes to handleError, which records a failure statistic. The response message is toasted
 * in every case. togglePasswordVisibility flips the password field between masked and plain text.
 */
package com.app.taojj.merchant.handlers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import cn.jpush.android.api.JPushInterface;

import com.galnovel.statistics.bean.StatisticParams;
import com.app.taojj.merchant.base.BaseApplication;
import com.app.taojj.merchant.databinding.LoginFormBinding;
import com.app.taojj.merchant.model.AccountModel;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.TokenBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.user.LoginActivity;
import com.app.taojj.merchant.util.ActivityStackManager;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.UserPrefs;
import com.huanshou.taojj.merchant.R;

public class LoginPresenter extends BaseBindingPresenter<LoginFormBinding> {

    /**
     * Starts false, so the password is first shown masked. Each toggle flips it.
     */
    private boolean passwordVisible;

    public LoginPresenter(LoginFormBinding binding) {
        super(binding);
    }

    private void trackClick(StatisticParams params) {
        // Statistics are recorded only when the context is a LoginActivity. Otherwise the call
        // does nothing.
        if (context instanceof LoginActivity) {
            ((LoginActivity) context).aspectOnView(params);
        }
    }

    /**
     * 提交登录
     */
    public void submitLogin() {
        // The account is checked before the password, so with both fields empty only the account
        // prompt is shown.
        final String account = binding.mPhoneInput.getText().toString();
        final String password = binding.mPasswordInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            com.allen.library.util.ToastUtils.showShort("请输入正确的账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            com.allen.library.util.ToastUtils.showShort("请输入密码");
            return;
        }
        com.allen.library.RxHttpUtils.createApi(ApiService.class)
                .login(account, password, AppUtils.getDeviceIdentifier(context), "app-login")
                .compose(LoadingTransformer.forDialog(getLoadingDialog()))
                .subscribe(new LoadingObserver<BaseBean<TokenBean>>(context, getLoadingDialog()) {
                    @Override
                    protected void handleData(final BaseBean<TokenBean> data) {
                        if (data.success()) {
                            // The value "1" is recorded for a successful login and for the "900"
                            // case. The value "2" is recorded only through handleError.
                            trackClick(new StatisticParams(context, "sigup_button", null, "1"));
                            final TokenBean tokenBean = data.getData();
                            // When the token data is empty, nothing is stored and no navigation
                            // happens, but the message is still toasted below.
                            if (ObjectUtils.isNotEmpty(tokenBean)) {
                                UserPrefs.setLoginUpdate(context, true);
                                //保存登录用户的token
                                UserPrefs.setToken(context, tokenBean.getToken());
                                //加入内存中保存
                                BaseApplication.getInstance().setToken(tokenBean.getToken());
                                //关闭所有的Activity页面
                                ActivityStackManager.getInstance().finishAllActivities();
                                // 跳转主界面
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/shop/mainActivity").navigation();
                                // The alias is the supplier id returned with the token.
                                JPushInterface.setAlias(context, 123456, tokenBean.getSupplierId());
                                // The account table update runs on the io scheduler and nothing
                                // waits on it, so the main screen may open before the stored
                                // accounts change.
                                Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> emitter) {
                                        // Every stored account is deselected first, so after this
                                        // block at most the current supplier's account is
                                        // selected.
                                        com.orm.SugarRecord.executeQuery("UPDATE ACCOUNT_MODEL SET SELECTED = ?", "0");
                                        for (AccountModel model : com.orm.SugarRecord.listAll(AccountModel.class)) {
                                            // Accounts are matched by supplier id. The first match
                                            // gets the new token and is updated, and the early
                                            // return skips creating a duplicate row.
                                            if (model != null && !TextUtils.isEmpty(model.getSupplierId()) && model.getSupplierId().equals(tokenBean.getSupplierId())) {
                                                model.setAccssToken(tokenBean.getToken());
                                                // Only the matched account is set selected. The
                                                // other stored accounts were deselected above.
                                                model.setSelect(true);
                                                com.orm.SugarRecord.update(model);
                                                return;
                                            }
                                        }
                                        // When no stored account matches, a new selected account
                                        // is saved with the typed account name and the supplier's
                                        // name and token.
                                        new AccountModel(tokenBean.getSupplierId(), account, tokenBean.getSupplierName(), tokenBean.getToken(), true).save();
                                    }
                                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
                            }
                        } else if ("900".equals(data.getSubCode())) {
                            // 900 跳转安全登录页面
                            trackClick(new StatisticParams(context, "sigup_button", null, "1"));
                            // Account and password are read from the fields again when the
                            // response arrives, so any edit made while the request was running is
                            // what gets passed on.
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/safeLoginActivity")
                                    .withString("phoneNumber", data.getData().getPhone())
                                    .withString("account", binding.mPhoneInput.getText().toString())
                                    .withString("password", binding.mPasswordInput.getText().toString())
                                    .navigation();
                        } else {
                            // handleError is called directly so a business failure also shows the
                            // error and records the failure statistic.
                            handleError(data.getMessage());
                        }
                        // This runs after every branch, so success and "900" responses also toast
                        // their message.
                        com.allen.library.util.ToastUtils.showShort(data.getMessage());
                    }

                    @Override
                    protected void handleError(String errorMessage) {
                        // The default error handling runs first, then the failure statistic is
                        // recorded.
                        super.handleError(errorMessage);
                        trackClick(new StatisticParams(context, "sigup_button", null, "2"));
                    }
                });
    }

    public void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        // 设置密码显示
        binding.mPasswordInput.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // 设置按钮图标
        binding.mPasswordEyeButton.setImageResource(passwordVisible ? R.drawable.icon_eye : R.drawable.icon_closeeye);
        // 光标移到末尾
        if (ObjectUtils.isNotEmpty(binding.mPasswordInput.getText().toString())) {
            // The cursor moves to the end of the text. An empty field is skipped.
            binding.mPasswordInput.setSelection(binding.mPasswordInput.getText().toString().length());
        }
    }
}
