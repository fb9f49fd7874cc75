/*
 * Abstract binding base for the settings screen. It exposes the account-safety text, logout
 * button, related row, item layout, arrow icon and version text as public final views, each
 * assigned once in the constructor. The presenter and click handler are protected state that the
 * concrete subclass writes in its setters and reads when binding. This class does no dirty
 * tracking or binding itself.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.actions.ShareTarget;
import com.app.taojj.merchant.view.drawable.RoundButton;
import com.app.taojj.merchant.view.drawable.RoundLinearLayout;

public abstract class SettingBaseBinding extends ViewDataBinding {

    protected ShareTarget presenter;

    protected ItemClickListener clickHandler;

    public final TextView accountSafeTv;
    public final RoundButton logoutButton;
    public final RelativeLayout relateLayout;
    public final RoundLinearLayout itemLayout;
    public final ImageView arrowIcon;
    public final TextView versionTv;


    protected SettingBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 TextView accountSafeTv, RoundButton logoutButton, RelativeLayout relateLayout,
                                 RoundLinearLayout itemLayout, ImageView arrowIcon, TextView versionTv) {
        super(bindingComponent, root, localFieldCount);
        this.accountSafeTv = accountSafeTv;
        this.logoutButton = logoutButton;
        this.relateLayout = relateLayout;
        this.itemLayout = itemLayout;
        this.arrowIcon = arrowIcon;
        this.versionTv = versionTv;
    }
}
