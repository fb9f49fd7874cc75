/*
 * Shows a list of store notices in which the merchant can agree to or refuse a request, and for
 * notices with price details can expand a per-spec list of current and requested prices. convert
 * binds each notice through data binding and then calls updateStatusViews, which picks buttons,
 * labels and the arrow from the notice's style, isAgree and showDetail values. Each tap calls
 * ApiService behind a progress dialog. On success it changes the notice bean in place and calls
 * notifyItemChanged, so the row is bound again through convert. Every tap also reports a statistic
 * through trackView, which passes a ViewTraceClosure to ViewAspect.
 */
package com.app.taojj.merchant.adapter;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.galnovel.statistics.aop.annotation.ViewTrace;
import com.galnovel.statistics.aop.aspect.ViewAspect;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.taojj.merchant.adapter.base.BaseRecyclerAdapter;
import com.app.taojj.merchant.adapter.base.BaseViewHolder;
import com.app.taojj.merchant.databinding.StoreNoticeBinding;
import com.app.taojj.merchant.dialog.TipDialog;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.GoodsNewPriceBean;
import com.app.taojj.merchant.model.StoreNoticeBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.UiUtils;
import com.huanshou.taojj.merchant.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class StoreNoticeAdapter extends BaseRecyclerAdapter<StoreNoticeBean, BaseViewHolder> {
    /**
     * Built once by the static initializer before any instance exists; trackView reads it on every
     * call, so it must not be null.
     */
    private static JoinPoint.StaticPart traceStaticPart;
    /**
     * Holds the binding of the row most recently passed to convert; updateStatusViews reads it, so
     * it only refers to the right row when called from within that same convert call.
     */
    private StoreNoticeBinding binding;

    static {
        initStaticParts();
    }

    /**
     * Every row inflates item_store_notice; the base adapter keeps this list as its data and
     * substitutes an empty list for null.
     */
    public StoreNoticeAdapter(List<StoreNoticeBean> data) {
        super(R.layout.item_store_notice, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StoreNoticeBean item) {
        binding = DataBindingUtil.bind(helper.itemView);
        if (ObjectUtils.isNotEmpty(binding)) {
            binding.setStoreNotice(item);
            // Applies the bound notice to the views now rather than on a later frame, before
            // updateStatusViews changes the same views below.
            binding.executePendingBindings();
            //设置状态相关的UI
            updateStatusViews(item);
            //开启新价格展示
            binding.showNewPriceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only notices with detail toggle: the first tap fetches the new prices and
                    // expands, and the next tap collapses locally without a request. The statistic
                    // below is sent on every tap, with or without detail.
                    if (item.hasDetail()) {
                        if (!item.isShowDetail()) {
                            TipDialog dialog = UiUtils.createProgressDialog(context);
                            RxHttpUtils.createApi(ApiService.class)
                                    .getGoodsNewPrice(item.getResourceId())
                                    .compose(LoadingTransformer.forDialog(dialog))
                                    .subscribe(new LoadingObserver<BaseBean<GoodsNewPriceBean>>(context, dialog) {
                                        @Override
                                        protected void handleData(BaseBean<GoodsNewPriceBean> response) {
                                            if (response.success()) {
                                                GoodsNewPriceBean bean = response.getData();
                                                // The formatted text is stored on the bean, so a
                                                // later rebind of the same notice shows it without
                                                // fetching again; notifyItemChanged uses the
                                                // holder's current position at response time, not
                                                // the position it had at tap time.
                                                String priceDetail = formatSpecials(bean);
                                                item.setShowDetail(true);
                                                item.setPriceDetail(priceDetail);
                                                StoreNoticeAdapter.this.notifyItemChanged(helper.getAdapterPosition());
                                            }
                                        }
                                    });
                        } else {
                            // Collapsing only clears the flag; priceDetail keeps its old text, and
                            // the next expand fetches it again.
                            item.setShowDetail(false);
                            notifyItemChanged(helper.getAdapterPosition());
                        }
                    }
                    trackView(new StatisticParams(context, "price_view", null, item.getMessageId()));
                }
            });
            //同意，不同意
            binding.refuseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "0" is a refusal; on success requestAgreement turns it into isAgree
                    // "2", while type "1" below becomes isAgree "1".
                    requestAgreement(helper, "0", item);
                    trackView(new StatisticParams(context, "refuse", null, item.getMessageId()));
                }
            });
            binding.agreePriceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestAgreement(helper, "1", item);
                    trackView(new StatisticParams(context, "agree", null, item.getMessageId()));
                }
            });
        }
    }

    //格式化
    private String formatSpecials(GoodsNewPriceBean bean) {
        // Null or empty spec lists give "". Each spec becomes one line, and lines are joined with
        // "\n", so two specs give two lines with no trailing newline, each reading attrOne+value,
        // two spaces, attrTwo+value, then the current price and the requested price, each followed
        // by the yuan unit.
        if (bean != null && ObjectUtils.isNotEmpty(bean.getSpecList())) {
            StringBuilder desc = new StringBuilder();
            for (GoodsNewPriceBean.Specials specials : bean.getSpecList()) {
                if (desc.length() > 0) {
                    desc.append("\n");
                }
                desc.append(specials.getAttrOne());
                desc.append(specials.getAttrOneValue());
                desc.append("  " + specials.getAttrTwo());
                desc.append(specials.getAttrTwoValue());
                desc.append("  当前价格：");
                desc.append(specials.getPrice());
                desc.append("元");
                desc.append("  要求价格：");
                desc.append(specials.getNewPrice());
                desc.append("元");
            }
            return desc.toString();
        }
        return "";
    }

    /**
     * Builds a join point for this call and hands a ViewTraceClosure holding {adapter, params,
     * joinPoint} to ViewAspect.weaveJoinPoint. ViewTraceClosure.run reads those three slots by
     * position, so their order here must match.
     */
    @ViewTrace
    private void trackView(final StatisticParams params) {
        JoinPoint joinPoint = Factory.makeJP(traceStaticPart, this, this, params);
        ViewAspect aspect = ViewAspect.aspectOf();
        Object[] state = {this, params, joinPoint};
        aspect.weaveJoinPoint(new ViewTraceClosure(state).linkClosureAndJoinPoint(69648));
    }

    // Body of the traced method; the tracking itself is done by ViewAspect
    static final void trackStatistics(StoreNoticeAdapter adapter, StatisticParams params, JoinPoint joinPoint) {}

    /**
     * Builds the static join point part that trackView passes to every join point it makes; the
     * modifier string "2" is the value of Modifier.PRIVATE.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("StoreNoticeAdapter.java", StoreNoticeAdapter.class);
        traceStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "aspectOnTab", "com.app.taojj.merchant.adapter.StoreNoticeAdapter",
                        "com.galnovel.statistics.bean.StatisticParams", "params", "", "void"), 161);
    }

    /**
     * 是否同意
     */
    private void requestAgreement(BaseViewHolder helper, final String type, final StoreNoticeBean notice) {
        // Each call creates its own progress dialog, so two quick taps make two dialogs and two
        // requests.
        TipDialog dialog = UiUtils.createProgressDialog(context);
        RxHttpUtils.createApi(ApiService.class)
                .consentPrice(type, notice.getResourceId(), notice.getMessageId())
                .compose(LoadingTransformer.forDialog(dialog))
                .subscribe(new LoadingObserver<BaseBean<String>>(context, dialog) {
                    @Override
                    protected void handleData(BaseBean<String> response) {
                        if (response.success()) {
                            // Sub-code "-1" moves the notice to style "3", shown as expired. Any
                            // other successful sub-code gives style "2", with isAgree taken from
                            // the type. Example: an agree tap (type "1") with sub-code "0" gives
                            // style "2" and isAgree "1", so refusedBtn shows the agreed label.
                            if ("-1".equals(response.getSubCode())) {
                                notice.setStyle("3");
                            } else {
                                notice.setStyle("2");
                                if ("0".equals(type)) {
                                    notice.setIsAgree("2");
                                }
                                if ("1".equals(type)) {
                                    notice.setIsAgree("1");
                                }
                            }
                            // The detail is collapsed after any successful answer, because style
                            // "2" and "3" rows hide the price layout.
                            notice.setShowDetail(false);
                            StoreNoticeAdapter.this.notifyItemChanged(helper.getAdapterPosition());
                        } else {
                            // On failure only the server message is toasted; the notice is left
                            // unchanged, so the agree and refuse buttons stay visible.
                            com.allen.library.util.ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Style "1" shows agree and refuse; every other style shows only refusedBtn as a status label.
     * Its text is set for style "2" with isAgree "1" or "2" and for style "3"; for any other case
     * the text is not set here.
     */
    private void updateStatusViews(StoreNoticeBean notice) {
        //未处理
        binding.agreePriceBtn.setVisibility("1".equals(notice.getStyle()) ? View.VISIBLE : View.GONE);
        binding.refuseBtn.setVisibility("1".equals(notice.getStyle()) ? View.VISIBLE : View.GONE);
        binding.refusedBtn.setVisibility(!"1".equals(notice.getStyle()) ? View.VISIBLE : View.GONE);

        if ("1".equals(notice.getStyle())) {
            if (notice.hasDetail()) {
                binding.agreePriceBtn.setText("同意新价格");
                binding.showNewPriceLayout.setVisibility(View.VISIBLE);
            } else {
                binding.agreePriceBtn.setText("同意");
                binding.showNewPriceLayout.setVisibility(View.GONE);
            }
        } else if ("2".equals(notice.getStyle())) {
            // The agreed label depends on hasDetail: with details it names the new price as well.
            if (notice.hasDetail() && "1".equals(notice.getIsAgree())) {
                binding.refusedBtn.setText("已同意新价格，已上资源位");
            } else if (!notice.hasDetail() && "1".equals(notice.getIsAgree())) {
                binding.refusedBtn.setText("已同意，已上资源位");
            }
            if ("2".equals(notice.getIsAgree())) {
                binding.refusedBtn.setText("已拒绝");
            }
            binding.showNewPriceLayout.setVisibility(View.GONE);
        } else if ("3".equals(notice.getStyle())) {
            binding.refusedBtn.setText("已失效");
            binding.showNewPriceLayout.setVisibility(View.GONE);
        }
        //三角箭头
        binding.arrowIv.setImageResource(notice.isShowDetail() ? R.drawable.price_up : R.drawable.price_arrow);
    }
}
