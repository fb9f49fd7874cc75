/*
 * Carries three new-message indicators, for shop, order and important messages, as raw strings.
 * Unlike the other beans in this package it has no helper that interprets them, so each caller
 * decides which value counts as new.
 */
package com.app.taojj.merchant.model;

public class NotificationRedPointBean {
    private String hasNewShopMsg;
    private String hasNewOrderMsg;
    private String hasNewImportanceMsg;

    public String getHasNewShopMsg() {
        return hasNewShopMsg;
    }

    public void setHasNewShopMsg(String hasNewShopMsg) {
        this.hasNewShopMsg = hasNewShopMsg;
    }


    public String getHasNewOrderMsg() {
        return hasNewOrderMsg;
    }

    public void setHasNewOrderMsg(String hasNewOrderMsg) {
        this.hasNewOrderMsg = hasNewOrderMsg;
    }

    public String getHasNewImportanceMsg() {
        return hasNewImportanceMsg;
    }

    public void setHasNewImportanceMsg(String hasNewImportanceMsg) {
        this.hasNewImportanceMsg = hasNewImportanceMsg;
    }
}
