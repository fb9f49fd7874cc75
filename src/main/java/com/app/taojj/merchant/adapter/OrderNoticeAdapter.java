/*
 * Binds each order-notice row's layout to its OrderNoticeBean through data binding, with no other
 * view logic.
 */
package com.app.taojj.merchant.adapter;

import android.databinding.DataBindingUtil;

import com.app.taojj.merchant.adapter.base.BaseRecyclerAdapter;
import com.app.taojj.merchant.adapter.base.BaseViewHolder;
import com.app.taojj.merchant.databinding.OrderNoticeBinding;
import com.app.taojj.merchant.model.OrderNoticeBean;
import com.huanshou.taojj.merchant.R;

import java.util.List;

public class OrderNoticeAdapter extends BaseRecyclerAdapter<OrderNoticeBean, BaseViewHolder> {
    public OrderNoticeAdapter(List<OrderNoticeBean> data) {
        super(R.layout.item_order_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderNoticeBean item) {
        // bind returns the row's binding and reuses the one already attached when the view is
        // recycled. executePendingBindings then applies the bean at once.
        OrderNoticeBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.setOrderNotice(item);
        binding.executePendingBindings();
    }
}
