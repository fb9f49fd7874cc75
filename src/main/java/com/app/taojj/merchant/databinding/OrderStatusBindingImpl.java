/*
 * Binds an order summary bean, a click handler and a title-bar action handler to an order-status
 * layout that includes a title_bar layout. Each setter stores its value and ORs in its own dirty
 * bit. executeBindings snapshots those bits and updates only the matching groups: icon click
 * listeners, count texts with two warning colours, and the title bar. It finishes by running the
 * title bar's own bindings, and invalidateAll and hasPendingBindings both reach into that included
 * binding as well.
 */
package com.app.taojj.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.app.taojj.merchant.actions.ItemClickListener;
import com.app.taojj.merchant.actions.ShareTarget;
import com.app.taojj.merchant.model.OrderInfoBean;
import com.huanshou.taojj.merchant.R;

public class OrderStatusBindingImpl extends OrderStatusBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 24 slots. The root, at slot 0, includes one title_bar layout whose binding
        // lands in slot 11.
        sIncludes =new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{11}, new int[]{R.layout.title_bar});
        // Id-only views take slots 12 to 23. Slots 1 to 10 are the views the layout tags for
        // binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wait_ship_layout, 12);
        sViewsWithIds.put(R.id.wait_ship_title, 13);
        sViewsWithIds.put(R.id.wait_ship_layout1, 14);
        sViewsWithIds.put(R.id.wait_ship_text, 15);
        sViewsWithIds.put(R.id.overtime_48_layout, 16);
        sViewsWithIds.put(R.id.overtime_48_text, 17);
        sViewsWithIds.put(R.id.overtime_6_layout, 18);
        sViewsWithIds.put(R.id.overtime_6_text, 19);
        sViewsWithIds.put(R.id.refund_layout, 20);
        sViewsWithIds.put(R.id.wait_refund_title, 21);
        sViewsWithIds.put(R.id.wait_refund_text, 22);
        sViewsWithIds.put(R.id.overtime_refund_text, 23);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    private OrderClickListener clickListener;

    public OrderStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 24 must cover the included binding at 11 and the id views up to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private OrderStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.support.constraint.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (com.app.taojj.merchant.view.drawable.RoundConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (com.app.taojj.merchant.view.drawable.RoundConstraintLayout) bindings[12]
            , (android.support.constraint.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            );
        // mboundView0 is final and has to be assigned before invalidateAll below, which calls
        // mboundView0.invalidateAll().
        this.mboundView0 = (TitleBarBaseBinding) bindings[11];
        setContainedBinding(this.mboundView0);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the ten views that executeBindings touches have their binding tags cleared.
        this.notSendTwoDayText.setTag(null);
        this.notSendTwoDayIcon.setTag(null);
        this.notSendSixDayText.setTag(null);
        this.notSendSixDayIcon.setTag(null);
        this.notRefundText.setTag(null);
        this.notRefundIcon.setTag(null);
        this.waitRefundIcon.setTag(null);
        this.waitRefundNumText.setTag(null);
        this.waitShipIcon.setTag(null);
        this.waitSendNumText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The bits are 0x1 for the click handler, 0x2 for the order info, 0x4 for the action handler
     * and 0x8 for a full refresh. Bits 0x10 to 0x80 are only ever set on the local copy inside
     * executeBindings.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        // A full refresh is passed on to the included title bar, so its own bindings rerun too.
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
        // Pending work in the title bar counts as pending here, because this binding runs it at
        // the end of executeBindings.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 4, 6 and 1 go to the three setters; any other id is ignored and returns false.
        if (4 == variableId) {
            setClickHandler((com.app.taojj.merchant.actions.ItemClickListener) variable);
        }
        else if (6 == variableId) {
            setOrderInfo((OrderInfoBean) variable);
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
    @Override
    public void setOrderInfo(OrderInfoBean OrderInfo) {
        // The bean's getters are not read here; they are read in the next executeBindings pass.
        this.orderInfo = OrderInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setActionHandler(ShareTarget ActionHandler) {
        // The new handler reaches the title bar only when executeBindings sees bit 0x4 or 0x8.
        this.actionHandler = ActionHandler;
        synchronized(this) {
            dirtyFlags |= 0x4L;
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
        com.app.taojj.merchant.actions.ItemClickListener orderStatusClickHandler = clickHandler;
        OrderInfoBean orderStatusOrderInfo = orderInfo;
        ShareTarget orderStatusActionHandler = actionHandler;
        java.lang.String orderInfoNumWaitRefund = null;
        boolean orderInfoNotZeroRefund = false;
        java.lang.String orderInfoNumNotSendTwoDay = null;
        java.lang.String orderInfoNumWaitSend = null;
        java.lang.String orderInfoNumNotSendSixDay = null;
        boolean orderInfoNotZeroSend = false;
        com.app.taojj.merchant.databinding.OrderStatusBindingImpl.OrderClickListener orderStatusClickHandlerAndroidViewViewOnClickListener = null;
        java.lang.String orderInfoNumNotRefund = null;
        int notRefundTextColor = 0;
        int notSendSixDayTextColor = 0;

        // 0x9 matches the click-handler bit or a full refresh. For example, setOrderInfo alone
        // leaves 0x2, and 0x2 & 0x9 is 0, so the icon listeners stay as they are.
        if ((dirtyFlags & 0x9L) != 0) {



                if (orderStatusClickHandler != null) {
                    // read orderStatusClickHandler::onClick
                    {
                        if (clickListener == null) {
                            clickListener = new OrderClickListener();
                        }
                        orderStatusClickHandlerAndroidViewViewOnClickListener = clickListener.bind(orderStatusClickHandler);
                    }
            }
        }
        // 0xa matches the order-info bit or a full refresh. With a null orderInfo every string
        // stays null and both booleans stay false.
        if ((dirtyFlags & 0xaL) != 0) {



                if (orderStatusOrderInfo != null) {
                    // read orderInfo.numWaitRefund
                    orderInfoNumWaitRefund = orderStatusOrderInfo.getNumWaitRefund();
                    // read orderInfo.notZeroRefund()
                    orderInfoNotZeroRefund = orderStatusOrderInfo.notZeroRefund();
                    // read orderInfo.numNotSendTwoDay
                    orderInfoNumNotSendTwoDay = orderStatusOrderInfo.getNumNotSendTwoDay();
                    // read orderInfo.numWaitSend
                    orderInfoNumWaitSend = orderStatusOrderInfo.getNumWaitSend();
                    // read orderInfo.numNotSendSixDay
                    orderInfoNumNotSendSixDay = orderStatusOrderInfo.getNumNotSendSixDay();
                    // read orderInfo.notZeroSend()
                    orderInfoNotZeroSend = orderStatusOrderInfo.notZeroSend();
                    // read orderInfo.numNotRefund
                    orderInfoNumNotRefund = orderStatusOrderInfo.getNumNotRefund();
                }


                // These branch bits go only into the local dirtyFlags, so they never reach the
                // field or hasPendingBindings.
                if((dirtyFlags & 0xaL) != 0) {
                    if(orderInfoNotZeroRefund) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(orderInfoNotZeroSend) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // A true notZeroRefund gives main_text_color. A false one, including a null
                // orderInfo, gives red_color. notSendSixDayTextColor follows the same rule with
                // notZeroSend.
                notRefundTextColor = getColorFromResource(this.notRefundText, orderInfoNotZeroRefund ? R.color.main_text_color : R.color.red_color);
                notSendSixDayTextColor = getColorFromResource(this.notSendSixDayText, orderInfoNotZeroSend ? R.color.main_text_color : R.color.red_color);
        }
        // 0xc matches the action-handler bit or a full refresh; the title bar receives the handler
        // even when it is null.
        if ((dirtyFlags & 0xcL) != 0) {

                this.mboundView0.setTitleBarItem(orderStatusActionHandler);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Texts and colours are set in the same block, so each count and its colour come from
            // the same orderInfo read.
            TextViewBindingAdapter.setText(this.notSendTwoDayText, orderInfoNumNotSendTwoDay);
            TextViewBindingAdapter.setText(this.notSendSixDayText, orderInfoNumNotSendSixDay);
            this.notSendSixDayText.setTextColor(notSendSixDayTextColor);
            TextViewBindingAdapter.setText(this.notRefundText, orderInfoNumNotRefund);
            this.notRefundText.setTextColor(notRefundTextColor);
            TextViewBindingAdapter.setText(this.waitRefundNumText, orderInfoNumWaitRefund);
            TextViewBindingAdapter.setText(this.waitSendNumText, orderInfoNumWaitSend);
        }
        // This is the same 0x9 test as above, so the listener set here is always the one computed
        // in this pass. A null handler clears all five icon listeners.
        if ((dirtyFlags & 0x9L) != 0) {

            this.notSendTwoDayIcon.setOnClickListener(orderStatusClickHandlerAndroidViewViewOnClickListener);
            this.notSendSixDayIcon.setOnClickListener(orderStatusClickHandlerAndroidViewViewOnClickListener);
            this.notRefundIcon.setOnClickListener(orderStatusClickHandlerAndroidViewViewOnClickListener);
            this.waitRefundIcon.setOnClickListener(orderStatusClickHandlerAndroidViewViewOnClickListener);
            this.waitShipIcon.setOnClickListener(orderStatusClickHandlerAndroidViewViewOnClickListener);
        }
        // Runs the title bar's pending bindings last, so a handler passed by setTitleBarItem just
        // above is applied in this same pass.
        executeBindingsOn(mboundView0);
    }

    // Listener Stub Implementations
    public static class OrderClickListener implements android.view.View.OnClickListener{
        private ItemClickListener clickHandler;

        public OrderClickListener bind(ItemClickListener clickHandler) {
            // Rebinding the one kept instance changes the target for every icon that already holds
            // it.
            this.clickHandler = clickHandler;
            // Returns null for a null handler, so an icon is given this listener only while it has
            // a handler to call.
            return (clickHandler == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.clickHandler.onClick(arg0);
        }
    }
    /**
     * Binding of the included title_bar layout, taken from slot 11 of the bindings array.
     */
    private  final com.app.taojj.merchant.databinding.TitleBarBaseBinding mboundView0;
    /* flag mapping
        flag 0 (0x1L): orderStatus.clickHandler
        flag 1 (0x2L): orderStatus.orderInfo
        flag 2 (0x4L): orderStatus.actionHandler
        flag 3 (0x8L): null
        flag 4 (0x10L): orderStatus.orderInfo.notZeroSend() ? @color/main_text_color : @color/red_color
        flag 5 (0x20L): orderStatus.orderInfo.notZeroSend() ? @color/main_text_color : @color/red_color
        flag 6 (0x40L): orderStatus.orderInfo.notZeroRefund() ? @color/main_text_color : @color/red_color
        flag 7 (0x80L): orderStatus.orderInfo.notZeroRefund() ? @color/main_text_color : @color/red_color
    flag mapping end*/
}
