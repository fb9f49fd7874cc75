/*
 * Runs the second step of resetting a forgotten password. The user types a new password twice.
 * When the two entries match, the password is sent together with the phone and code from the
 * phoneNumber and verifyCode extras. Success opens the reset-success page and is recorded as a
 * retrieve_password refer record with check "1". A rejected result or an error goes through
 * handleError and records check "2". Two eye icons switch each password field between masked and
 * plain text, and their state is kept in two flags.
 */
package com.app.taojj.merchant.user;

import android.os.Bundle;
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
import com.app.taojj.merchant.base.BaseBindingActivity;
import com.app.taojj.merchant.databinding.PasswordFormBaseBinding;
import com.app.taojj.merchant.dialog.TipDialog;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.UiUtils;
import com.app.logreport.util.BaseInfoFactory;
import com.huanshou.taojj.merchant.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码页面二
 */

@Route(path = "/user/findNewPasswordActivity")
public class FindNewPasswordActivity extends BaseBindingActivity<PasswordFormBaseBinding> {

    /**
     * Toggled by eye_iv1; true means the first field shows plain text.
     */
    private boolean passwordVisible;
    /**
     * The same flag for the confirm field, toggled by eye_iv2.
     */
    private boolean confirmPasswordVisible;


    /**
     * 使用上个页面传的手机号和验证码提交新密码
     */
    private void submitNewPassword() {

        // The phone and code come from the previous step's intent extras.
        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        String verifyCode = getIntent().getStringExtra("verifyCode");
        JSONObject newJson = new JSONObject();
        try {
            newJson.put("phone", phoneNumber);
            newJson.put("code", verifyCode);
            // Only the trimmed first field is sent. The confirm field is used just for the match
            // check in onClick.
            newJson.put("passwd", getBinding().passwordEdit.getText().toString().trim());
        } catch (JSONException e) {


        }

        TipDialog dialog = UiUtils.createProgressDialog(this);
        RxHttpUtils.createApi(ApiService.class)
                .forgetPasswd(AppUtils.buildJsonBody(newJson))
                .compose(LoadingTransformer.forDialog(dialog))
                .subscribe(new LoadingObserver<BaseBean<String>>(this, dialog) {
                    @Override
                    protected void handleData(BaseBean<String> result) {
                        // On success this page records check "1" and opens the success page, but
                        // it does not finish itself.
                        if (result.success()) {
                            aspectOnView(new StatisticParams(FindNewPasswordActivity.this,"refer",null, "1"));//参与度
                            //进入忘记密码成功界面
                            ARouter.getInstance()
                                    .build("/user/ModifyPwdSuccessActivity")
                                    .navigation();
                        }else {
                            // A rejection goes through handleError, which records check "2", and
                            // then the message is toasted. On success no toast is shown.
                            handleError(result.getMessage());
                            ToastUtils.showShort(result.getMessage());
                        }
                    }

                    @Override
                    protected void handleError(String errorMsg) {
                        super.handleError(errorMsg);
                        aspectOnView(new StatisticParams(FindNewPasswordActivity.this,"refer",null, "2"));
                    }
                });

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        getBinding().submitButton.getBackground().setAlpha(127);//0~255透明度值

        // The submit button starts half transparent, and bindButtonAlphaPair then links it to both
        // password fields.
        UiUtils.bindButtonAlphaPair(getBinding().passwordEdit, getBinding().confirmPasswordEdit, getBinding().submitButton);
    }

    /**
     * Switches an EditText between masked and plain text by swapping its transformation method.
     */
    public void setPasswordVisible(EditText editText, boolean visible) {
        editText.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    @Override
    protected BaseBindingPresenter<PasswordFormBaseBinding> createBindingHandler() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password_two;
    }

    /**
     * No page code is reported for this page.
     */
    @Override
    public String getCurrentPageCode() {


        return null;
    }

    /**
     * Builds a record only for "refer" with String data, on page retrieve_password with a tap
     * action and the check value. Any other id returns null.
     */
    @Override
    public StatisticInfo getStatisticInfo(StatisticParams params) {
        if (ObjectUtils.isEmpty(params) || ObjectUtils.isEmpty(params.elementId) || isFinishing()) {
            return null;
        }


        StatisticInfo info = BaseInfoFactory.createBaseInfo(this);
        final String elementId = params.elementId;
        if ("refer".equals(elementId)&&params.data instanceof String) {
            info.setCommonParams("retrieve_password", elementId, "tap");
            info.check = params.data.toString();
            return info;
        }


        return null;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.submit_btn) {
            String newPassword = getBinding().passwordEdit.getText().toString().trim();
            String confirmPassword = getBinding().confirmPasswordEdit.getText().toString().trim();
            // Emptiness, the match below and the value sent all use the trimmed text. So "ab " and
            // "ab" count as the same password, and only spaces count as empty.
            if (newPassword.length() == 0 || confirmPassword.length() == 0) {

                ToastUtils.showShort("请输入密码");
            } else {
                // This runs only after both fields are non-empty. For example, "abc" and "abd"
                // give the mismatch toast and nothing is sent.
                if (getBinding().passwordEdit.getText().toString().trim().equals(getBinding().confirmPasswordEdit.getText().toString().trim())) {

                    submitNewPassword();
                } else {

                    ToastUtils.showShort("两次填写的密码不一致，请重新输入");
                }
            }
        } else if (view.getId() == R.id.eye_iv1) {
            // The flag, the mask and the icon are flipped together so the three stay in step.
            passwordVisible = !passwordVisible;
            setPasswordVisible(getBinding().passwordEdit, passwordVisible);
            getBinding().passwordEyeImage.setImageResource(passwordVisible ? R.drawable.icon_eye : R.drawable.icon_closeeye);

            // After the swap, the cursor is moved to the end of the text; an empty field is left
            // alone.
            if (!ObjectUtils.isNotEmpty(getBinding().passwordEdit.getText().toString())) {
                return;
            }
            getBinding().passwordEdit.setSelection(getBinding().passwordEdit.getText().toString().length());
        } else if (view.getId() == R.id.eye_iv2) {
            // The same toggle, applied to the confirm field and its eye icon.
            confirmPasswordVisible = !confirmPasswordVisible;
            setPasswordVisible(getBinding().confirmPasswordEdit, confirmPasswordVisible);
            getBinding().confirmPasswordEyeImage.setImageResource(confirmPasswordVisible ? R.drawable.icon_eye : R.drawable.icon_closeeye);

            if (!ObjectUtils.isNotEmpty(getBinding().confirmPasswordEdit.getText().toString())) {
                return;
            }
            getBinding().confirmPasswordEdit.setSelection(getBinding().confirmPasswordEdit.getText().toString().length());
        }
    }
}
