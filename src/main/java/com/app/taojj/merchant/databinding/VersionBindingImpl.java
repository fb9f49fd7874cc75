/*
 * Binds a click handler to a version screen's check-update button and passes an action handler to
 * an included title_bar binding. Each setter stores its value, ORs in a dirty bit and schedules a
 * rebind. executeBindings snapshots and clears the bits under the lock, then updates only the
 * groups whose bits are set. It finishes by running the title bar's own bindings, and
 * invalidateAll and hasPendingBindings also cover that included binding.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.actions.ShareTarget;
import com.huanshou.taojj.merchant.R;

public class VersionBindingImpl extends VersionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots. The root, at slot 0, includes title_bar with its binding in slot
        // 2, and slots 3 and 4 are found by id.
        sIncludes =new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{2}, new int[]{R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.version_layout, 3);
        sViewsWithIds.put(R.id.version_name, 4);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    private VersionClickListener clickListener;

    public VersionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 5 must exceed the highest slot used, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.app.taojj.merchant.view.drawable.RoundTextView) bindings[1]
            , (com.app.taojj.merchant.view.drawable.RoundConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // mboundView0 has to be assigned before invalidateAll below, which calls into it.
        this.mboundView0 = (TitleBarBaseBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkUpdateButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The bits are 0x1 for the click handler, 0x2 for the action handler and 0x4 for a full
     * refresh.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // A full refresh is also passed on to the included title bar.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 1 go to the two setters; any other id returns false.
        if (4 == variableId) {
            setClickHandler((com.app.taojj.merchant.actions.ItemClickListener) variable);
        }
        else if (1 == variableId) {
            setActionHandler((ShareTarget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(com.app.taojj.merchant.actions.ItemClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setActionHandler(ShareTarget ActionHandler) {
        this.actionHandler = ActionHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so a setter that runs during
            // this pass is applied on the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.app.taojj.merchant.actions.ItemClickListener versionClickHandler = clickHandler;
        ShareTarget versionActionHandler = actionHandler;
        com.app.taojj.merchant.databinding.VersionBindingImpl.VersionClickListener versionClickHandlerAndroidViewViewOnClickListener = null;

        // 0x5 matches the click-handler bit or a full refresh. For example, setActionHandler alone
        // leaves 0x2, and 0x2 & 0x5 is 0, so the button's listener stays as it is.
        if ((dirtyFlags & 0x5L) != 0) {



                if (versionClickHandler != null) {
                    // read versionClickHandler::onClick
                    {
                        if (clickListener == null) {
                            clickListener = new VersionClickListener();
                        }
                        versionClickHandlerAndroidViewViewOnClickListener = clickListener.bind(versionClickHandler);
                    }
            }
        }
        // 0x6 matches the action-handler bit or a full refresh; a null handler is passed on too.
        if ((dirtyFlags & 0x6L) != 0) {

                this.mboundView0.setTitleBarItem(versionActionHandler);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null handler the listener computed above is null, which clears the button's
            // click listener.
            this.checkUpdateButton.setOnClickListener(versionClickHandlerAndroidViewViewOnClickListener);
        }
        // Runs the title bar's pending bindings last, so the handler set just above takes effect
        // in this pass.
        executeBindingsOn(mboundView0);
    }

    // Listener Stub Implementations
    public static class VersionClickListener implements android.view.View.OnClickListener{
        private ItemClickListener clickHandler;

        public VersionClickListener bind(ItemClickListener clickHandler) {
            this.clickHandler = clickHandler;
            // Returns null for a null handler, so the button is given this listener only while it
            // has a handler to call.
            return (clickHandler == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.clickHandler.onClick(arg0);
        }
    }
    /**
     * Binding of the included title_bar layout, taken from slot 2 of the bindings array.
     */
    private  final com.app.taojj.merchant.databinding.TitleBarBaseBinding mboundView0;
    /* flag mapping
        flag 0 (0x1L): version.clickHandler
        flag 1 (0x2L): version.actionHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
