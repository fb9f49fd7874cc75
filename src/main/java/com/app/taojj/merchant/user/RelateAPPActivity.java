/*
 * Shows the app's version name and, on request, asks the server for update info for that version.
 * An UpdateVersionDialog is shown when an update comes back, and a toast otherwise.
 */
package com.app.taojj.merchant.user;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.RxHttpUtils;
import com.allen.library.util.ToastUtils;
import com.app.taojj.merchant.base.BaseBindingActivity;
import com.app.taojj.merchant.databinding.VersionBinding;
import com.app.taojj.merchant.dialog.UpdateVersionDialog;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.UpdateVersionBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.ObjectUtils;
import com.huanshou.taojj.merchant.R;

@Route(path = "/user/RelateActivity")
public class RelateAPPActivity extends BaseBindingActivity<VersionBinding> {
    private void checkUpdate() {
        // The current version name is the request parameter; handleData forwards the response to
        // handleBean.
        RxHttpUtils.createApi(ApiService.class)
                .getVersionInfo(AppUtils.getVersionName(this))
                .compose(LoadingTransformer.applySchedulers())
                .subscribe(new LoadingObserver<BaseBean<UpdateVersionBean>>(this) {
                    protected void handleBean(BaseBean<UpdateVersionBean> data) {
                        // A failed response and a success with empty data both end in the toast of
                        // the else branch.
                        if (data.success() && ObjectUtils.isNotEmpty(data.getData())) {
                            UpdateVersionDialog updateVersionDialog = UpdateVersionDialog.newInstance(data.getData(), getSupportFragmentManager());
                            // For type "1" the cancel button is hidden before the dialog is shown.
                            // Other types keep it.
                            if ("1".equals(data.getData()
                                              .getType())) {
                                updateVersionDialog.hideCancelButton();
                            }
                            updateVersionDialog.show();
                        } else {
                            ToastUtils.showShort("\u5f53\u524d\u7248\u672c\u4e3a\u6700\u65b0\u7248\u672c");
                        }
                    }

                    @Override
                    protected void handleData(BaseBean<UpdateVersionBean> data) {
                        handleBean(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public String getTitleText() {
        return getString(R.string.relate_app);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // version_v is formatted with the same version name that checkUpdate sends.
        getBinding().versionNameText.setText(
                String.format(getString(R.string.version_v),
                        AppUtils.getVersionName(this)
                ));
    }

    @Override
    protected BaseBindingPresenter<VersionBinding> createBindingHandler() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relate;
    }

    @Override
    public String getCurrentPageCode() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.update_version) {
            // Each tap on update_version starts a fresh check.
            checkUpdate();

        }
    }

}
