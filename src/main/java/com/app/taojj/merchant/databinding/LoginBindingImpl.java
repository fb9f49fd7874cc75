/*
 * Connects a login layout's views to one ItemClickListener variable through the Android data
 * binding library. The public constructor maps the view tree into a ten-slot array and passes the
 * typed views to SafeLoginBinding. It then marks everything dirty so the first pass runs.
 * setClickHandler, or setVariable with id 4, stores the handler and sets a dirty bit.
 * executeBindings later reads and clears the bits under the object lock and installs a reused
 * LoginClickListener, or clears the listeners when the handler is null.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.huanshou.taojj.merchant.R;

/**
 * Binds one shared click listener to the get-verify-code text, the login button and the phone
 * label.
 */
public class LoginBindingImpl extends SafeLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The value is the slot each id-only view takes in the bindings array, so slots 4 to 9 are
        // filled by id here. Slot 0 is the root and slots 1 to 3 are the views the layout tags for
        // binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_iv, 4);
        sViewsWithIds.put(R.id.welcome_tao_tv, 5);
        sViewsWithIds.put(R.id.phone_tv, 6);
        sViewsWithIds.put(com.galnovel.statistics.R.id.line1, 7);
        sViewsWithIds.put(R.id.password_tv, 8);
        sViewsWithIds.put(R.id.line2, 9);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    private LoginClickListener clickListener;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count, which must exceed the highest index used by sViewsWithIds and by
        // the casts below (9).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (com.app.taojj.merchant.view.drawable.RoundButton) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // After mapping, the binding tags are cleared from the bound views. setRootTag then links
        // this binding to root so the view can lead back to it.
        this.phoneLabel.setTag(null);
        this.getVerifyCodeText.setTag(null);
        this.loginButton.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the first bind: invalidateAll sets the full-refresh bit and schedules
        // executeBindings.
        invalidateAll();
    }

    /**
     * Bit 0x1 means the click handler changed and 0x2 means a full refresh. The -1 start value is
     * overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since the 0x3 test in executeBindings treats a full
                // refresh as covering a handler change.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit is a change that executeBindings has not yet applied.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only variable this layout accepts; any other id returns false so the caller
        // knows it was ignored.
        if (4 == variableId) {
            setClickHandler((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(ItemClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        // The bit is set under the same lock that executeBindings uses to read and clear it, so
        // the change is not lost.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable field reaches here and the
        // result is always false.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock. A setter that runs during this
        // pass sets its bit again and is applied on the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemClickListener loginClickHandler = clickHandler;
        com.app.taojj.merchant.databinding.LoginBindingImpl.LoginClickListener loginClickHandlerAndroidViewViewOnClickListener = null;

        // 0x3 matches either bit, a new handler or a full refresh. With a null handler the
        // listener stays null, so the views below lose their click listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                if (loginClickHandler != null) {
                    // read loginClickHandler::onClick
                    {
                        // One LoginClickListener is kept and rebound on each pass instead of being
                        // created anew.
                        if (clickListener == null) {
                            clickListener = new LoginClickListener();
                        }
                        loginClickHandlerAndroidViewViewOnClickListener = clickListener.bind(loginClickHandler);
                    }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.getVerifyCodeText.setOnClickListener(loginClickHandlerAndroidViewViewOnClickListener);
            this.loginButton.setOnClickListener(loginClickHandlerAndroidViewViewOnClickListener);
            this.phoneLabel.setOnClickListener(loginClickHandlerAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class LoginClickListener implements android.view.View.OnClickListener{
        private ItemClickListener clickHandler;

        /**
         * Returns null for a null handler, so a view is given this listener only while it has a
         * handler to call.
         */
        public LoginClickListener bind(ItemClickListener clickHandler) {
            this.clickHandler = clickHandler;
            return (clickHandler == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view through unchanged.
            this.clickHandler.onClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): login.clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
