/*
 * Runs the first step of changing the bound phone. It shows the current number from the
 * phoneNumber extra, asks the server to text a code, and checks the code the user types. The check
 * sends only the code. On success, it opens the new-phone step with the accepted code in the
 * verifyCode extra and then closes itself, so going back from the next step skips this page. A
 * successful send starts a 60-second countdown held in disposable, which onDestroy disposes.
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.RxHttpUtils;
import com.allen.library.util.ToastUtils;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.taojj.merchant.base.BaseBindingActivity;
import com.app.taojj.merchant.databinding.AccountSafeBaseBinding;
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

/**
 * 修改手机码页面一
 */

@Route(path = "/user/bindOldPhoneActivity")
public class ChangeBindingPhoneOldActivity extends BaseBindingActivity<AccountSafeBaseBinding> {


    /**
     * Countdown handle shared by startCountdown and onDestroy. It is null before the first
     * successful send.
     */
    private Disposable disposable;
    /**
     * The current number from the intent, used only for display; no request sends it.
     */
    private String phoneNumber;

    /**
     * 校验旧手机号的验证码，成功后进入绑定新手机号页面
     *
     * @param verifyCode
     */
    private void submitVerifyCode(final String verifyCode) {


        TipDialog dialog = UiUtils.createProgressDialog(this);
        // The typed code goes straight to checkOldPhoneCode, and the old number is not part of the
        // request.
        RxHttpUtils.createApi(ApiService.class)
                .checkOldPhoneCode(verifyCode)
                .compose(LoadingTransformer.forDialog(dialog))
                .subscribe(new LoadingObserver<BaseBean<String>>(this, dialog) {
                    @Override
                    protected void handleData(BaseBean<String> result) {
                        // verifyCode is final so this callback can forward it. The next page
                        // submits it as oldPhoneCode.
                        if (result.success()) {

                            ARouter.getInstance()
                                    .build("/user/bindNewPhoneActivity")
                                    .withString("verifyCode", verifyCode)
                                    .navigation();
                            // finish() after navigation removes this step from the back stack.
                            finish();
                        }
                        ToastUtils.showShort(result.getMessage());
                    }
                });

    }

    /**
     * 向旧手机号发送验证码
     */
    private void sendVerifyCode() {
        // The send body holds only the os and device id; no phone number is included.
        JSONObject newJson = new JSONObject();
        try {
            newJson.put("os", "android");
            newJson.put("deviceId", AppUtils.getDeviceIdentifier(this));
        } catch (JSONException e) {

        }

        RxHttpUtils.createApi(ApiService.class)
                .changeMobileOldCode(AppUtils.buildJsonBody(newJson))
                .compose(LoadingTransformer.applySchedulers())
                .subscribe(new LoadingObserver<BaseBean<String>>(this) {
                    @Override
                    protected void handleData(BaseBean<String> result) {
                        // The countdown starts only on an accepted send, and the message toast
                        // shows in both cases.
                        if (result.success()) {
                            startCountdown();
                        }
                        ToastUtils.showShort(result.getMessage());
                    }
                });
    }

    /**
     * 60秒倒计时，期间不能再次获取验证码
     */
    private void startCountdown() {
        // The 60 ticks are mapped to 60 down to 1, so the label counts down from 60 and the button
        // is re-enabled when the sequence completes.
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
                        // The button is disabled at subscription, before the first tick arrives.
                        // A countdown still running from an earlier send is stopped first.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        // Keeps the newest handle so the next send or onDestroy can stop this
                        // countdown.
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

                    @Override
                    public void onComplete() {
                        getBinding().getVerifyCodeText.setEnabled(true);
                        getBinding().getVerifyCodeText.setTextColor(ContextCompat.getColor(ChangeBindingPhoneOldActivity.this, R.color.red_color));
                        getBinding().getVerifyCodeText.setText(getString(R.string.get_verify_code));
                    }
                });
    }

    /**
     * Greys the label and fills the remaining seconds into the get_code_again format string.
     */
    private void updateCountdown(Long count) {
        getBinding().getVerifyCodeText.setTextColor(ContextCompat.getColor(ChangeBindingPhoneOldActivity.this, R.color.gray_text_color));
        getBinding().getVerifyCodeText.setText(String.format(getString(R.string.get_code_again), count.intValue()));
    }

    @Override
    public String getTitleText() {
        return "更改绑定手机号";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //先获取上一个页面的手机号码
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        //初始化显示当前用户的手机号码
        getBinding().newPhoneText.setText(phoneNumber);

        // The submit button starts half transparent, and bindButtonAlpha then links it to the code
        // field.
        getBinding().submitButton.getBackground().setAlpha(127);//0~255透明度值

        UiUtils.bindButtonAlpha(getBinding().codeEditText, getBinding().submitButton);
    }

    @Override
    protected BaseBindingPresenter createBindingHandler() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public String getCurrentPageCode() {
        return null;
    }

    /**
     * Builds a record only for "pv", as a binding_phone view record; every other id returns null.
     */
    @Override
    public StatisticInfo getStatisticInfo(StatisticParams params) {
        if (ObjectUtils.isEmpty(params) || ObjectUtils.isEmpty(params.elementId) || isFinishing()) {
            return null;
        }

        StatisticInfo info = BaseInfoFactory.createBaseInfo(this);
        final String elementId = params.elementId;
        if ("pv".equals(elementId)) {
            info.setCommonParams("binding_phone", elementId, "view");
            return info;
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.next_btn:
                // The code is trimmed, and an empty one stops here with a toast and no request.
                String code = getBinding().codeEditText.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请填写验证码");
                    return;
                }
                submitVerifyCode(code);
                break;

            case R.id.get_verify_code_tv:
                // Nothing is validated before sending, since no number is typed on this page.
                sendVerifyCode();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page view is recorded once per creation.
        aspectOnView(new StatisticParams("pv"));//页面曝光

    }

    //页面销毁时取消倒计时
    @Override
    protected void onDestroy() {
        // Stops a running countdown so it no longer touches the binding.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
