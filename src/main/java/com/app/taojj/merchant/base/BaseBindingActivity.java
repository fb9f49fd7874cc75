/*
 * Base activity that builds its content from getLayoutId in onCreate, then calls initData so
 * subclasses can already use getBinding. The layout is bound with data binding when possible, and
 * inflated as a plain view otherwise. The binding receives the presenter from createBindingHandler
 * and the activity itself as layout variables.
 */
package com.app.taojj.merchant.base;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.actions.ShareTarget;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;

/**
 * Activity基类
 */
public abstract class BaseBindingActivity<E extends ViewDataBinding> extends SwipeBackBaseActivity
        implements ShareTarget,ItemClickListener {


    private View rootView;
    private E binding;

    private void initBinding() {
        int layoutId = getLayoutId();
        // A layout id of 0 skips all content setup, leaving the subclass to call setContentView
        // itself, and getBinding then returns null.
        if (layoutId==0){
            return;
        }
        try {
            binding = DataBindingUtil.setContentView(this, layoutId);

            if (null != binding) {
                rootView = binding.getRoot();
                BaseBindingPresenter<E> bindingHandler = createBindingHandler();
                // binding variable ids: 5 = presenter, 1 and 4 = this activity
                binding.setVariable(5, bindingHandler);

                binding.setVariable(1,this);
                binding.setVariable(4,this);
                binding.executePendingBindings();
            } else {
                // On the plain-inflation path getBinding stays null. Because this uses the View
                // overload of setContentView, the title-bar listeners that SwipeBackBaseActivity
                // binds in its int overload are not attached.
                rootView = LayoutInflater.from(this).inflate(layoutId,null);
                setContentView(rootView);
            }
        } catch (NoClassDefFoundError e) {
            rootView = LayoutInflater.from(this).inflate(layoutId,null);
            setContentView(rootView);

        }
    }

    @Override
    public String getShareTitle() {
        return "";
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    protected E getBinding() {
        return binding;
    }

    protected abstract int getLayoutId();

    protected abstract BaseBindingPresenter<E> createBindingHandler();

    protected void initData(Bundle savedInstanceState){};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        initData(savedInstanceState);
    }



}
