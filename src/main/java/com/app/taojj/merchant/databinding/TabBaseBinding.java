/*
 * Holds the views of a tab page header and its pager as public final fields, set once by the
 * constructor. It also keeps the view model that the subclass wires to the icon's clicks.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.view.drawable.RoundConstraintLayout;

public abstract class TabBaseBinding extends ViewDataBinding {

    // variables
    protected ItemClickListener mViewModel;
    public final android.widget.ImageView mIcon;
    public final android.widget.TextView mTitle;
    public final RoundConstraintLayout mPageTitleBg;
    /**
     * TabBinding sets no listener or data on the tab strip, top layout or pager; only the icon is
     * bound.
     */
    public final com.flyco.tablayout.SlidingTabLayout mSlideLayout;
    public final android.support.constraint.ConstraintLayout mTopLayout;
    public final android.support.v4.view.ViewPager mViewPager;
    protected TabBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView mIcon
        , android.widget.TextView mTitle
        , RoundConstraintLayout mPageTitleBg
        , com.flyco.tablayout.SlidingTabLayout mSlideLayout
        , android.support.constraint.ConstraintLayout mTopLayout
        , android.support.v4.view.ViewPager mViewPager
    ) {
        // localFieldCount is passed through; TabBinding gives 0, so no observable fields are
        // tracked.
        super(bindingComponent, root, localFieldCount);
        this.mIcon = mIcon;
        this.mTitle = mTitle;
        this.mPageTitleBg = mPageTitleBg;
        this.mSlideLayout = mSlideLayout;
        this.mTopLayout = mTopLayout;
        this.mViewPager = mViewPager;
    }
}
