/*
 * Runs the second step of changing the bound phone. The user types a new number, asks the server
 * to text it a code, and then submits the new number and its code. The submission also includes
 * the old-phone code that the previous step passed in the verifyCode extra. A successful code
 * request starts a 60-second countdown that disables the resend button. The countdown's Disposable
 * is the state shared between startCountdown and onDestroy. The outcome of the submission is
 * recorded as a refer record, with check "1" on success and "2" on failure, and success closes the
 * page.
 */
package com.app.taojj.merchant.user;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Observer;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.RxHttpUtils;
import com.allen.library.util.ToastUtils;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.taojj.merchant.base.BaseBindingActivity;
import com.app.taojj.merchant.databinding.ModifyPhoneBaseBinding;
import com.app.taojj.merchant.dialog.TipDialog;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.UiUtils;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.util.ObjectUtils;
import com.huanshou.taojj.merchant.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/user/bindNewPhoneActivity")
public class ChangeBindingPhoneNewActivity extends BaseBindingActivity<ModifyPhoneBaseBinding> {
    /**
     * Handle of the running countdown. It is null until the first code is sent, replaced by each
     * new countdown, and disposed in onDestroy.
     */
    private Disposable disposable;

    /**
     * 向新手机号发送验证码
     */
    private void sendVerifyCode() {
        // This request trims the phone, while submitNewPhone sends it as typed. The body also
        // carries the os and device id.
        JSONObject newJson = new JSONObject();
        try {
            newJson.put("phone", getBinding().phoneEditText.getText().toString().trim());
            newJson.put("os", "android");
            newJson.put("deviceId", AppUtils.getDeviceIdentifier(this));
        } catch (JSONException e) {

        }
        // No progress dialog is shown for the code request.
        RxHttpUtils.createApi(ApiService.class)
                .changeMobileNewCode(AppUtils.buildJsonBody(newJson))
                .compose(LoadingTransformer.applySchedulers())
                .subscribe(new LoadingObserver<BaseBean<String>>(this) {
                    @Override
                    protected void handleData(BaseBean<String> result) {
                        // The countdown starts only when the server accepts the send, and the
                        // message toast shows either way.
                        if (result.success()) {
                            startCountdown();
                        }
                        ToastUtils.showShort(result.getMessage());
                    }
                });
    }

    /**
     * 提交新手机号和验证码
     */
    private void submitNewPhone() {

        // This is the old-phone code that ChangeBindingPhoneOldActivity forwarded after the server
        // accepted it. It is sent as oldPhoneCode alongside the new phone and its code.
        String oldCode = getIntent().getStringExtra("verifyCode");
        JSONObject newJson = new JSONObject();
        try {
            newJson.put("oldPhoneCode", oldCode);
            newJson.put("newPhoneCode", getBinding().codeEditText.getText().toString());
            newJson.put("newPhone", getBinding().phoneEditText.getText().toString());
        } catch (JSONException e) {
        }

        TipDialog dialog = UiUtils.createProgressDialog(this);

        RxHttpUtils.createApi(ApiService.class)
                .changeMobile(AppUtils.buildJsonBody(newJson))
                .compose(LoadingTransformer.forDialog(dialog))
                .subscribe(new LoadingObserver<BaseBean<String>>(this, dialog) {
                    @Override
                    protected void handleData(BaseBean<String> result) {
                        // The refer record with check "1" is requested before finish(), because
                        // getStatisticInfo returns null once isFinishing() is true.
                        if (result.success()) {
                            aspectOnView(new StatisticParams(ChangeBindingPhoneNewActivity.this, "refer",null, "1"));
                            finish();
                        }else {
                            // A rejected result goes through the overridden handleError below, so
                            // it is recorded with check "2". The server message is toasted after
                            // either branch.
                            handleError(result.getMessage());
                        }
                        ToastUtils.showShort(result.getMessage());
                    }

                    // Records a failure with check "2" after the base handling has run.
                    @Override
                    protected void handleError(String errorMsg) {
                        super.handleError(errorMsg);
                        aspectOnView(new StatisticParams(ChangeBindingPhoneNewActivity.this, "refer",null, "2"));
                    }
                });

    }

