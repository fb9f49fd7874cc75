/*
 * Shop switching screen whose list is driven by AccountSwitchPresenter, with a title-bar action
 * that toggles managing mode. Entering that mode reports a management tap, turns on delete mode
 * and selection markers in the list view model, and sets the title text to 完成. Tapping again
 * reverses all three without reporting. Page views and taps are reported under cutover_shop.
 */
package com.app.taojj.merchant.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.base.BaseBindingActivity;
import com.app.taojj.merchant.databinding.RecycleBaseBinding;
import com.app.taojj.merchant.handlers.AccountSwitchPresenter;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.util.ObjectUtils;
import com.huanshou.taojj.merchant.R;

@Route(path = "/user/SwitchAccountActivity")
public class SwitchAccountActivity extends BaseBindingActivity<RecycleBaseBinding> {
  /**
   * False on open, so the first tap enters managing mode.
   */
  private boolean managing;

  @Override
  public String getTitleText() {
    return "切换店铺";
  }

  @Override
  protected BaseBindingPresenter createBindingHandler() {
    return new AccountSwitchPresenter(getBinding());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_switch_account;
  }

  @Override
  public String getDescription() {
    return "管理";
  }


  @Override
  public String getCurrentPageCode() {
    return null;
  }

  @Override public StatisticInfo getStatisticInfo(StatisticParams p) {
    if (ObjectUtils.isEmpty(p) || ObjectUtils.isEmpty(p.elementId) || isFinishing()) {
      return null;
    }
    StatisticInfo info = BaseInfoFactory.createBaseInfo(this);
    String elementId = p.elementId;
    if (TextUtils.isEmpty(elementId)) {
      return null;
    }
    if ("pv".equals(elementId)) {
      info.setCommonParams("cutover_shop", elementId, "view");
      return info;
    }
    // Every id other than pv counts as a tap on this page.
    return info.setCommonParams("cutover_shop", elementId, "tap");
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.text_action:
        // Only entering managing mode is reported; leaving it is not.
        if (!managing) {
          aspectOnView(new StatisticParams("management"));
        }
        managing = !managing;
        getBinding().getListViewModel().setDeleteMode(managing);
        getBinding().titleBar.titleView.setText(managing ? "完成" : "管理");
        getBinding().getListViewModel().setSelectVisible(managing);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    aspectOnView(new StatisticParams("pv"));
  }
}
