/*
 * Shows the accounts stored locally through Sugar ORM in a vertical list, marks the one whose
 * access token matches the application's current token, and lets the merchant switch to another
 * account or add a new one. The constructor builds the list plus a footer with an add-account
 * link. A tap on an account switches the active token and restarts at the shop main screen.
 * setSelectVisible and setDeleteMode change flags on the accounts in this list and then make the
 * adapter redraw.
 */
package com.app.taojj.merchant.handlers;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.taojj.merchant.adapter.AccountAdapter;
import com.app.taojj.merchant.adapter.base.BaseRecyclerAdapter;
import com.app.taojj.merchant.recycler.RecyclerViewUtils;
import com.app.taojj.merchant.base.BaseApplication;
import com.app.taojj.merchant.databinding.AddAccountBaseBinding;
import com.app.taojj.merchant.databinding.RecycleBaseBinding;
import com.app.taojj.merchant.model.AccountModel;
import com.app.taojj.merchant.util.ActivityStackManager;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.UserPrefs;
import com.huanshou.taojj.merchant.R;

import java.util.ArrayList;
import java.util.List;

public class AccountSwitchPresenter extends BaseBindingPresenter<RecycleBaseBinding> implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Replaced in initAccounts by every stored record; setSelectVisible and setDeleteMode later
     * change flags on these same items.
     */
    private List<AccountModel> accounts = new ArrayList<>();
    private AccountAdapter accountAdapter;

    public AccountSwitchPresenter(RecycleBaseBinding binding) {
        super(binding);
        initAccounts();
    }

    private void initAccounts() {

        RecyclerViewUtils.setLinearLayoutManager(binding.recycleView, RecyclerView.VERTICAL);

        // An empty table gives an empty list, so only the add-account footer is shown.
        accounts = com.orm.SugarRecord.listAll(AccountModel.class);

        // Every selection is cleared first, so only accounts whose token equals the current token
        // end up selected and showing the check mark; getAccssToken must not be null, since equals
        // is called on it.
        for (AccountModel accountModel : accounts) {
            accountModel.setSelect(false);
            if (accountModel.getAccssToken().equals(BaseApplication.getInstance().getToken())) {
                accountModel.setSelect(true);
                accountModel.setShowSelect(true);
            }
        }

        accountAdapter = new AccountAdapter(accounts, getSupportFragmentManager());
        accountAdapter.setOnItemClickListener(this);
        binding.recycleView.setAdapter(accountAdapter);

        // Inflated against the list but not attached (false), so addFooterView can place it below
        // the last account.
        AddAccountBaseBinding accountBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_add_account,
                getBinding().recycleView, false);
        accountBaseBinding.addAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The statistics event is recorded only when the host screen is an
                // AnalysisSwipeBackActivity.
                if (context instanceof AnalysisSwipeBackActivity) {
                    ((AnalysisSwipeBackActivity)context).aspectOnView(new StatisticParams("add"));
                }

                // Opens the login screen with exit set to "1"; this code leaves the current token
                // unchanged.
                ARouter.getInstance().build("/user/loginActivity").withString("exit", "1").navigation();
            }
        });

        accountAdapter.addFooterView(accountBaseBinding.getRoot());
    }

    /**
     * A switch happens only when the tapped account is not already selected and the title bar
     * reads exactly 管理. The new token goes to both BaseApplication and UserPrefs, then every
     * activity is finished before the shop main screen opens, so the app restarts under that
     * account. A null item is ignored.
     */
    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {

        AccountModel model = (AccountModel) adapter.getItem(position);
        if (model == null) return;

        ((AnalysisSwipeBackActivity)context).aspectOnView(new StatisticParams("cutover"));

        String title = getBinding().titleBar.titleView.getText().toString();

        if (!model.isSelect() && "管理".equals(title)) {
            BaseApplication.getInstance().setToken(model.getAccssToken());
            UserPrefs.setToken(context, model.getAccssToken());
            ActivityStackManager.getInstance().finishAllActivities();
            ARouter.getInstance().build("/shop/mainActivity").navigation();
        }
    }

    /**
     * true hides the add-account footer and the current account's check mark; false shows both.
     * Only the account matching the current token is changed, and the adapter is touched only once
     * it exists.
     */
    public void setSelectVisible(boolean visible) {

        if (accountAdapter != null && accountAdapter.getFooterLayoutCount() > 0)
            accountAdapter.getFooterLayout().setVisibility(visible ? View.GONE : View.VISIBLE);

        for (int i = 0; i < accounts.size(); i++) {
            AccountModel accountModel = accounts.get(i);
            if (accountModel.getAccssToken().equals(BaseApplication.getInstance().getToken())) {
                accountModel.setShowSelect(!visible);
            }
        }
        if (accountAdapter != null)
            accountAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the delete flag on every account and hands the list back to the adapter to redraw; with
     * no accounts nothing happens.
     */
    public void setDeleteMode(boolean deleteMode) {

        if (ObjectUtils.isNotEmpty(accounts)) {
            for (AccountModel account : accounts)
                account.setDelete(deleteMode);
            accountAdapter.setNewData(accounts);
        }
    }
}
