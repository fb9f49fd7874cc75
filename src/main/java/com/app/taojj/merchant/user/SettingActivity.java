/*
 * Settings screen that shows the app version and leads to account security, about and a two-step
 * sign-out. The exit button opens a dialog. One choice opens login with exit set to "1" and keeps
 * the current session; the other, continuing, opens a confirmation dialog. Confirming clears the
 * stored token and login flag, finishes all activities and opens login with exit set to "2". Every
 * tap and the page view are reported through getStatisticInfo.
 */
package com.app.taojj.merchant.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.base.BaseApplication;
import com.app.taojj.merchant.base.BaseBindingActivity;
import com.app.taojj.merchant.databinding.SettingBaseBinding;
import com.app.taojj.merchant.dialog.CommonPopDialog;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.util.ActivityStackManager;
import com.app.taojj.merchant.util.AppUtils;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.UserPrefs;
import com.huanshou.taojj.merchant.R;

/**
 * 设置页
 */

@Route(path = "/user/SettingActivity")
public class SettingActivity extends BaseBindingActivity<SettingBaseBinding> {

  @Override
  public String getTitleText() {
    return getString(R.string.setting);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // The version name is formatted into the version_code string resource.
    getBinding().versionTv.setText(String.format(getString(R.string.version_code),
        AppUtils.getVersionName(this)));
  }

  @Override
  protected BaseBindingPresenter createBindingHandler() {
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting;
  }

  /**
   * 退出账号对话框：继续退出或添加账号
   */
  private void showExitAccountDialog() {
    CommonPopDialog.newInstance(getSupportFragmentManager())
        .hideConfirm()
        .setContentText(getString(R.string.exit_account_dialog))
        .setSecondaryText("继续退出")
        .setTitleText("添加账号")
        .setCancelListener(view -> showExitConfirmDialog())
        .setConfirmListener(
            view -> {
              aspectOnView(new StatisticParams("add"));
              com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/loginActivity")
                  .withString("exit", "1")
                  .navigation();
            })
        .show();
  }

  /**
   * 显示退出确认对话框
   */
  private void showExitConfirmDialog() {
    CommonPopDialog.newInstance(getSupportFragmentManager())
        .hideConfirm()
        .setContentText(getString(R.string.ensure_exit))
        .setTitleText("确认退出")
        .setConfirmListener(
            view -> {
              aspectOnView(new StatisticParams("yes"));
              //清理用户登录状态
              UserPrefs.setLoginUpdate(this, false);
              UserPrefs.setToken(this, "");
              BaseApplication.getInstance().setToken("");
              ActivityStackManager.getInstance().finishAllActivities();
              com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/loginActivity")
                  .withString("exit", "2")
                  .navigation();
            })
        .show();
  }

  @Override
  public String getCurrentPageCode() {
    return null;
  }

  @Override
  public StatisticInfo getStatisticInfo(StatisticParams p) {
    if (ObjectUtils.isEmpty(p) || ObjectUtils.isEmpty(p.elementId) || isFinishing()) {
      return null;
    }
    StatisticInfo info = BaseInfoFactory.createBaseInfo(this);
    String elementId = p.elementId;
    if (TextUtils.isEmpty(elementId)) {
      return null;
    }
    // pv is a view of page set, add and yes are taps on exit_account and continue_exit, and every
    // other id is a tap on set, which covers account_security, about and exit_account sent from
    // onClick.
    if ("pv".equals(elementId)) {
      info.setCommonParams("set", elementId, "view");
      return info;
    } else if ("add".equals(elementId)) {
      return info.setCommonParams("exit_account", elementId, "tap");
    } else if ("yes".equals(elementId)) {
      return info.setCommonParams("continue_exit", elementId, "tap");
    } else {
      info.setCommonParams("set", elementId, "tap");
      return info;
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    // Only the two navigation cases assign params; exit_btn reports its own event and returns, and
    // unknown ids return, so the final report never sees it unassigned.
    StatisticParams params;
    switch (v.getId()) {
      case R.id.account_safe_tv:
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/AccountSafeActivity").navigation();
        params = new StatisticParams("account_security");
        break;
      case R.id.relate_tv:
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/RelateActivity").navigation();
        params = new StatisticParams("about");
        break;
      case R.id.exit_btn:
        aspectOnView(new StatisticParams("exit_account"));
        showExitAccountDialog();
        return;
      default:
        return;
    }
    aspectOnView(params);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    aspectOnView(new StatisticParams("pv"));
  }
}
