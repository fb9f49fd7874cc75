/*
 * Shows the message tab from the fragment_message layout, with its content driven by
 * MessageTabPresenter. When data is set up, it sizes the title background and shows or hides a
 * push-permission prompt, based on a saved flag and whether notifications are enabled. The
 * prompt's two buttons either open the permission settings or dismiss the prompt and store the
 * flag. Red points are reloaded from the view model whenever the fragment resumes or is shown
 * again. Statistics are built only for tab changes.
 */
package com.app.taojj.merchant.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.base.BaseBindingFragment;
import com.app.taojj.merchant.databinding.ViewPagerBinding;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.handlers.MessageTabPresenter;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.PermissionPageUtils;
import com.app.taojj.merchant.util.UiUtils;
import com.app.taojj.merchant.util.UserPrefs;
import com.huanshou.taojj.merchant.R;

@Route(path = "/message/messageFragment")
public class MessageFragment extends BaseBindingFragment<ViewPagerBinding> {

  /**
   * Taken from the title background in adjustNoticeBarHeight and reused by the push_close branch
   * of onClick, so that branch relies on initData having run first.
   */
  private ViewGroup.LayoutParams layoutParams;

  @Override protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    adjustNoticeBarHeight();
  }

  /**
   * 调整 通知栏高度
   */
  private void adjustNoticeBarHeight() {
    boolean isOpen = UserPrefs.isOpenPushLayout(context, false);
    layoutParams = getBinding().titleBg.getLayoutParams();
    // The prompt is hidden when the user dismissed it earlier (the flag set by push_close) or
    // notifications are already on, giving a 90dp title background; otherwise it is shown at
    // 120dp.
    if (isOpen || PermissionPageUtils.areNotificationsEnabled()) {
      layoutParams.height = UiUtils.dpToPx(90f);
      getBinding().pushNotify.pushDetailLayout.setVisibility(View.GONE);
    } else {
      layoutParams.height = UiUtils.dpToPx(120f);
      getBinding().pushNotify.pushDetailLayout.setVisibility(View.VISIBLE);
    }
    // Setting the params back applies the changed height; changing the field alone does not
    // request a new layout.
    getBinding().titleBg.setLayoutParams(layoutParams);
  }

  @Override
  public StatisticInfo getStatisticInfo(StatisticParams statisticParams) {
    // Returns null unless the params and element id are non-empty and the fragment is attached.
    if (!ObjectUtils.isEmpty(statisticParams) && !ObjectUtils.isEmpty(statisticParams.elementId)
        && !isDetached()) {
      StatisticInfo info = BaseInfoFactory.createBaseInfo(getActivity());
      String elementId = statisticParams.elementId;
      if (TextUtils.isEmpty(elementId)) {
        return null;
      }
      // Only a tab change carrying an Integer index is recorded; any other element id falls
      // through to null.
      if ("tab_change".equals(elementId) && statisticParams.data instanceof Integer) {
        info.setCommonParams("message", elementId, "tap");
        // Tab names are one-based: a data value of 0 is reported as "1".
        info.tabName = String.valueOf( ((int)statisticParams.data)+1);
        return info;
      }
    }
    return null;
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_message;
  }

  @Override public BaseBindingPresenter createBindingHandler() {
    return new MessageTabPresenter(this, getBinding());
  }

  @Override public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.open_push_tv:
        PermissionPageUtils.openPermissionPage(context);
        break;
      case R.id.push_close:
        // With the flag stored, later calls to adjustNoticeBarHeight keep the prompt hidden.
        UserPrefs.setOpenPushLayout(context, true);
        getBinding().pushNotify.pushDetailLayout.setVisibility(View.GONE);
        // After a dismissal the height becomes 105dp, which differs from the 90dp set in
        // adjustNoticeBarHeight.
        layoutParams.height = UiUtils.dpToPx(105f);
        getBinding().titleBg.setLayoutParams(layoutParams);
        break;
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      getBinding().getViewModel().loadRedPoints();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Both binding and view model are checked before red points are loaded.
    if(getBinding()!=null && getBinding().getViewModel()!=null){
      getBinding().getViewModel().loadRedPoints();
    }
  }
}
