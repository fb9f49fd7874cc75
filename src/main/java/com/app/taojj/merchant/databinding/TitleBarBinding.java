/*
 * Binds a title bar's back-button visibility and its icon, description and title text.
 * setBackVisible raises dirty bit 0x2 and setTitleBarItem raises 0x4; both request a rebind.
 * executeBindings takes and clears the flags, turns backVisible into INVISIBLE or VISIBLE, and
 * reads icon, description and title from the item to set the image, texts and visibilities.
 * invalidateAll sets bit 0x20, which both masks (0x22 and 0x24) include, so a full pass rewrites
 * every bound property.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.app.taojj.merchant.actions.ShareTarget;
import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.util.StringUtils;
import com.huanshou.taojj.merchant.R;

public class TitleBarBinding extends TitleBarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only these two views are found by id (slots 5 and 6); slots 0 to 4 are the tagged root,
        // back button, title, action text and icon.
        sViewsWithIds.put(R.id.text_back, 5);
        sViewsWithIds.put(R.id.btn_action, 6);
    }

    public TitleBarBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // The 7-slot array matches the largest index used, 6; the layout includes no other
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TitleBarBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments are cast by position to match the base constructor; the root RelativeLayout at
        // slot 0 doubles as rootLayout.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Tags used for mapping are cleared on every tagged view; setRootTag then ties the root to
        // this binding.
        this.backButton.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.actionTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches ids 3, 6, 1, 2 and 5 to their setters and returns false for any other id; a
        // value of the wrong type throws ClassCastException.
        if (3 == variableId) {
            setBackVisible((Boolean) variable);
        }
        else if (6 == variableId) {
            setBaseBean((BaseBean) variable);
        }
        else if (1 == variableId) {
            setTitleBarItem((ShareTarget) variable);
        }
        else if (2 == variableId) {
            setShowAction((Boolean) variable);
        }
        else if (5 == variableId) {
            setTitleBarHandler((BaseBindingPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitleBarItem( ShareTarget TitleBarItem) {
        this.titleBarItem = TitleBarItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setTitleBarHandler( BaseBindingPresenter TitleBarHandler) {
        this.titleBarHandler = TitleBarHandler;
    }
    public void setBaseBean( BaseBean Bean) {
        this.bean = Bean;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean backVisible = this.backVisible;
        int backVisibleBackButtonVisibility = 0;
        int titleBarItemTxtViews = 0;
        com.app.taojj.merchant.actions.ShareTarget titleBarItem = this.titleBarItem;
        java.lang.String titleBarItemTxt = null;
        android.graphics.drawable.Drawable titleBarItemIconView = null;
        java.lang.String titleBarItemActionDes = null;
        int titleBarItemIconViewTitleViews = 0;

        // 0x22 combines the backVisible bit 0x2 and the invalidateAll bit 0x20.
        if ((dirtyFlags & 0x22L) != 0) {


            if ((dirtyFlags & 0x22L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset backVisible gives
                // VISIBLE; true gives INVISIBLE, which hides the button but keeps its space.
                if (ViewDataBinding.safeUnbox(backVisible)) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read safeUnbox(backVisible) ? View.INVISIBLE : View.VISIBLE
                backVisibleBackButtonVisibility = ((ViewDataBinding.safeUnbox(backVisible)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // 0x24 combines the titleBarItem bit 0x4 and the invalidateAll bit 0x20; with a null item
        // the icon, description and title all stay null.
        if ((dirtyFlags & 0x24L) != 0) {
            // Each getter is called once per pass and the results are reused below for both
            // content and visibility.
            if (titleBarItem != null) {
                // read titleBarItem.getIcon()
                titleBarItemIconView = titleBarItem.getIcon();
                // read titleBarItem.getDescription()
                titleBarItemActionDes = titleBarItem.getDescription();
                // read titleBarItem.getTitleText()
                titleBarItemTxt = titleBarItem.getTitleText();
            }
            // read titleBarItem.getIcon() == null
            boolean titleBarItemIconViewJavaLangObjectNull = (titleBarItemIconView) == (null);
            // read StringUtils.isEmptyString(titleBarItemActionDes)
            boolean titleBarItemActionDesIsEmpty = StringUtils.isEmptyString(titleBarItemActionDes);

            // For example, an item with a non-null icon sets iconView VISIBLE, while a null item
            // or null icon gives GONE, so the icon takes no space.
            if ((dirtyFlags & 0x24L) != 0) {
                if (titleBarItemIconViewJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (titleBarItemActionDesIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read titleBarItem.getIcon() == null ? View.GONE : View.VISIBLE
                titleBarItemIconViewTitleViews = ((titleBarItemIconViewJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read StringUtils.isEmptyString(titleBarItemActionDes) ? View.GONE : View.VISIBLE
                titleBarItemTxtViews = ((titleBarItemActionDesIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs under the same mask as the calculation, so the visibility is written only when
        // backVisible or a full invalidate changed it.
        if ((dirtyFlags & 0x22L) != 0) {
            this.backButton.setVisibility(backVisibleBackButtonVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // A null drawable is passed through as well, which clears any earlier image before the
            // view is hidden.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, titleBarItemIconView);
            this.iconView.setVisibility(titleBarItemIconViewTitleViews);
            // titleView shows the action description and hides when that is empty; actionTextView
            // receives getTitleText().
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleBarItemActionDes);
            this.titleView.setVisibility(titleBarItemTxtViews);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionTextView, titleBarItemTxt);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones flags with only 0x20; the bits above it are set
                // only inside executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Raises bit 0x2 and notifies id 3, the same id setVariable routes to this setter.
     */
    public void setBackVisible( Boolean BackVisible) {
        this.backVisible = BackVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setShowAction( Boolean ShowAction) {
        this.showAction = ShowAction;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit remains; setters that raise no bit do not make
        // this true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /* flag mapping
        flag 1 (0x2L): backVisible
        flag 2 (0x4L): titleBarItem
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(backVisible) ? View.INVISIBLE : View.VISIBLE
        flag 7 (0x80L): safeUnbox(backVisible) ? View.INVISIBLE : View.VISIBLE
        flag 8 (0x100L): StringUtils.isEmptyString(titleBarItemActionDes) ? View.GONE : View.VISIBLE
        flag 9 (0x200L): StringUtils.isEmptyString(titleBarItemActionDes) ? View.GONE : View.VISIBLE
        flag 10 (0x400L): titleBarItem.getIcon() == null ? View.GONE : View.VISIBLE
        flag 11 (0x800L): titleBarItem.getIcon() == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
