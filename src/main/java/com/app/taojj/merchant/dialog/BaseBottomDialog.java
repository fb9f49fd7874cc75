/*
 * Dialog fragment base that inflates its layout once and styles its window in onStart from
 * overridable hooks. The layout is bound through data binding when possible, with the dialog and
 * the createBindingHandler result as layout variables. setFragmentManager must be called first:
 * show and dismiss both return without doing anything when no manager is set. By default the
 * dialog sits at the bottom, full width and content height, with 50% dim, and back and outside
 * touch both cancel it.
 */
package com.app.taojj.merchant.dialog;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.huanshou.taojj.merchant.R;

public abstract class BaseBottomDialog<T extends ViewDataBinding> extends AppCompatDialogFragment implements ItemClickListener {

    protected Context context;

    protected View rootView;

    protected T binding;

    private FragmentManager fragmentManager;

    protected DismissCallback dismissCallback;

    protected BaseBindingPresenter<T> createBindingHandler(){
        return null;
    }

    public void setFragmentManager( FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public interface DismissCallback {
        void onDismiss();
    }

    @Override
    public void dismiss() {
        // Without a manager the dismiss callback is not invoked either. With one, the callback
        // runs before dismissAllowingStateLoss, which also works after the host has saved its
        // state.
        if (fragmentManager == null) return;
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
        dismissAllowingStateLoss();
    }

    protected boolean isBackCancelable() {
        return true;
    }
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
    public void show() {

        if (fragmentManager == null) return;
        // Both branches add the fragment under the same tag. When it is already added, a commit
        // failure is caught and ignored.
        if (isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, "base_bottom_dialog");
            try {
                transaction.commit();
            }catch (Exception e){
            }
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, "base_bottom_dialog");
            transaction.commit();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before the dialog itself is created, so the dialog is built with
        // it.
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.BaseFragmentStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // The layout is built only on the first call that has a window. Later calls return the
        // same rootView.
        if (getDialog().getWindow() != null && rootView == null) {

            int layoutId = getLayoutId();
            try {
                // FEATURE_NO_TITLE has to be requested before any content is added to the window.
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                binding = DataBindingUtil.inflate(inflater, layoutId, group, false);
                rootView = binding.getRoot();
                // binding variable ids: 4 = this dialog, 5 = presenter
                binding.setVariable(4,this);
                binding.setVariable(5,createBindingHandler());
                binding.executePendingBindings();
            } catch (Exception e) {
                // Any exception in the binding path falls back to plain inflation, including the
                // null binding from a layout without data binding. binding may therefore be null
                // when onLayoutInflated runs.
                rootView = inflater.inflate(layoutId, group, false);
            }

            onLayoutInflated();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused rootView may still sit in an old parent. It is detached because a view that has
        // a parent cannot be added to another one.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    protected void onLayoutInflated() {
    }

    protected abstract int getLayoutId();

    protected float getDimAmount() {
        return 0.5f;
    }

    protected int getHeight() {
        return -1;
    }

    protected int getWidth() {
        return -1;
    }

    /**
     * 动画
     */
    protected int getWindowAnimations() {
        return -1;
    }

    protected float getVerticalMargin() {
        return 0;
    }
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCancelable(isBackCancelable());
            getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = getDimAmount();

            // Values of 0 or less mean unset: height then wraps content and width matches the
            // parent. A hook returning, for example, 990 sets exactly 990 px.
            lp.height = getHeight() > 0 ? getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = getWidth() > 0 ? getWidth() : WindowManager.LayoutParams.MATCH_PARENT;

            lp.gravity = getGravity();
            if (getWindowAnimations() > 0) {
                window.setWindowAnimations(getWindowAnimations());
            }
            if (getVerticalMargin() > 0) {
                lp.verticalMargin = getVerticalMargin();
            }
            window.setAttributes(lp);
        }
    }
}
