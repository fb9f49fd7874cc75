/*
 * Store information page backed by SharePosterPresenter. Clicks are forwarded to the binding's
 * shop view model to pick an avatar, save the poster or share it, and each is logged as a
 * "store_information" tap. onCreate records a "pv" event, which getStatisticInfo maps to "view";
 * every other element id maps to "tap". Results from the picture picker and from permission
 * requests return through onActivityResult and onRequestPermissionsResult and are handed to the
 * same view model, which uploads the chosen avatar.
 */
package com.app.taojj.merchant.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.bean.StatisticParams;
import com.app.logreport.util.BaseInfoFactory;
import com.app.taojj.merchant.base.BaseBindingActivity;
import com.app.taojj.merchant.databinding.ShopInfoBaseBinding;
import com.app.taojj.merchant.dialog.CommonPopDialog;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.handlers.SharePosterPresenter;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.StatusBarUtils;
import com.huanshou.taojj.merchant.R;
import com.dorririo.view.picture.PictureSelector;

import java.util.List;

@Route(path = "/shop/shopDetailActivity")
public class ShopDetailActivity extends BaseBindingActivity<ShopInfoBaseBinding> {

    @Override
    protected BaseBindingPresenter createBindingHandler() {
        return new SharePosterPresenter(getBinding());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public String getCurrentPageCode() {
        return null;
    }

    @Override
    public StatisticInfo getStatisticInfo(StatisticParams params) {

        if (ObjectUtils.isEmpty(params) || ObjectUtils.isEmpty(params.elementId) || isFinishing()) {
            return null;
        }
        StatisticInfo info = BaseInfoFactory.createBaseInfo(this);
        String elementId = params.elementId;
        if (TextUtils.isEmpty(elementId)) {
            return null;
        }
        // For example, "save_poster" becomes a "tap" and "pv" becomes a "view".
        info.setCommonParams("store_information", elementId, "pv".equals(elementId) ? "view" : "tap");
        return info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged after super.onCreate, once per creation, so a re-created activity logs another
        // view.
        aspectOnView(new StatisticParams("pv"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the picture picker
        if (resultCode == RESULT_OK && requestCode == 8195) {
            // Only the first selected path is uploaded. An empty selection does nothing, and any
            // extra images are ignored.
            List<String> path = PictureSelector.getSelectedImages(data);
            if (!path.isEmpty()) {
                getBinding().getShopViewModel().uploadAvatar(path.get(0));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are passed on unchanged to the view model, after the base class has
        // handled them.
        getBinding().getShopViewModel().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        StatisticParams info = null;
        switch (v.getId()) {
            case R.id.back_iv:
                // Finishing leaves info null, so back logs no event.
                finish();
                break;
            case R.id.exit_shop_tv:
                // Only shows an explanatory single-button dialog; this click performs no exit
                // itself.
                CommonPopDialog.newInstance(getSupportFragmentManager())
                        .setContentText(getResources().getString(R.string.exit_shop_dialog_text))
                        .setConfirmText(getResources().getString(R.string.dialog_default_title))
                        .hideSecondary().show();
                info = new StatisticParams("exit_shop");
                break;
            case R.id.user_icon:
                // Starts the avatar flow, whose picked image comes back through onActivityResult.
                getBinding().getShopViewModel().openPhotoCamera();
                info = new StatisticParams("avatar");
                break;
            case R.id.save_picture:
                getBinding().getShopViewModel().savePoster();
                info = new StatisticParams("save_poster");
                break;
            case R.id.friend_circle:
                getBinding().getShopViewModel().shareToWeixinCircle();
                info = new StatisticParams("share_wcf");
                break;
            case R.id.share_wechat:
                getBinding().getShopViewModel().shareToWeixin();
                info = new StatisticParams("share_wc");
                break;
        }
        if (null != info) {
            aspectOnView(info);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title-bar padding on titleBgLayout is reapplied on every resume.
        StatusBarUtils.setTitleBarPadding(this, getBinding().titleBgLayout);
    }
}
