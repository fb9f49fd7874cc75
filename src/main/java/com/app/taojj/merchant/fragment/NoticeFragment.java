/*
 * Shows a refreshable notice list, filled by NoticeListPresenter, and builds statistics for
 * opening a message and for page views.
 */
package com.app.taojj.merchant.fragment;

import android.text.TextUtils;

import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.base.BaseBindingFragment;
import com.app.taojj.merchant.databinding.RefreshRecyclerBinding;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.handlers.NoticeListPresenter;
import com.app.taojj.merchant.util.ObjectUtils;
import com.huanshou.taojj.merchant.R;

public class NoticeFragment extends BaseBindingFragment<RefreshRecyclerBinding> {

  /**
   * Recognises only "view", recorded as a tap on page "message", and "pv", recorded as a view of
   * page "important_message". Either way the data must be a String, which becomes messageId. Any
   * other id, non-String data, empty params or a detached fragment yields null.
   */
  @Override
  public StatisticInfo getStatisticInfo(StatisticParams statisticParams) {
    if (!ObjectUtils.isEmpty(statisticParams) && !ObjectUtils.isEmpty(statisticParams.elementId)
        && !isDetached()) {
      StatisticInfo info = BaseInfoFactory.createBaseInfo(getActivity());
      String elementId = statisticParams.elementId;
      if (TextUtils.isEmpty(elementId)) {
        return null;
      }
      if ("view".equals(elementId) && statisticParams.data instanceof String) {
        info.setCommonParams("message", elementId, "tap");
        info.messageId = statisticParams.data.toString();
      } else if ("pv".equals(elementId) && statisticParams.data instanceof String) {
        info.setCommonParams("important_message", elementId, "view");
        info.messageId = statisticParams.data.toString();
      } else {
        return null;
      }
      return info;
    }
    return null;
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_notice;
  }

  @Override public BaseBindingPresenter createBindingHandler() {
    return createPresenter();
  }

  /**
   * Builds a new presenter from the current binding on every call.
   */
  public NoticeListPresenter createPresenter() {
    return new NoticeListPresenter(this, getBinding());
  }
}
