/*
 * Abstract holder for a notice row. It keeps final references to three text views and a
 * read-marker view, plus the ImportantNoticeBean that subclasses store and render in
 * setImportantNotice.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.app.taojj.merchant.model.ImportantNoticeBean;

public abstract class ImportantNoticeBinding extends ViewDataBinding {
    public final TextView createTimeTv;
    public final TextView publisherTv;
    public final View readDot;
    protected ImportantNoticeBean importantNotice;
    public final TextView titleTv;

    public abstract void setImportantNotice(ImportantNoticeBean importantNotice);

    /**
     * The parameters are positional, so a subclass must cast its bindings in exactly this order:
     * creation time, title, read marker, publisher.
     */
    protected ImportantNoticeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView createTimeTv, TextView titleTv, View readDot, TextView publisherTv) {
        super(bindingComponent, root, localFieldCount);
        this.createTimeTv = createTimeTv;
        this.titleTv = titleTv;
        this.readDot = readDot;
        this.publisherTv = publisherTv;
    }
}
