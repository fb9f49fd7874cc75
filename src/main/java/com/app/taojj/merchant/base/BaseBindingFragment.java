/*
 * Base fragment that inflates its layout once per instance, through data binding when the layout
 * supports it and as a plain view otherwise, and wires the presenter and the fragment into the
 * binding. It then calls initData. Show and hide changes are reported through onVisible and
 * onInvisible. lazyLoad runs at most once, on the first visible hint after the view exists. The
 * presenter's request is released when the view is destroyed.
 */
package com.app.taojj.merchant.base;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.actions.ShareTarget;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.util.ObjectUtils;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends BaseFragment
        implements ShareTarget ,ItemClickListener{

    /**
     * Set in onAttach and never cleared. getContext returns it, so it is null before the first
     * attach.
     */
    protected Context context;
    private ViewDataBinding binding;
    public View rootView;
    /**
     * Becomes true after the first lazyLoad and is never reset, so lazyLoad runs once per fragment
     * instance.
     */
    private boolean hasLazyLoaded = false;
    private BaseBindingPresenter bindingHandler;

    public abstract int getLayoutId();

    public T getBinding(){
        return (T) binding;
    }
    /**
     * 实现懒加载的方法
     */
    public void lazyLoad(){

    }

    @Override
    public Context getContext() {
        return context;
    }

    public abstract BaseBindingPresenter createBindingHandler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    protected void initData(Bundle savedInstanceState){};

    /**
     * Called when the fragment is shown again after being hidden.
     */
    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        int layoutId = getLayoutId();
        // rootView is kept after onDestroyView, so a recreated view reuses the old one and
        // initData is not called again.
        if (rootView == null) {
            try {
                binding = DataBindingUtil.inflate(inflater, layoutId, container, false);

                // When no binding is produced, the layout is inflated as a plain view.
                if (null != binding) {
                    rootView = binding.getRoot();
                    bindingHandler = createBindingHandler();
                    // binding variable ids: 5 = presenter, 1 and 4 = this fragment
                    binding.setVariable(5, bindingHandler);
                    binding.setVariable(1,this);
                    binding.setVariable(4,this);
                    binding.executePendingBindings();
                } else {
                    rootView = inflater.inflate(layoutId, container, false);
                }
            } catch (NoClassDefFoundError e) {
                rootView = inflater.inflate(layoutId, container, false);
            }
            if (rootView != null) {
                // A clickable root consumes touches on its empty areas, so they do not reach views
                // underneath this fragment.
                rootView.setClickable(true);
                initData(savedInstanceState);
            }
        }

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding path creates a presenter. On the plain-inflation path bindingHandler
        // stays null and nothing is released.
        if (ObjectUtils.isNotEmpty(bindingHandler)){
            bindingHandler.releaseRequest();
        }

    }

    /**
     * Used with show/hide transactions: showing calls onVisible and hiding calls onInvisible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        }else{
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // All four conditions must hold. A true hint that arrives before onCreateView has set
        // rootView does not trigger lazyLoad, and nothing here retries it unless the hint is set
        // to true again.
        if(isVisible() && isVisibleToUser&&rootView!=null&&!hasLazyLoaded) {
            super.setUserVisibleHint(isVisibleToUser);
            hasLazyLoaded=true;
            lazyLoad();

        } else {
            super.setUserVisibleHint(isVisibleToUser);

        }
    };

    @Override
    public String getShareTitle() {
        return "";
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public void onClick(View view) {

    }

}
