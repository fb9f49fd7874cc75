/*
 * Centered confirmation dialog with two buttons, built on BaseBottomDialog and configured through
 * chained setters before show. onLayoutInflated copies the stored settings onto the bound views
 * once, when the layout is first inflated, so setters called after that do not change what is
 * shown. A click on the cancel or sure button calls the matching listener and then dismisses the
 * dialog.
 */
package com.app.taojj.merchant.dialog;

import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.app.taojj.merchant.databinding.DualButtonBaseBinding;
import com.app.taojj.merchant.util.UiUtils;
import com.huanshou.taojj.merchant.R;

public class CommonPopDialog extends BaseBottomDialog<DualButtonBaseBinding> {

    /**
     * Returned by isBackCancelable. It is private and not reassigned in this class, so the back
     * key cancels the dialog.
     */
    private boolean cancelable = true;

    private CharSequence titleText;
    /**
     * Resource ids, sizes and colors use 0 to mean not set, so a color value of 0 cannot be
     * applied through these fields.
     */
    private int titleTextRes ;
    private float titleTextSize;
    private int titleTextColor;
    private boolean showTitle = true;

    private CharSequence secondaryText;
    private int secondaryTextRes;
    private int secondaryTextColor;
    private float secondaryTextSize;
    private boolean showSecondary = true;

    private OnPopClickListener confirmListener;
    private OnPopClickListener cancelListener;

    private CharSequence confirmText;
    private int confirmTextRes;
    private float confirmTextSize;
    private int confirmTextColor;
    private boolean confirmBold;
    private boolean showConfirm = true;


    /**
     * Content fields style commonPopDialogContent and confirm fields style commonPopDialogTitle.
     */
    private CharSequence contentText;
    private int contentTextRes;
    private int contentPaddingLeft;
    private int contentPaddingRight;
    private float contentTextSize;
    private int contentTextColor;
    private boolean contentIsHtml;
    private boolean canceledOnTouchOutside = true;

    /**
     * The manager has to be attached here, because show and dismiss in BaseBottomDialog do nothing
     * without it.
     */
    public static CommonPopDialog newInstance( FragmentManager fragmentManager) {
        CommonPopDialog dialog = new CommonPopDialog();
        dialog.attachManager(fragmentManager);
        return dialog;
    }

    public void attachManager( FragmentManager fragmentManager){
        super.setFragmentManager(fragmentManager);
    }

    /**
     * 按键返回的动作
     *
     * @return 是否可以
     */
    @Override
    protected boolean isBackCancelable() {
        return cancelable;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_pop;
    }


    public CommonPopDialog hideSecondary() {
        showSecondary = false;
        return this;
    }



    public CommonPopDialog setSecondaryText(CharSequence text) {
        secondaryText = text;
        return this;
    }



    public CommonPopDialog setTitleText(CharSequence text) {
        titleText = text;
        return this;
    }



    @Override
    protected void onLayoutInflated() {
        // Visibility is set before the field groups are applied. executePendingBindings then
        // pushes any pending binding values to the views right away.
        updateVisibility();
        applyConfirmStyle();
        applyContentStyle();
        applySecondaryStyle();
        applyTitleStyle();
        binding.executePendingBindings();
    }

    private void updateVisibility() {
        // The divider shows only when both buttons do. hideSecondary hides the left button and the
        // divider, while hideConfirm hides commonPopDialogTitle and leaves the buttons as they
        // are.
        binding.divider.setVisibility(showTitle&&showSecondary?View.VISIBLE:View.GONE);
        binding.rightButton.setVisibility(showTitle?View.VISIBLE:View.GONE);
        binding.leftButton.setVisibility(showSecondary?View.VISIBLE:View.GONE);
        binding.commonPopDialogTitle.setVisibility(showConfirm?View.VISIBLE:View.GONE);
    }

    /**
     * The title fields style rightButton. The text is set first and a non-zero resource id
     * overrides it, so when both are set the resource string is shown.
     */
    private void applyTitleStyle() {
        if (!TextUtils.isEmpty(titleText)) {
            binding.rightButton.setText(titleText);
        }
        if (titleTextRes != 0) {
            binding.rightButton.setText(titleTextRes);
        }
        if ( 0 != titleTextSize) {
            binding.rightButton.setTextSize(titleTextSize);
        }
        if (titleTextColor != 0) {
            binding.rightButton.setTextColor(titleTextColor);
        }
    }

