/*
 * Exposes the views of a phone-and-code form: a close image, a code-request text, two divider
 * views, a next button, two edit fields and a welcome text, plus a click presenter variable.
 * LoginBinding builds it from its mapped binding array and wires clickPresenter to the clickable
 * views.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.view.drawable.RoundButton;

/**
 * Abstract base exposing the find-password screen's views. A subclass binds clickPresenter to them.
 */
public abstract class LoginBaseBinding extends ViewDataBinding {

    public final ImageView closeBackImage;
    public final TextView getVerifyCodeText;
    public final View line1View;
    public final View line2View;
    public final RoundButton nextButton;
    public final EditText verifyCodeEdit;
    public final EditText phoneEdit;
    public final TextView welcomeText;


    /**
     * Arguments are stored by position, so a subclass must pass the views in exactly this order;
     * the two divider views are typed as plain View because only their presence is needed.
     */
    protected LoginBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView closeBackImage, TextView getVerifyCodeText
        , View line1View, View line2View, RoundButton nextButton, EditText verifyCodeEdit, EditText phoneEdit
        , TextView welcomeText) {
        super(bindingComponent, root, localFieldCount);
        this.closeBackImage = closeBackImage;
        this.getVerifyCodeText = getVerifyCodeText;
        this.line1View = line1View;
        this.line2View = line2View;
        this.nextButton = nextButton;
        this.verifyCodeEdit = verifyCodeEdit;
        this.phoneEdit = phoneEdit;
        this.welcomeText = welcomeText;
    }
    /**
     * Written only by the subclass setter and read during executeBindings; it is null until a
     * presenter is set.
     */
    protected ItemClickListener clickPresenter;
}
