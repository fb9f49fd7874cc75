/*
 * Changes a logged-in user's password. A verification code is requested for the account, then the
 * old password, new password, its confirmation and the code are checked locally and submitted
 * together. A code request starts the same 60-second countdown as the recovery screen, and its
 * Disposable is held for onDestroy. Each of the three password fields has an eye toggle with its
 * own visibility flag. Success reports a refer event with check 1 and opens login with exit 2;
 * failure reports check 2 through handleError.
 */
package com.app.taojj.merchant.user;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.RxHttpUtils;
import com.allen.library.util.ToastUtils;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.base.BaseBindingActivity;
import com.app.taojj.merchant.databinding.ChangePasswordBaseBinding;
import com.app.taojj.merchant.dialog.TipDialog;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.UiUtils;
import com.huanshou.taojj.merchant.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/user/ModifyPasswordActivity")
public class ModifyPasswordActivity extends BaseBindingActivity<ChangePasswordBaseBinding> {
    /**
     * Taken from the phoneNumber extra, shown in the header and attached to refer statistics
     * events.
     */
    private String phoneNumber;
    /**
     * All visibility flags start false, so the three fields begin masked; each eye click flips one
     * flag.
     */
    private boolean oldPasswordVisible;
    private boolean newPasswordVisible;
    private boolean confirmPasswordVisible;
    /**
     * Countdown handle set in onSubscribe; onDestroy disposes it only when present and not already
     * disposed.
     */
    private Disposable disposable;

    /**
     * Unlike the recovery screen, the body has no phone, only os and the device identifier. The
     * server message is toasted whatever the result.
     */
    private void sendVerifyCode() {
        JSONObject verifyBody = new JSONObject();
        try {
            verifyBody.put("os", "android");
            verifyBody.put("deviceId", AppUtils.getDeviceIdentifier(this));
        } catch (JSONException e) {
        }
        RxHttpUtils.createApi(ApiService.class)
                  .changePasswdCode(AppUtils.buildJsonBody(verifyBody))
                  .compose(LoadingTransformer.applySchedulers())
                  .subscribe(new LoadingObserver<BaseBean<String>>(this) {

                      @Override
                      protected void handleData(BaseBean<String> data) {
                          handleBean(data);
                      }

                      protected void handleBean(BaseBean<String> data) {
                          ToastUtils.showShort(data.getMessage());
                      }

                  });
    }

