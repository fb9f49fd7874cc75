/*
 * Shows the account-security page. Each time the page returns to the front, it fetches the account
 * info from the server and puts it on the data binding. Its two rows open the change-phone and
 * change-password screens, and each passes on the phone number held in that bean. The bean on the
 * binding is the only shared state: onClick reads it and ignores taps until a fetch has succeeded.
 * Page views and taps are reported with aspectOnView, and getStatisticInfo maps each element id to
 * a record under account_security.
 */
package com.app.taojj.merchant.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.RxHttpUtils;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.base.BaseBindingActivity;
import com.app.taojj.merchant.databinding.AccountSafeBinding;
import com.app.taojj.merchant.dialog.TipDialog;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.model.AccountSafeBean;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.UiUtils;
import com.huanshou.taojj.merchant.R;

@Route(path = "/user/AccountSafeActivity")
public class AccountSafeActivity extends BaseBindingActivity<AccountSafeBinding> {
    /**
     * Fetches the account info behind a progress dialog. Only a successful response replaces the
     * bean on the binding, so a failed reload keeps whatever an earlier load set.
     */
    private void loadAccountSafe() {
        TipDialog dialog = UiUtils.createProgressDialog(this);
        RxHttpUtils.createApi(ApiService.class)
                .getAccountSafe()
                .compose(LoadingTransformer.forDialog(dialog))
                .subscribe(new LoadingObserver<BaseBean<AccountSafeBean>>(this,dialog) {
                    @Override
                    protected void handleData(BaseBean<AccountSafeBean> accountSafeBean) {
                        if (accountSafeBean.success()){
                            getBinding().setAccountSafeBean(accountSafeBean.getData());
                        }
                    }

                    // Passes the error to LoadingObserver's own handling and leaves the binding
                    // untouched.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public String getTitleText() {
        return getString(R.string.account_safe);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);


    }

    /**
     * This page uses no binding presenter, and its clicks are handled in onClick below.
     */
    @Override
    protected BaseBindingPresenter createBindingHandler() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    /**
     * No page code is reported for this page.
     */
    @Override
    public String getCurrentPageCode() {
        return null;
    }

    /**
     * Returns null when params or its element id is empty, or when the page is finishing.
     * Otherwise "pv" becomes a view record and any other id becomes a tap record, both under
     * account_security. For example, StatisticParams("binding_phone") yields ("account_security",
     * "binding_phone", "tap").
     */
    @Override
    public StatisticInfo getStatisticInfo(StatisticParams params) {
        if (ObjectUtils.isEmpty(params) || ObjectUtils.isEmpty(params.elementId) || isFinishing()) {
            return null;
        }

        StatisticInfo info = BaseInfoFactory.createBaseInfo(this);
        final String elementId = params.elementId;
        if (TextUtils.isEmpty(elementId)) {
            return null;
        }

        if ("pv".equals(elementId)) {
            info.setCommonParams("account_security", elementId, "view");
            return info;
        }

        return info.setCommonParams("account_security", elementId, "tap");
    }

    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both targets get the phone under the extra key "phoneNumber".
        // ChangeBindingPhoneOldActivity reads it back by that same key, so the key must stay in
        // step. Until the account info has come, neither row opens anything.
        if (getBinding().getAccountSafeBean() == null) {
            return;
        }
        switch (view.getId()){
            case R.id.modify_phone_layout:
                // Records the tap on binding_phone, then opens the old-phone verification step
                // that begins the phone change.
                aspectOnView(new StatisticParams("binding_phone"));//绑定手机
                ARouter.getInstance()
                        .build("/user/bindOldPhoneActivity")
                        .withString("phoneNumber",getBinding().getAccountSafeBean().getPhone())
                        .navigation();
                break;
            case R.id.modify_pwd_tv:
                // The password route gets the same phone extra as the phone route.
                aspectOnView(new StatisticParams("change_password"));//修改密码
                ARouter.getInstance()
                        .build("/user/ModifyPasswordActivity")
                        .withString("phoneNumber",getBinding().getAccountSafeBean().getPhone())
                        .navigation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page view is recorded once per creation, while the reload in onResume runs on every
        // return.
        aspectOnView(new StatisticParams("pv"));//页面曝光

    }

    /**
     * 每次回到页面时重新加载账号信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The bean is refreshed from the server on each return, so changes made on later screens
        // show here without reopening the page.
        loadAccountSafe();
    }
}
