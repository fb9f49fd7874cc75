/*
 * Runs the first step of password recovery: the user enters a phone number, asks for a
 * verification code, then has the code checked before moving on to the new-password screen with
 * the phone and code as extras. A get-code click starts a 60-second countdown that disables the
 * get-code text, then sends the code request. The countdown's Disposable is kept in a field so
 * onDestroy can stop it. Statistics report only a page-view event.
 */
package com.app.taojj.merchant.user;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.RxHttpUtils;
import com.allen.library.util.ToastUtils;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.base.BaseBindingActivity;
import com.app.taojj.merchant.databinding.LoginBaseBinding;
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

/**
 * 忘记密码
 */
@Route(path = "/user/findPasswordActivity")
public class FindPasswordActivity extends BaseBindingActivity<LoginBaseBinding> {
    /**
     * Countdown handle, set in onSubscribe and disposed in onDestroy; it stays null until the
     * first get-code click.
     */
    private Disposable disposable;
    /**
     * Sends the phone and code untrimmed, as typed. A progress dialog is tied to the request
     * through LoadingTransformer.forDialog.
     */
    private void checkVerifyCode() {
        TipDialog progressDialog=UiUtils.createProgressDialog(this);
        RxHttpUtils.createApi(ApiService.class)
                .checkForgetPasswdCode(getBinding().phoneEdit.getText().toString(),
                        getBinding().verifyCodeEdit.getText().toString())
                .compose(LoadingTransformer.forDialog(progressDialog))
                .subscribe(new LoadingObserver<BaseBean<String>>(this,progressDialog) {

                    @Override
                    protected void handleData(BaseBean<String> data) {
                        handleBean(data);
                    }

                    // On success, opens the new-password screen with the untrimmed phone and the
                    // trimmed code as extras. Otherwise the server message is toasted and the user
                    // stays here to retry.
                    protected void handleBean(BaseBean<String> data) {
                        if (data.success()) {
                            ARouter.getInstance().build("/user/findNewPasswordActivity")
                                    .withString("phoneNumber", getBinding().phoneEdit.getText().toString())
                                    .withString("verifyCode", getBinding().verifyCodeEdit.getText().toString().trim())
                                    .navigation(FindPasswordActivity.this);

                        } else {
                            ToastUtils.showShort(data.getMessage());
                        }
                    }

                });
    }

    /**
     * Body holds the phone, a fixed os of android and the device identifier. If put throws
     * JSONException, the remaining fields are skipped and the partial body is still sent.
     */
    private void sendVerifyCode() {
        JSONObject verifyBody = new JSONObject();
        try {
            verifyBody.put("phone", getBinding().phoneEdit.getText().toString());
            verifyBody.put("os", "android");
            verifyBody.put("deviceId", AppUtils.getDeviceIdentifier(this));
        } catch (JSONException e) {
        }
        RxHttpUtils.createApi(ApiService.class)
                .forgetPasswdCode(AppUtils.buildJsonBody(verifyBody))
                .compose(LoadingTransformer.applySchedulers())
                .subscribe(new LoadingObserver<BaseBean<String>>(this) {

                    @Override
                    protected void handleData(BaseBean<String> data) {
                        handleBean(data);
                    }

                    // Only the server message is toasted, whatever the outcome, and the running
                    // countdown is left alone.
                    protected void handleBean(BaseBean<String> data) {
                        ToastUtils.showShort(data.getMessage());
                    }

                });
    }

    /**
     * interval emits 0,1,2,... one second apart, and take(60) keeps 0..59. map turns these into
     * 60..1, so the label reads 60 after the first second and 1 after the sixtieth; onComplete
     * then restores it.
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
                          // Disabling here, a second before the first tick, stops a further tap
                          // from starting another countdown while this one runs.
                          disposable = d;
                          getBinding().getVerifyCodeText.setEnabled(false);
                      }

                      @Override
                      public void onNext(Long aLong) {
                          getBinding().getVerifyCodeText.setTextColor(ContextCompat.getColor(FindPasswordActivity.this, R.color.gray_text_color));
                          getBinding().getVerifyCodeText.setText(String.format(
                                  getString(R.string.get_code_again),
                                  aLong.intValue()
                          ));
                      }

                      @Override
                      public void onError(Throwable e) {
                      }

                      @Override
                      public void onComplete() {
                          // Re-enables the get-code text and returns it to its red idle colour and
                          // label, so a new code can be requested.
                          getBinding().getVerifyCodeText.setEnabled(true);
                          getBinding().getVerifyCodeText.setTextColor(ContextCompat.getColor(FindPasswordActivity.this, R.color.red_color));
                          getBinding().getVerifyCodeText.setText(getString(R.string.get_verify_code));
                      }
                  });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password_one;
    }

    @Override
    protected BaseBindingPresenter<LoginBaseBinding> createBindingHandler() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        aspectOnView(new StatisticParams("pv"));
        // An alpha of 127 out of 255 draws the next button at about half opacity at start;
        // bindButtonAlphaPair is handed both inputs and the button.
        getBinding().nextButton.getBackground().setAlpha(127);
        UiUtils.bindButtonAlphaPair(getBinding().phoneEdit, getBinding().verifyCodeEdit, getBinding().nextButton);
    }

    @Override
    public String getCurrentPageCode() {
        return null;
    }

    @Override
    public StatisticInfo getStatisticInfo(StatisticParams statisticParams) {
        // Returns null when params or their elementId are empty, while finishing, or for any id
        // other than pv. pv yields a retrieve_password view event.
        if (ObjectUtils.isEmpty(statisticParams) || ObjectUtils.isEmpty(statisticParams.elementId)) {
            return null;
        }
        if (isFinishing()) return null;
        StatisticInfo statisticInfo = BaseInfoFactory.createBaseInfo(this);
        String elementId = statisticParams.elementId;
        if ("pv".equals(elementId)) {//页面跳转 , 单击事件
            statisticInfo.setCommonParams("retrieve_password", elementId, "view");
        } else {
            return null;
        }
        return statisticInfo;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.close_back:
                finish();
                break;
            case R.id.get_verify_code:
                // The phone must be exactly 11 characters. For example, a 10-character entry shows
                // a toast, and neither the countdown nor the request starts.
                if (TextUtils.isEmpty(getBinding().phoneEdit.getText().toString())
                        || getBinding().phoneEdit.getText().toString().length() != 11) {
                    ToastUtils.showShort("\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e");
                    return;
                }
                // The countdown starts before the code request and does not depend on it, so it
                // runs the full 60 seconds even if the request fails.
                startCountdown();
                sendVerifyCode();
                break;
            case R.id.next_btn:
                // Only emptiness is tested, on the untrimmed text, so a code made of spaces is
                // passed on to the server.
                if (TextUtils.isEmpty(getBinding().verifyCodeEdit.getText().toString())) {
                    ToastUtils.showShort("\u9a8c\u8bc1\u7801\u6ca1\u6709\u586b\u5199");
                    return;
                }
                checkVerifyCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
