/*
 * Holds the views of an update prompt dialog and its two bindable variables. The constructor
 * stores two RoundButton buttons, a divider and three text views in public final fields.
 * mPresenter and mVersion stay null until a subclass sets them. setVersion is abstract, so the
 * subclass defines how a new UpdateVersionBean reaches the text views.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class UpdateVersionBinding extends ViewDataBinding {
    public final com.app.taojj.merchant.view.drawable.RoundButton cancelButton;
    public final View dividerLine;
    public final TextView contentText;
    public final com.app.taojj.merchant.view.drawable.RoundButton confirmButton;
    public final TextView versionText;
    public final TextView titleText;
    // variables
    protected com.app.taojj.merchant.actions.ItemClickListener mPresenter;
    protected com.app.taojj.merchant.model.UpdateVersionBean mVersion;

    protected UpdateVersionBinding(android.databinding.DataBindingComponent bindingComponent, View root,
            int localFieldCount, com.app.taojj.merchant.view.drawable.RoundButton cancelButton,
            View dividerLine,
            TextView contentText, com.app.taojj.merchant.view.drawable.RoundButton confirmButton,
            TextView versionText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
            this.cancelButton = cancelButton;
            this.dividerLine = dividerLine;
            this.contentText = contentText;
            this.confirmButton = confirmButton;
            this.versionText = versionText;
            this.titleText = titleText;
    }
    /**
     * Implementations are expected to store the bean and schedule a rebind of the title, version
     * and content text.
     */
    public abstract void setVersion(com.app.taojj.merchant.model.UpdateVersionBean Version);

}
