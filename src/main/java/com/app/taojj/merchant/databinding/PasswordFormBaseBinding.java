/*
 * Declares the views of a two-field password form, two eye images, two edit fields, two plain
 * divider views, a submit button and a title text, together with click-presenter and title-bar
 * variables for a concrete subclass to bind. The constructor forwards the binding component, root
 * and observed-field count to ViewDataBinding and stores each view once in a final field.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.actions.ShareTarget;
import com.app.taojj.merchant.view.drawable.RoundButton;

public abstract class PasswordFormBaseBinding extends ViewDataBinding {

    public final ImageView passwordEyeImage;
    public final ImageView confirmPasswordEyeImage;
    public final View lineView;
    public final View dividerView;
    public final EditText confirmPasswordEdit;
    public final EditText passwordEdit;
    public final RoundButton submitButton;
    public final TextView titleText;


    /**
     * Views are taken by argument position, so a subclass must pass its cast binding slots in this
     * exact order.
     */
    protected PasswordFormBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView passwordEyeImage, ImageView confirmPasswordEyeImage
        , View lineView, View dividerView, EditText confirmPasswordEdit, EditText passwordEdit, RoundButton submitButton
        , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.passwordEyeImage = passwordEyeImage;
        this.confirmPasswordEyeImage = confirmPasswordEyeImage;
        this.lineView = lineView;
        this.dividerView = dividerView;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.passwordEdit = passwordEdit;
        this.submitButton = submitButton;
        this.titleText = titleText;
    }
    /**
     * Both variables start null; this class has no setters, so only a subclass can assign and bind
     * them.
     */
    protected ItemClickListener clickPresenter;
    protected ShareTarget titleBarItem;
}
