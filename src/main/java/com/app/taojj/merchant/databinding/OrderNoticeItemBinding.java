/*
 * Binds one OrderNoticeBean to an order notice row. setOrderNotice stores the bean, sets dirty bit
 * 1 and requests a rebind; executeBindings then copies its title, creation time and content into
 * three text views. Construction maps five views, passes them to the base class and calls
 * invalidateAll so the first pass sees bit 2. Every change to mDirtyFlags happens under the
 * object's lock.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.taojj.merchant.model.OrderNoticeBean;
import com.huanshou.taojj.merchant.R;

public class OrderNoticeItemBinding extends OrderNoticeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * title_icon is located by id into slot 4; the other views come from tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_icon, 4);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    public OrderNoticeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OrderNoticeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 1, 3 and 4 are the creation time, title, content and icon, in the base order.
        // The icon keeps its tag and is never written here.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (ImageView) bindings[4]);
        this.createTimeTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTv.setTag(null);
        this.contentTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setOrderNotice(OrderNoticeBean orderNotice) {
        this.orderNotice = orderNotice;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers get id 6, the id that setVariable forwards to setOrderNotice.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setOrderNotice((OrderNoticeBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed together under the lock, so a setter racing the bind
        // leaves a bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OrderNoticeBean orderNotice = this.orderNotice;
        String title = null;
        String createTime = null;
        String content = null;
        long changedFlags = dirtyFlags & 3;
        // Values are read only when bit 1 or 2 is set and the bean is non-null. A null bean with a
        // set bit writes null to all three texts.
        if (!(changedFlags == 0 || orderNotice == null)) {
            content = orderNotice.getContent();
            title = orderNotice.getTitle();
            createTime = orderNotice.getCreateTime();
        }
        // With flags of 0, no view is touched and an empty pass leaves the texts as they are.
        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(this.createTimeTv, createTime);
            TextViewBindingAdapter.setText(this.titleTv, title);
            TextViewBindingAdapter.setText(this.contentTv, content);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 2 forces all three texts to be rewritten from the current
            // orderNotice.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass, and again after each setter or
        // invalidateAll.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