    private void applySecondaryStyle() {
        // The secondary fields style leftButton, with the same order and zero rules as the title.
        if (!TextUtils.isEmpty(secondaryText)) {
            binding.leftButton.setText(secondaryText);
        }
        if (secondaryTextRes != 0) {
            binding.leftButton.setText(secondaryTextRes);
        }

        if (secondaryTextColor != 0) {
            binding.leftButton.setTextColor(secondaryTextColor);
        }
        if (0 != secondaryTextSize) {
            binding.leftButton.setTextSize(secondaryTextSize);
        }
    }

    private void applyContentStyle() {
        if (!TextUtils.isEmpty(contentText)) {
            // With contentIsHtml set, the text is parsed by Html.fromHtml, so tags such as <b>
            // become styling. Otherwise the text is shown as given.
            if (contentIsHtml) {
                binding.commonPopDialogContent.setText(Html.fromHtml(contentText.toString()));
            } else {
                binding.commonPopDialogContent.setText(contentText);
            }
        }
        if (contentTextRes != 0) {
            binding.commonPopDialogContent.setText(contentTextRes);
        }
        if (contentTextColor != 0) {
            binding.commonPopDialogContent.setTextColor(contentTextColor);
        }
        if ( 0 != contentTextSize) {
            binding.commonPopDialogContent.setTextSize(contentTextSize);
        }
        // Each side's padding is replaced only when its field is non-zero, and the other sides
        // keep the layout's values. A padding of 0 therefore cannot be set through these fields.
        if (contentPaddingLeft != 0) {
            binding.commonPopDialogContent.setPadding(contentPaddingLeft, binding.commonPopDialogContent.getPaddingTop(), binding.commonPopDialogContent.getPaddingRight(),
                    binding.commonPopDialogContent.getPaddingBottom());
        }
        if (contentPaddingRight != 0) {
            binding.commonPopDialogContent.setPadding(binding.commonPopDialogContent.getPaddingLeft(), binding.commonPopDialogContent.getPaddingTop(), contentPaddingRight,
                    binding.commonPopDialogContent.getPaddingBottom());
        }
    }

    private void applyConfirmStyle() {
        if (!TextUtils.isEmpty(confirmText)) {
            binding.commonPopDialogTitle.setText(confirmText);
        }
        if (confirmTextRes != 0) {
            binding.commonPopDialogTitle.setText(confirmTextRes);
        }
        if ( 0 != confirmTextSize) {
            binding.commonPopDialogTitle.setTextSize(confirmTextSize);
        }
        if (confirmTextColor != 0) {
            binding.commonPopDialogTitle.setTextColor(confirmTextColor);
        }
        // Fake bold is drawn by the paint, so the text looks bold without a bold font. false
        // leaves the paint as the layout set it.
        if (confirmBold) {
            binding.commonPopDialogTitle.getPaint().setFakeBoldText(true);
        }
    }

    public CommonPopDialog setConfirmTextRes(int confirmTextRes) {
        this.confirmTextRes = confirmTextRes;
        return this;
    }

    public CommonPopDialog setCancelListener(OnPopClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public CommonPopDialog setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public CommonPopDialog setContentTextRes(int contentTextRes) {
        this.contentTextRes = contentTextRes;
        return this;
    }

    public CommonPopDialog setConfirmListener(OnPopClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public CommonPopDialog setContentText(CharSequence contentText) {
        this.contentText = contentText;
        return this;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getWidth() {
        // Leaves a 30 dp gap around the centered dialog. On a 1080 px screen where dpToPx(30)
        // gives 90, the width is 990 px, which is above 0 and so used as is.
        return getResources().getDisplayMetrics().widthPixels - UiUtils.dpToPx(30);
    }

    @Override
    protected float getDimAmount() {
        return 0.4f;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

            case R.id.common_pop_dialog_cancel_btn:
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                break;
            case R.id.common_pop_dialog_sure_btn:
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                break;
            // Clicks on other views return here without dismissing. For the two buttons the
            // listener runs first, and the dialog is dismissed even when no listener is set.
            default:
                return;
        }
        dismiss();
    }

    public CommonPopDialog hideConfirm() {
        showConfirm = false;
        return this;
    }

    public interface OnPopClickListener {
        /**
         * 点击
         *
         * @param view 点击的view
         */
        void onClick(View view);
    }
}
