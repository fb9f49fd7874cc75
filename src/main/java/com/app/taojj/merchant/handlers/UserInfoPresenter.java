/*
 * Loads the user's info once on construction, without a loading view, and binds it to the layout
 * only when the response reports success. A failed response leaves the earlier binding in place.
 * loadUserInfo is public, so a screen can call it again to refresh the same binding.
 */
package com.app.taojj.merchant.handlers;

import com.allen.library.RxHttpUtils;
import com.app.taojj.merchant.databinding.UserInfoBaseBinding;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.model.UserInfoBean;
import com.app.taojj.merchant.network.ApiService;
import com.app.taojj.merchant.network.LoadingObserver;
import com.app.taojj.merchant.network.LoadingTransformer;

public class UserInfoPresenter extends BaseBindingPresenter<UserInfoBaseBinding> {

    public UserInfoPresenter(UserInfoBaseBinding binding) {
        super(binding);
        loadUserInfo();
    }

    public void loadUserInfo() {

        RxHttpUtils.createApi(ApiService.class).getUserInfo()
                .compose(LoadingTransformer.applySchedulers())
                .subscribe(new LoadingObserver<BaseBean<UserInfoBean>>(context) {
                    @Override
                    protected void handleData(BaseBean<UserInfoBean> t) {
                        if (t.success()) {
                            binding.setUserInfo(t.getData());
                        }
                    }
                });
    }
}
