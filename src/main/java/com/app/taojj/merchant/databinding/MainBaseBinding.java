/*
 * Holds the main screen's bottom bar and the frame that hosts fragment content as public final
 * fields, set once by the constructor from the subclass's view mapping; it declares no variables.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.taojj.merchant.view.bottombar.BottomBarLayout;

public abstract class MainBaseBinding extends ViewDataBinding {

    public final BottomBarLayout mBottomBar;
    public final android.widget.FrameLayout mFragmentContent;
    protected MainBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , BottomBarLayout mBottomBar
        , android.widget.FrameLayout mFragmentContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mBottomBar = mBottomBar;
        this.mFragmentContent = mFragmentContent;
    }
}
