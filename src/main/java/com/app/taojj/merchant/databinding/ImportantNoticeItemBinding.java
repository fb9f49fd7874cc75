/*
 * Binds one ImportantNoticeBean to a notice row. setImportantNotice stores the bean, sets dirty
 * bit 1 and requests a rebind; executeBindings later writes the title, the creation time and a
 * formatted publisher line, and shows or hides the read dot. Construction maps a five-slot view
 * array, passes the slots to the base class and calls invalidateAll so the first pass runs with
 * bit 2 set. The setter, invalidateAll, executeBindings and hasPendingBindings share mDirtyFlags
 * under the object's lock.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.app.taojj.merchant.model.ImportantNoticeBean;
import com.huanshou.taojj.merchant.R;

public class ImportantNoticeItemBinding extends ImportantNoticeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is located by id: all five come from binding tags, with slot 0 as the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    /**
     * Starts as all ones. The constructor's invalidateAll replaces it with 2, and
     * setImportantNotice adds bit 1.
     */
    private long mDirtyFlags = -1;

    public ImportantNoticeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImportantNoticeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the creation time, 1 the title, 4 the read dot and 3 the publisher, matching
        // the base constructor's order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (View) bindings[4], (TextView) bindings[3]);
        this.createTimeTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTv.setTag(null);
        this.readDot.setTag(null);
        this.publisherTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setImportantNotice(ImportantNoticeBean importantNotice) {
        this.importantNotice = importantNotice;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers get id 6, which setVariable also maps to setImportantNotice.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids are refused with false and leave the flags untouched.
        if (6 == variableId) {
            setImportantNotice((ImportantNoticeBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        int readDotAndroidVisibilityViewGONEReadDotAndroidVisibilityVISIBLE;
        String publisherTvResourcesGetStringPublisher;
        long dirtyFlags;
        // Taking and clearing the flags in one locked step keeps a concurrent setter's bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean readed = false;
        ImportantNoticeBean importantNotice = this.importantNotice;
        String deployerName = null;
        String title = null;
        String createTime = null;
        // Example: flags of 1 after a setter, or 2 after invalidateAll, give a nonzero mask and a
        // full rewrite of all four views. Flags of 0 skip every write.
        long changedFlags = dirtyFlags & 3;
        if (changedFlags != 0) {
            if (importantNotice != null) {
                deployerName = importantNotice.getDeployerName();
                title = importantNotice.getTitle();
                readed = importantNotice.isReaded();
                createTime = importantNotice.getCreateTime();
            }
            if (changedFlags != 0) {
                dirtyFlags |= readed ? 8 : 4;
            }
            // The publisher line comes from a string resource with deployerName as its argument.
            // It is formatted even when the bean is null.
            publisherTvResourcesGetStringPublisher = this.publisherTv.getResources().getString(R.string.publisher, deployerName);
            // A null notice leaves readed false, so the dot shows.
            readDotAndroidVisibilityViewGONEReadDotAndroidVisibilityVISIBLE = readed ? View.GONE : View.VISIBLE;
        } else {
            publisherTvResourcesGetStringPublisher = null;
            readDotAndroidVisibilityViewGONEReadDotAndroidVisibilityVISIBLE = View.VISIBLE;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.createTimeTv, createTime);
            TextViewBindingAdapter.setText(this.titleTv, title);
            // A read notice hides the dot with GONE, so the dot takes no layout space.
            this.readDot.setVisibility(readDotAndroidVisibilityViewGONEReadDotAndroidVisibilityVISIBLE);
            TextViewBindingAdapter.setText(this.publisherTv, publisherTvResourcesGetStringPublisher);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 outright drops a pending bit 1, but the rewrite still reads the current
            // importantNotice field.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true until executeBindings clears the flags after construction or after any setter
        // call.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
