/*
 * Shows stored accounts as rows of one rounded white card, and lets a row's delete icon remove an
 * account after a confirmation dialog. Each row binds an AccountModel through data binding, takes
 * its card corners and divider from its position, and shows the delete icon per item. A removal
 * goes through the same list reference the adapter was built with and deletes the record through
 * Sugar ORM. What happens next depends on whether the removed account is the selected one.
 */
package com.app.taojj.merchant.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.app.taojj.merchant.adapter.base.BaseRecyclerAdapter;
import com.app.taojj.merchant.adapter.base.BaseViewHolder;
import com.app.taojj.merchant.base.BaseApplication;
import com.app.taojj.merchant.databinding.AccountBinding;
import com.app.taojj.merchant.dialog.CommonPopDialog;
import com.app.taojj.merchant.model.AccountModel;
import com.app.taojj.merchant.util.ActivityStackManager;
import com.app.taojj.merchant.util.UiUtils;
import com.app.taojj.merchant.util.UserPrefs;
import com.huanshou.taojj.merchant.R;

import java.util.List;

public class AccountAdapter extends BaseRecyclerAdapter<AccountModel, BaseViewHolder> {

    /**
     * The list passed to the constructor, which is also handed to the base class. showRemoveDialog
     * removes accounts from this reference.
     */
    private List<AccountModel> accounts;

    /**
     * Used to show the removal confirmation dialog.
     */
    private FragmentManager fragmentManager;

    /**
     * Card corner radius: 6dp, converted to pixels once in the constructor.
     */
    private float cornerRadius;

    public AccountAdapter(List<AccountModel> data, FragmentManager fragmentManager) {
        super(R.layout.item_store_account, data);
        accounts = data;
        this.fragmentManager = fragmentManager;

        cornerRadius = UiUtils.dpToPx(6.0F);
    }

    /**
     * Deleting the selected account closes all screens. With none left, login opens with exit "2".
     * Otherwise the first remaining account's token becomes current in memory and prefs, and the
     * main screen reopens. Deleting an unselected account removes it and calls notifyDataSetChanged().
     */
    private void showRemoveDialog(AccountModel account) {
        // All removal work happens in the dialog's confirm listener, so nothing changes until it
        // is clicked.
        CommonPopDialog.newInstance(fragmentManager)
                .hideConfirm()
                .setContentText("确认退出该账号嘛？")
                .setConfirmListener(new CommonPopDialog.OnPopClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (account.isSelect()) {
                            accounts.remove(account);
                            // The account is removed from both the in-memory list and the Sugar
                            // ORM store. This branch makes no row refresh, because every activity
                            // is finished and a new screen is opened.
                            com.orm.SugarRecord.delete(account);
                            Postcard postcard;
                            if (accounts.size() == 0) {
                                ActivityStackManager.getInstance().finishAllActivities();
                                postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/loginActivity").withString("exit", "2");
                            } else {
                                BaseApplication.getInstance().setToken(accounts.get(0).getAccssToken());
                                UserPrefs.setToken(context, accounts.get(0).getAccssToken());
                                ActivityStackManager.getInstance().finishAllActivities();
                                postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/shop/mainActivity");
                            }
                            //if select delete finish main and relogin
                            postcard.navigation();
                        } else {
                            accounts.remove(account);
                            com.orm.SugarRecord.delete(account);
                            notifyDataSetChanged();
                        }
                    }
                }).show();
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountModel item) {

        // A reused row's view is bound again here. When the binding is null, all styling and
        // listeners are skipped.
        AccountBinding binding = DataBindingUtil.bind(helper.itemView);
        if (binding != null) {
            binding.setAccount(item);
            binding.executePendingBindings();
            // A single row gets all four corners rounded and no divider. The first of several gets
            // its top corners rounded, and the last gets its bottom corners rounded and no
            // divider. Radii pairs run top-left, top-right, bottom-right, bottom-left. A reused row
            // first gets back the layout's plain white background and its divider.
            helper.itemView.setBackgroundColor(Color.WHITE);
            helper.itemView.findViewById(R.id.line).setVisibility(View.VISIBLE);
            // Example with three accounts: position 0 takes the top-corner branch, position 1
            // keeps the plain white background and the divider, and position 2 takes the
            // bottom-corner branch.
            if (helper.getAdapterPosition() == 0) {
                View view = helper.itemView;
                float[] outerRadii;
                if (getData().size() == 1) {
                    outerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
                    view.findViewById(R.id.line).setVisibility(View.GONE);

                } else {
                    outerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0F, 0.0F, 0.0F, 0.0F};
                }
                RoundRectShape shape = new RoundRectShape(outerRadii, null, null);
                ShapeDrawable drawable = new ShapeDrawable(shape);
                drawable.getPaint().setColor(Color.WHITE);
                drawable.getPaint().setStyle(Paint.Style.FILL);
                // The shape drawable replaces the white color set above. Its white fill keeps the
                // row white, while the area outside its rounded corners is left unpainted.
                view.setBackground(drawable);

            } else if (helper.getAdapterPosition() == getData().size() - 1) {
                View view = helper.itemView;
                float[] outerRadii = new float[]{0.0F, 0.0F, 0.0F, 0.0F, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
                RoundRectShape shape = new RoundRectShape(outerRadii, null, null);
                ShapeDrawable drawable = new ShapeDrawable(shape);
                drawable.getPaint().setColor(Color.WHITE);
                drawable.getPaint().setStyle(Paint.Style.FILL);
                view.setBackground(drawable);
                view.findViewById(R.id.line).setVisibility(View.GONE);
            }
            // The delete icon shows only for items whose isDelete() is true. The click listener is
            // set on every bind, so a reused row removes the item it now shows.
            binding.deleteIv.setVisibility(item.isDelete() ? View.VISIBLE : View.GONE);
            binding.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemoveDialog(item);
                }
            });
        }
    }
}
