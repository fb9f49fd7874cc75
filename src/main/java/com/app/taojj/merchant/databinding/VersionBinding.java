/*
 * Holds the check-update button, version layout and version-name text, plus the click and action
 * handler variables that VersionBindingImpl fills from its bindings array and binds.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ShareTarget;
import com.app.taojj.merchant.view.drawable.RoundConstraintLayout;
import com.app.taojj.merchant.view.drawable.RoundTextView;

public abstract class VersionBinding extends ViewDataBinding {

    public final RoundTextView checkUpdateButton;

    public final RoundConstraintLayout versionLayout;

    public final TextView versionNameText;

    /**
     * Set through the subclass setClickHandler and attached only to checkUpdateButton.
     */
    protected com.app.taojj.merchant.actions.ItemClickListener clickHandler;

    /**
     * Passed by the subclass to the included title bar.
     */
    protected ShareTarget actionHandler;

    protected VersionBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, RoundTextView checkUpdateButton,
            RoundConstraintLayout versionLayout, TextView versionNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkUpdateButton = checkUpdateButton;
        this.versionLayout = versionLayout;
        this.versionNameText = versionNameText;
    }

}
