/*
 * Holds the views of a tabbed message screen, the included push-notice binding, and two bindable
 * variables. The constructor stores the ViewPager, tab strip, title views, slide container and the
 * nested PushDetailBinding. It registers that nested binding as contained by this one. presenter
 * and viewModel are protected, and getViewModel returns whatever viewModel holds.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ViewPagerBinding extends ViewDataBinding {
    public final android.support.v4.view.ViewPager viewPager;
    public final PushDetailBinding pushNotify;
    public final com.flyco.tablayout.SlidingTabLayout slidingTabs;
    public final android.widget.ImageView titleBg;
    public final android.support.constraint.ConstraintLayout slideLayout;
    public final TextView titleText;
    // variables
    protected com.app.taojj.merchant.actions.ItemClickListener presenter;
    protected com.app.taojj.merchant.handlers.MessageTabPresenter viewModel;

    protected ViewPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root,
            int localFieldCount, android.support.v4.view.ViewPager viewPager, PushDetailBinding
            pushNotify,
            com.flyco.tablayout.SlidingTabLayout slidingTabs, android.widget.ImageView
            titleBg, android.support.constraint.ConstraintLayout slideLayout,
            TextView titleText) {
        super(bindingComponent, root, localFieldCount);
            this.viewPager = viewPager;
            this.pushNotify = pushNotify;
            // Registers pushNotify as a child of this binding, so rebind requests from the
            // included layout are routed through this parent.
            setContainedBinding(this.pushNotify);
            this.slidingTabs = slidingTabs;
            this.titleBg = titleBg;
            this.slideLayout = slideLayout;
            this.titleText = titleText;
    }
    /**
     * Returns null until setViewModel or other code assigns the field.
     */
    public com.app.taojj.merchant.handlers.MessageTabPresenter getViewModel() {
        return viewModel;
    }

}
