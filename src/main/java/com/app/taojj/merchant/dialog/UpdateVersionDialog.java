/*
 * Shows version update info in a centered dialog that Back and outside touches don't dismiss.
 * newInstance puts the UpdateVersionBean into the arguments. onLayoutInflated reads it back and
 * binds it to the layout. The confirm button then starts DownLoadService with the bean's download
 * URL and dismisses the dialog. The cancel button can be hidden through a flag that is read only
 * when the layout is inflated.
 */
package com.app.taojj.merchant.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;

import com.app.taojj.merchant.databinding.UpdateVersionBinding;
import com.app.taojj.merchant.model.UpdateVersionBean;
import com.app.taojj.merchant.service.DownLoadService;
import com.app.taojj.merchant.util.ObjectUtils;
import com.app.taojj.merchant.util.UiUtils;
import com.huanshou.taojj.merchant.R;

public class UpdateVersionDialog extends BaseBottomDialog<UpdateVersionBinding> {

    /**
     * Filled from the arguments in onLayoutInflated; onClick reads the download URL from it.
     */
    private UpdateVersionBean versionInfo;
    /**
     * Read only in onLayoutInflated, so setting it after inflation leaves the button visible.
     */
    private boolean cancelHidden;

    public static UpdateVersionDialog newInstance(UpdateVersionBean bean, FragmentManager manager) {
        Bundle bundle = new Bundle();
        // The key "versionInfo" must match the one onLayoutInflated reads back.
        bundle.putSerializable("versionInfo", bean);
        UpdateVersionDialog fragment = new UpdateVersionDialog();
        fragment.setFragmentManager(manager);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isBackCancelable() {
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        // Cancel on touch outside would make the dialog cancelable again, Back included.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_version;
    }

    @Override
    protected void onLayoutInflated() {
        super.onLayoutInflated();
        if (ObjectUtils.isNotEmpty(getArguments())) {
            versionInfo = (UpdateVersionBean) getArguments().getSerializable("versionInfo");
            binding.setVersion(versionInfo);
        }
        if (cancelHidden) {
            binding.cancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getWidth() {
        // Screen width less dpToPx(18f) on each side; if that gives 54 px on a 1080 px screen, the
        // dialog is 972 px wide.
        return UiUtils.getScreenWidth() - UiUtils.dpToPx(18f) * 2;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Hides the cancel button, so the confirm button is the only way out. Callers call it before
     * show(), so the button is hidden once the layout is inflated.
     */
    public void hideCancelButton() {
        cancelHidden = true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sure_btn:
                // There is no break here: after the download starts, control falls into the cancel
                // case, so the dialog is dismissed too.
                DownLoadService.startDownload(context, versionInfo.getDownUrl());
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }
}
