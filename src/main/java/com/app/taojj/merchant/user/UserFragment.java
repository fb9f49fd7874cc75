/*
 * Mine tab fragment whose user data is loaded by UserInfoPresenter and reloaded on every onResume,
 * so it reflects changes made on the screens it opens. Taps open account funds in a web view, shop
 * switching, settings or shop details. Each reports an event on page mine before navigating.
 */
package com.app.taojj.merchant.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.base.BaseBindingFragment;
import com.app.taojj.merchant.databinding.UserInfoBaseBinding;
import com.app.taojj.merchant.handlers.UserInfoPresenter;
import com.app.taojj.merchant.util.ObjectUtils;
import com.huanshou.taojj.merchant.R;

/** 用户信息 */
@Route(path = "/user/userFragment")
public class UserFragment extends BaseBindingFragment<UserInfoBaseBinding> {

  @Override
  public int getLayoutId() {
    return R.layout.fragment_user;
  }

  @Override public com.app.taojj.merchant.handlers.BaseBindingPresenter createBindingHandler() {
    return new UserInfoPresenter(getBinding());
  }

  @Override
  public void onResume() {
    super.onResume();
    // The reload is skipped when the binding or its handler is null; otherwise user info is
    // fetched again each time the fragment resumes.
    if (getBinding() != null && getBinding().getHandler() != null) {
      getBinding().getHandler().loadUserInfo();
    }
  }
  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.account_asset_tv:
        // Until user info has loaded there is no funds URL, so the tap is ignored and no event is
        // reported.
        if (getBinding().getUserInfo() == null) {
          return;
        }
        aspectOnView(new StatisticParams("account_funds"));
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/webViewActivity")
            .withString("h5_url",
                getBinding().getUserInfo().getUrlAccount())
            .navigation();
        break;
      case R.id.switch_store_tv:
        aspectOnView(new StatisticParams("switch_shop"));
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/SwitchAccountActivity").navigation();
        break;
      case R.id.setting_tv:
        aspectOnView(new StatisticParams("set"));
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/SettingActivity").navigation();
        break;
      case R.id.top_iv:
        aspectOnView(new StatisticParams("store_information"));
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/shop/shopDetailActivity").navigation();
        break;
      default:
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public StatisticInfo getStatisticInfo(StatisticParams p) {
    // This checks isDetached rather than isFinishing, and the info is built from the host
    // activity.
    if (ObjectUtils.isEmpty(p) || ObjectUtils.isEmpty(p.elementId) || isDetached()) {
      return null;
    }
    StatisticInfo info = BaseInfoFactory.createBaseInfo(getActivity());
    String elementId = p.elementId;
    if (TextUtils.isEmpty(elementId)) {
      return null;
    }
    // Every element is a view when it is pv and a tap otherwise, all under page mine.
    info.setCommonParams("mine", elementId,
        "pv".equals(elementId) ? "view" : "tap");
    return info;
  }
}
