/*
 * Shows a refreshable list in the shared fragment_notice layout, filled by a StoreNoticePresenter
 * built from the binding, with no statistics or click handling of its own.
 */
package com.app.taojj.merchant.fragment;

import com.app.taojj.merchant.base.BaseBindingFragment;
import com.app.taojj.merchant.databinding.RefreshRecyclerBinding;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.handlers.StoreNoticePresenter;
import com.huanshou.taojj.merchant.R;

public class OrderNoticeFragment extends BaseBindingFragment<RefreshRecyclerBinding> {

  @Override public int getLayoutId() {
    return R.layout.fragment_notice;
  }

  @Override public BaseBindingPresenter createBindingHandler() {
    return new StoreNoticePresenter(getBinding());
  }
}
