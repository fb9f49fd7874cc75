/*
 * Base presenter that holds a data binding, the context of the binding's root view and an inflater
 * for that context, plus a lazily built loading dialog. The constructor stores these and then
 * calls the hooks initView and onLoadState(FIRST_LOAD), which are empty here. Both hooks run
 * inside this constructor, before any subclass field initializer or subclass constructor body, so
 * an override must not rely on subclass state.
 */
package com.app.taojj.merchant.handlers;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;

import com.app.taojj.merchant.dialog.TipDialog;
import com.app.taojj.merchant.model.LoadState;
import com.app.taojj.merchant.util.ObjectUtils;

/**
 * 功能：BaseBindingPresenter Model封装的基础类
 * 描述：BaseBindingPresenter，只支持绑定layout布局文件，xml与java分离使用
 */
public class BaseBindingPresenter<E extends ViewDataBinding> extends BaseRequestPresenter {
    /**
     * DataBinding类
     */
    protected E binding;
    /**
     * 上下文
     */
    protected Context context;
    /**
     * 转换layout布局
     */
    private LayoutInflater inflater;

    private TipDialog loadingDialog;

    public BaseBindingPresenter(E binding) {
        // With a null binding, binding, context and inflater all stay null, but both hooks are
        // still called.
        if (binding != null) {
            this.binding = binding;
            // Context comes from the root view, so getSupportFragmentManager works only when the
            // view was inflated in an AppCompatActivity.
            context = binding.getRoot().getContext();
            inflater = LayoutInflater.from(context);
        }
        initView();
        onLoadState(LoadState.FIRST_LOAD);
    }

    protected void onLoadState(LoadState loadState) {

    }

    protected void initView() {

    }

    public TipDialog getLoadingDialog(){
        // The dialog is built on first use and the same instance is returned after that, so a
        // request transformer and its observer can share one dialog.
        if (ObjectUtils.isEmpty(loadingDialog)){
            loadingDialog = new TipDialog.Builder(context).setType(1).build();
        }
        return loadingDialog;
    }

    public Context getContext() {
        return context;
    }

    public E getBinding() {
        return binding;
    }

    /**
     * Throws ClassCastException unless the context is an android.support.v7.app.AppCompatActivity.
     */
    public FragmentManager getSupportFragmentManager(){
        /*
        * 判断getContext()是否为支持库中的Activity
        * */
        if (!(getContext() instanceof android.support.v7.app.AppCompatActivity)) {
            throw new ClassCastException("context instance must be BaseActivity");
        } else {
            return ((android.support.v7.app.AppCompatActivity) getContext()).getSupportFragmentManager();
        }
    }

}
