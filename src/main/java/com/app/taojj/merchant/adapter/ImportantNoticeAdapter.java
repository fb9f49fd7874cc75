/*
 * Binds each important-notice row's layout to its ImportantNoticeBean through data binding, with
 * no other view logic.
 */
package com.app.taojj.merchant.adapter;

import android.databinding.DataBindingUtil;

import com.app.taojj.merchant.adapter.base.BaseRecyclerAdapter;
import com.app.taojj.merchant.adapter.base.BaseViewHolder;
import com.app.taojj.merchant.databinding.ImportantNoticeBinding;
import com.app.taojj.merchant.model.ImportantNoticeBean;
import com.huanshou.taojj.merchant.R;

import java.util.List;

public class ImportantNoticeAdapter extends BaseRecyclerAdapter<ImportantNoticeBean, BaseViewHolder> {
    public ImportantNoticeAdapter(List<ImportantNoticeBean> data) {
        super(R.layout.item_important_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImportantNoticeBean item) {
        ImportantNoticeBinding binding = DataBindingUtil.bind(helper.itemView);
        // executePendingBindings applies the new bean at once rather than on the next frame, so a
        // reused row is drawn with the new values. A null binding leaves the row untouched.
        if (binding != null) {
            binding.setImportantNotice(item);
            binding.executePendingBindings();
        }
    }
}
