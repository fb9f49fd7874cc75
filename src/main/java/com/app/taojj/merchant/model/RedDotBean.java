/*
 * Holds two ready-made booleans for the not-sent and not-refund tips; both default to false until
 * set, unlike the string flags of the other beans.
 */
package com.app.taojj.merchant.model;

public class RedDotBean {
    private boolean notSendTip;

    private boolean notRefundTip;

    public boolean isNotSendTip() {
        return notSendTip;
    }

    public void setNotSendTip(boolean notSendTip) {
        this.notSendTip = notSendTip;
    }

    public boolean isNotRefundTip() {
        return notRefundTip;
    }

    public void setNotRefundTip(boolean notRefundTip) {
        this.notRefundTip = notRefundTip;
    }
}