    private void submitPasswordChange() {
        // mNewPasswordInput holds the new password and mConfirmPasswordInput its confirmation. They
        // must match exactly, untrimmed, before anything else is checked.
        if (!getBinding().mNewPasswordInput.getText()
                            .toString()
                            .equals(getBinding().mConfirmPasswordInput.getText()
                                                  .toString())) {
            ToastUtils.showShort("\u4e24\u6b21\u586b\u5199\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
            return;
        }
        // mCodeInput holds the verification code. It is sent as "code" below.
        if (TextUtils.isEmpty(getBinding().mCodeInput.getText()
                                                   .toString()
                                                   .trim())) {
            ToastUtils.showShort("\u9a8c\u8bc1\u7801\u6ca1\u6709\u586b\u5199");
            return;
        }
        // The old password is tested untrimmed for length zero. A value of only spaces passes here
        // but is sent trimmed to empty.
        if (getBinding().mOldPasswordInput.getText()
                                 .toString()
                                 .length() == 0) {
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u5bc6\u7801");
            return;
        }
        // Because the match check ran first, the two new fields are equal here, so this only
        // catches both being empty.
        if (getBinding().mNewPasswordInput.getText()
                           .toString()
                           .length() == 0 || getBinding().mConfirmPasswordInput.getText()
                                                           .toString()
                                                           .length() == 0) {
            ToastUtils.showShort("\u8bf7\u518d\u6b21\u8f93\u5165\u65b0\u5bc6\u7801");
            return;
        }
        // All three values are trimmed when sent, while the equality check compared untrimmed
        // text. So "abc " and "abc" are rejected as different, even though either would be sent as
        // abc.
        JSONObject verifyBody = new JSONObject();
        try {
            verifyBody.put("oldPasswd", getBinding().mOldPasswordInput.getText()
                                                             .toString()
                                                             .trim());
            verifyBody.put("newPasswd", getBinding().mNewPasswordInput.getText()
                                                       .toString()
                                                       .trim());
            verifyBody.put("code", getBinding().mCodeInput.getText()
                                                        .toString()
                                                        .trim());
        } catch (JSONException e) {
        }
        // The dialog is tied to the request through LoadingTransformer.forDialog and also handed
        // to the observer.
        TipDialog progressDialog = UiUtils.createProgressDialog(this);
        RxHttpUtils.createApi(ApiService.class)
                  .changePasswd(AppUtils.buildJsonBody(verifyBody))
                  .compose(LoadingTransformer.forDialog(progressDialog))
                  .subscribe(new LoadingObserver<BaseBean<String>>(this, progressDialog) {

                      @Override
                      protected void handleData(BaseBean<String> data) {
                          handleBean(data);
                      }

                      protected void handleBean(BaseBean<String> data) {
                          // Success reports check 1 and then navigates to login with exit 2;
                          // failure goes through handleError. The server message is toasted in
                          // both cases, on success after navigation has started.
                          if (data.success()) {
                              aspectOnView(new StatisticParams(ModifyPasswordActivity.this, "refer", null, "1"));
                              ARouter.getInstance()
                                    .build("/user/loginActivity")
                                    .withString("exit", "2")
                                    .navigation();
                          } else {
                              handleError(data.getMessage());
                          }
                          ToastUtils.showShort(data.getMessage());
                      }

                      @Override
                      protected void handleError(String err) {
                          super.handleError(err);
                          aspectOnView(new StatisticParams(ModifyPasswordActivity.this, "refer", null, "2"));
                      }
                  });
    }

    /**
     * Same countdown as password recovery: interval ticks 0..59 from take(60) map to 60..1 seconds
     * left. The get-code text stays disabled from onSubscribe until onComplete.
     */
    private void startCountdown() {
        Observable.interval(1L, TimeUnit.SECONDS)
                  .take(60L)
                  .map(new Function<Long, Long>() {
                      @Override
                      public Long apply(Long aLong) {
                          return (60 - aLong);
                      }
                  })
                  .compose(LoadingTransformer.applySchedulers())
                  .subscribe(new Observer<Long>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          disposable = d;
                          getBinding().mGetVerifyCodeText.setEnabled(false);
                      }

                      @Override
                      public void onNext(Long aLong) {
                          getBinding().mGetVerifyCodeText.setTextColor(ContextCompat.getColor(ModifyPasswordActivity.this, R.color.gray_text_color));
                          getBinding().mGetVerifyCodeText.setText(String.format(
                                  getString(R.string.get_code_again),
                                  aLong.intValue()
                          ));
                      }

                      @Override
                      public void onError(Throwable e) {
                      }

                      @Override
                      public void onComplete() {
                          getBinding().mGetVerifyCodeText.setEnabled(true);
                          getBinding().mGetVerifyCodeText.setTextColor(ContextCompat.getColor(ModifyPasswordActivity.this, R.color.red_color));
                          getBinding().mGetVerifyCodeText.setText(getString(R.string.get_verify_code));
                      }
                  });
    }

    @Override
    public String getTitleText() {
        return getString(R.string.modify_password);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Null when the extra is absent; it is formatted into phone_number as given.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        getBinding().mPhoneText.setText(String.format(getString(R.string.phone_number), phoneNumber));
    }

    /**
     * HideReturnsTransformationMethod shows the text plainly, and PasswordTransformationMethod
     * masks it.
     */
    public void setPasswordVisible(EditText editText, boolean visible) {
        editText.setTransformationMethod(
                visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected BaseBindingPresenter<ChangePasswordBaseBinding> createBindingHandler() {
        return null;
    }

    @Override
    public String getCurrentPageCode() {
        return null;
    }

    @Override
    public StatisticInfo getStatisticInfo(StatisticParams statisticParams) {
        // Returns null for empty params or elementId, while finishing, and for unknown ids. refer
        // needs String data, which becomes check (1 success, 2 failure) alongside the phone
        // number.
        if (ObjectUtils.isEmpty(statisticParams) || ObjectUtils.isEmpty(statisticParams.elementId)) {
            return null;
        }
        if (isFinishing()) return null;
        StatisticInfo statisticInfo = BaseInfoFactory.createBaseInfo(this);
        String elementId = statisticParams.elementId;
        if ("pv".equals(elementId)) {//页面跳转 , 单击事件
            statisticInfo.setCommonParams("change_password", elementId, "view");
        } else if ("refer".equals(elementId) && statisticParams.data instanceof String) {
            statisticInfo.setCommonParams("change_password", elementId, "tap");
            statisticInfo.phoneNumber = phoneNumber;
            statisticInfo.check = statisticParams.data.toString();
        } else {
            return null;
        }
        return statisticInfo;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.eye_iv1:
                // Each eye toggle flips its flag, swaps the transformation and icon, then puts the
                // cursor at the end of non-empty text so typing continues after the last
                // character.
                oldPasswordVisible = !oldPasswordVisible;
                setPasswordVisible(getBinding().mOldPasswordInput, oldPasswordVisible);
                getBinding().mOldPasswordEyeButton.setImageResource(oldPasswordVisible ? R.drawable.icon_eye : R.drawable.icon_closeeye);
                if (ObjectUtils.isNotEmpty(getBinding().mOldPasswordInput.getText()
                                                                .toString()))
                    getBinding().mOldPasswordInput.setSelection(getBinding().mOldPasswordInput.getText()
                                                                            .toString()
                                                                            .length());
                break;
            case R.id.eye_iv2:
                newPasswordVisible = !newPasswordVisible;
                setPasswordVisible(getBinding().mNewPasswordInput, newPasswordVisible);
                getBinding().mNewPasswordEyeButton.setImageResource(newPasswordVisible ? R.drawable.icon_eye : R.drawable.icon_closeeye);
                if (ObjectUtils.isNotEmpty(getBinding().mNewPasswordInput.getText()
                                                          .toString()))
                    getBinding().mNewPasswordInput.setSelection(getBinding().mNewPasswordInput.getText()
                                                                .toString()
                                                                .length());
                break;
            case R.id.eye_iv3:
                confirmPasswordVisible = !confirmPasswordVisible;
                setPasswordVisible(getBinding().mConfirmPasswordInput, confirmPasswordVisible);
                getBinding().mConfirmPasswordEyeButton.setImageResource(confirmPasswordVisible ? R.drawable.icon_eye : R.drawable.icon_closeeye);
                if (ObjectUtils.isNotEmpty(getBinding().mConfirmPasswordInput.getText()
                                                         .toString()))
                    getBinding().mConfirmPasswordInput.setSelection(getBinding().mConfirmPasswordInput.getText()
                                                              .toString()
                                                              .length());
                break;
            case R.id.submit_btn:
                submitPasswordChange();
                break;
            // No local check comes before this request. The countdown starts first and runs
            // whether or not the code request succeeds.
            case R.id.verify_code_tv:
                startCountdown();
                sendVerifyCode();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aspectOnView(new StatisticParams("pv"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isDisposed test skips a handle whose countdown was already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
