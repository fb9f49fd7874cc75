/*
 * Binds the update prompt dialog: version data fills three text views, and both buttons forward
 * clicks to a presenter. setPresenter sets dirty bit 0x1, setVersion sets 0x2, and invalidateAll
 * sets 0x4. executeBindings splits its work by mask. Listener work runs for 0x5, meaning presenter
 * or full invalidate. Text work runs for 0x6, meaning version or full invalidate. So changing one
 * variable leaves the other group's views untouched.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.huanshou.taojj.merchant.R;

public class UpdateVersionBindingImpl extends UpdateVersionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the divider is found by id, in slot 6. Slots 0 to 5 are tagged views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.divider_line, 6);
    }
    // views
    private final com.app.taojj.merchant.view.drawable.RoundLinearLayout mboundView0;
    private UpdateVersionClickListener mListener;

    public UpdateVersionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 7 covers slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UpdateVersionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional order: cancel button 4, divider 6, content 3, confirm button 5, version text
        // 2, title 1.
        super(bindingComponent, root, 0
            , (com.app.taojj.merchant.view.drawable.RoundButton) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.app.taojj.merchant.view.drawable.RoundButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.cancelButton.setTag(null);
        this.mboundView0 = (com.app.taojj.merchant.view.drawable.RoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentText.setTag(null);
        this.confirmButton.setTag(null);
        this.versionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x5 and 0x6 masks, so a full invalidate refreshes the
                // listeners and all three texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (4 == variableId) {
               setPresenter((com.app.taojj.merchant.actions.ItemClickListener) variable);
        }
        else if (6 == variableId) {
               setVersion((com.app.taojj.merchant.model.UpdateVersionBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(com.app.taojj.merchant.actions.ItemClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setVersion(com.app.taojj.merchant.model.UpdateVersionBean Version) {
        this.mVersion = Version;
        synchronized(this) {
            // Bit 0x2 fails the 0x5 test and passes the 0x6 test. Example: after setVersion alone,
            // 0x2 & 0x5 = 0 and 0x2 & 0x6 = 0x2, so only the texts are rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals after the flags are taken, so this pass works from one
        // snapshot of each variable.
        com.app.taojj.merchant.actions.ItemClickListener presenter = mPresenter;
        java.lang.String contentVersionTitleResourcesStringversionText = null;
        com.app.taojj.merchant.model.UpdateVersionBean version = mVersion;
        java.lang.String versionNewVersion = null;
        java.lang.String versionTitle = null;
        java.lang.String versionContent = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerPresenter = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null presenter leaves the listener null, which clears click handling on both
                // buttons below.
                if (presenter != null) {
                    // read presenter::onClick
                    androidViewViewOnClickListenerPresenter = (((mListener == null) ? (mListener = new UpdateVersionClickListener()) : mListener).bind(presenter));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null bean, all three strings stay null, so the text views below are set
                // from null.
                if (version != null) {
                    // read Version.newVersion
                    versionNewVersion = version.getNewVersion();
                    // read Version.title
                    versionTitle = version.getTitle();
                    // read Version.content
                    versionContent = version.getContent();
                }


                // Formats the version_code string resource with the new version value. This runs
                // even when the bean is null, in which case the argument is null.
                contentVersionTitleResourcesStringversionText = versionText.getResources().getString(R.string.version_code, versionNewVersion);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Cancel and confirm share one listener, so the presenter has to tell them apart from
            // the clicked view.
            this.cancelButton.setOnClickListener(androidViewViewOnClickListenerPresenter);
            this.confirmButton.setOnClickListener(androidViewViewOnClickListenerPresenter);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, versionContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, contentVersionTitleResourcesStringversionText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, versionTitle);
        }
    }
    public static class UpdateVersionClickListener implements android.view.View.OnClickListener{
        private com.app.taojj.merchant.actions.ItemClickListener value;
        public UpdateVersionClickListener bind(com.app.taojj.merchant.actions.ItemClickListener value) {
            this.value = value;
            // Returns null for a null value, so callers install no listener instead of one that
            // forwards to nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