    /**
     * 60秒倒计时，期间不能再次获取验证码
     */
    private void startCountdown() {
        // interval emits 0 to 59, one value per second. The map turns these into 60 down to 1, so
        // the label reads 60 first and 1 last, and onComplete restores it after the 60th tick.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        return 60 - aLong;
                    }
                })
                .compose(LoadingTransformer.<Long>applySchedulers())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is kept before the first tick so onDestroy can reach it. The
                        // button is disabled at subscription so it cannot be tapped again while
                        // the wait runs. A countdown still running from an earlier send is
                        // stopped first.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        // Holds the new countdown's handle so a later countdown or onDestroy can
                        // dispose it.
                        disposable = d;
                        getBinding().getVerifyCodeText.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long count) {
                        updateCountdown(count);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // After the last tick, the button is re-enabled and its red color and original
                    // text come back.
                    @Override
                    public void onComplete() {
                        getBinding().getVerifyCodeText.setEnabled(true);
                        getBinding().getVerifyCodeText.setTextColor(ContextCompat.getColor(ChangeBindingPhoneNewActivity.this, R.color.red_color));
                        getBinding().getVerifyCodeText.setText(getString(R.string.get_verify_code));
                    }
                });
    }

    /**
     * Greys the label and puts the remaining seconds into the get_code_again format string. For
     * example, count 42 fills that string with 42.
     */
    private void updateCountdown(Long count) {
        getBinding().getVerifyCodeText.setTextColor(ContextCompat.getColor(ChangeBindingPhoneNewActivity.this, R.color.gray_text_color));
        getBinding().getVerifyCodeText.setText(String.format(getString(R.string.get_code_again), count.intValue()));
    }

    @Override
    public String getTitleText() {
        return "更改绑定手机号";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The submit button starts half transparent (alpha 127 of 255), and bindButtonAlpha then
        // links it to the code field.
        getBinding().submitButton.getBackground().setAlpha(127);//0~255透明度值

        UiUtils.bindButtonAlpha(getBinding().codeEditText, getBinding().submitButton);
    }

    @Override
    protected BaseBindingPresenter createBindingHandler() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_new;
    }

    /**
     * No page code is reported for this page.
     */
    @Override
    public String getCurrentPageCode() {
        return null;
    }

    /**
     * Builds a record only for "refer" with String data, on the binding_phone page with a tap
     * action. The record carries the check value ("1" or "2") and the phone as currently typed.
     * Any other id, including "pv", yields null.
     */
    @Override
    public StatisticInfo getStatisticInfo(StatisticParams params) {
        if (ObjectUtils.isEmpty(params) || ObjectUtils.isEmpty(params.elementId) || isFinishing()) {
            return null;
        }

        StatisticInfo info = BaseInfoFactory.createBaseInfo(this);
        final String elementId = params.elementId;
        if ("refer".equals(elementId)&&params.data instanceof String) {
            info.setCommonParams("binding_phone", elementId, "tap");
            info.check = params.data.toString();
            info.phoneNumber = getBinding().phoneEditText.getText().toString();
            return info;
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The phone is read once, untrimmed, and used by both buttons.
        String phone = getBinding().phoneEditText.getText().toString();
        switch (view.getId()) {
            case R.id.exit_btn:

                // The checks run in order: the code must not be empty, then the phone length is
                // tested. The length is only a lower bound: 11 or more characters pass, so a
                // 12-character entry is submitted, while 10 characters produce the format toast.
                if (TextUtils.isEmpty(getBinding().codeEditText.getText().toString().trim())) {
                    ToastUtils.showShort("请输入验证码");
                } else if (phone.length() >= 11) {
                    submitNewPhone();
                } else {
                    ToastUtils.showShort("手机号格式不正确");
                }
                break;

            case R.id.get_verify_code_tv:

                // The same 11-character minimum gates the code request, and no code is needed yet.
                if (phone.length() >= 11) {
                    sendVerifyCode();
                } else {
                    ToastUtils.showShort("手机号格式不正确");
                }
                break;

            default:
                break;
        }


    }

    //页面销毁时取消倒计时
    @Override
    protected void onDestroy() {
        // Disposing stops a countdown that would otherwise keep updating the binding after the
        // page is gone.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
