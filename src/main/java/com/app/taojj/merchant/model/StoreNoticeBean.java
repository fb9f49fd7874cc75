/*
 * Holds one store notice with strings for text, price detail, timing and several coded flags, plus
 * one plain boolean, showDetail. Each flag helper compares the stored code with a literal. The
 * isAgree field is read in two ways, so one field encodes agreed, refused and any other state.
 */
package com.app.taojj.merchant.model;

public class StoreNoticeBean {
    private String messageId;
    private String title;
    private String content;
    private String priceDetail;
    private String createTime;
    private String hasDetail;
    private String isAgree;
    private String isOffical;
    private String isCommitted;
    private String style;
    private String resourceId;
    private String messageDetail;
    /**
     * Kept apart from hasDetail: hasDetail() reads the string flag, while this boolean changes
     * only through setShowDetail and starts as false.
     */
    private boolean showDetail;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPriceDetail() {
        // Never returns null: a missing priceDetail comes back as an empty string, so callers can
        // concatenate or measure it without a null check.
        return priceDetail == null ? "" : priceDetail;
    }

    public void setPriceDetail(String priceDetail) {
        this.priceDetail = priceDetail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHasDetail() {
        return hasDetail;
    }

    public void setHasDetail(String hasDetail) {
        this.hasDetail = hasDetail;
    }

    /**
     * True only for the exact string "1"; null or any other code means no detail.
     */
    public boolean hasDetail() {
        return "1".equals(getHasDetail());
    }

    public String getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(String isAgree) {
        this.isAgree = isAgree;
    }

    /**
     * Returns a boxed Boolean, though equals never yields null. The code "1" means agreed here,
     * and "2" means refused in isRefuse. For null or any other code both helpers return false.
     */
    public Boolean isAgree() {
        return "1".equals(getIsAgree());
    }

    public Boolean isRefuse() {
        return "2".equals(getIsAgree());
    }

    public String getIsOffical() {
        return isOffical;
    }

    public void setIsOffical(String isOffical) {
        this.isOffical = isOffical;
    }

    public boolean isOffical() {
        return "1".equals(getIsOffical());
    }

    public String getIsCommitted() {
        return isCommitted;
    }

    public void setIsCommitted(String isCommitted) {
        this.isCommitted = isCommitted;
    }

    /**
     * Same rule as the other flags: only "1" counts as committed.
     */
    public boolean isCommitted() {
        return "1".equals(getIsCommitted());
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }


    public String getMessageDetail() {
        return messageDetail;
    }

    public void setMessageDetail(String messageDetail) {
        this.messageDetail = messageDetail;
    }

    public boolean isShowDetail() {
        return showDetail;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }
}
