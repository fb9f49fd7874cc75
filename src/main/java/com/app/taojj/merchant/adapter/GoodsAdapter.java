/*
 * Shows goods as rows of one rounded white card, each bound to a GoodsItemBean through data
 * binding. The share icon shows only when shareChannel is "1". Tapping it starts a Platform.WEIXIN
 * image share with the item's link, name and picture, then reports a share tap through
 * LogReporter. Each row's corners and padding are picked by its position.
 */
package com.app.taojj.merchant.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

import com.galnovel.statistics.bean.StatisticInfo;
import com.app.logreport.LogReporter;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.actions.ShareCallback;
import com.app.taojj.merchant.adapter.base.BaseRecyclerAdapter;
import com.app.taojj.merchant.adapter.base.BaseViewHolder;
import com.app.taojj.merchant.databinding.GoodsItemBaseBinding;
import com.app.taojj.merchant.model.GoodsItemBean;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.UiUtils;
import com.huanshou.taojj.merchant.R;
import com.sdk.socialize.ShareBuilder;
import com.sdk.socialize.content.ImageContent;
import com.sdk.socialize.content.ShareImage;
import com.sdk.socialize.platform.Platform;

import java.util.List;

public class GoodsAdapter extends BaseRecyclerAdapter<GoodsItemBean, BaseViewHolder> {
    /**
     * Set at construction; only the value "1" makes share icons visible.
     */
    private String shareChannel;
    private float cornerRadius;

    public GoodsAdapter(List<GoodsItemBean> data, String shareChannel) {
        super(R.layout.item_goods_info, data);
        this.shareChannel = shareChannel;
        // Corner radius: 6dp, converted to pixels once.
        cornerRadius = UiUtils.dpToPx(6.0F);
    }

    /**
     * Only records the share tap; the share itself is started by the click listener in convert.
     * Empty items are skipped, so no record is sent for them.
     */
    private void shareGoods(GoodsItemBean item) {
        if (ObjectUtils.isEmpty(item)) {
            return;
        }
        StatisticInfo statisticInfo = BaseInfoFactory.createBaseInfo(context);
        statisticInfo.setCommonParams("goods_information", "share", "tap");
        statisticInfo.source = "1";
        statisticInfo.goodsId = item.getGoodsId();
        LogReporter.report(statisticInfo);

    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItemBean item) {
        GoodsItemBaseBinding binding = DataBindingUtil.bind(helper.itemView);
        if (binding != null) {
            binding.goodsShareIv.setVisibility("1".equals(shareChannel) ? View.VISIBLE : View.GONE);
            binding.setGoodsItem(item);
            binding.executePendingBindings();

            // A reused row first gets back the layout's bare background and 10dp padding.
            helper.itemView.setBackground(null);
            helper.itemView.setPadding(UiUtils.dpToPx(10.0F), UiUtils.dpToPx(10.0F), UiUtils.dpToPx(10.0F), UiUtils.dpToPx(10.0F));
            // Only the first and last positions get custom shapes; middle rows keep the bare
            // background and 10dp padding set above. With a single item, position 0 takes only
            // this first branch, so it gets top corners and 10dp padding.
            if (helper.getAdapterPosition() == 0) {
                View view = helper.itemView;
                float[] outerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0F, 0.0F, 0.0F, 0.0F};
                RoundRectShape shape = new RoundRectShape(outerRadii, null, null);
                ShapeDrawable drawable = new ShapeDrawable(shape);
                drawable.getPaint().setColor(Color.WHITE);
                drawable.getPaint().setStyle(Paint.Style.FILL);
                view.setBackground(drawable);

            } else if (helper.getAdapterPosition() == getData().size() - 1) {
                View view = helper.itemView;
                float[] outerRadii = new float[]{0.0F, 0.0F, 0.0F, 0.0F, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
                RoundRectShape shape = new RoundRectShape(outerRadii, null, null);
                ShapeDrawable drawable = new ShapeDrawable(shape);
                drawable.getPaint().setColor(Color.WHITE);
                drawable.getPaint().setStyle(Paint.Style.FILL);
                view.setBackground(drawable);
                view.setPadding(UiUtils.dpToPx(10.0F), UiUtils.dpToPx(10.0F), UiUtils.dpToPx(6.0F), UiUtils.dpToPx(15.0F));
            }

            // The listener is set on every bind, so a reused row shares the item it now shows. The
            // context is cast to Activity, so the adapter's context must be an Activity.
            binding.goodsShareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShareBuilder((Activity) context)
                            .setPlatform(Platform.WEIXIN)
                            .setImage(new ShareImage(item.getShareLink(), "gh_xxxxxxxxxxxx", item.getShareLink(), true, 0, item.getGoodsName(), item.getGoodsName(), new ImageContent(context, item.getImg())))
                            .setListener(new ShareCallback(Platform.WEIXIN.name()))
                            .share();
                    shareGoods(item);

                }
            });
        }
    }
}
