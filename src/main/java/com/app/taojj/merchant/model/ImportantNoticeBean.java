/*
 * Holds one important-notice entry as plain strings filled in through getter and setter pairs. Two
 * flags, official and read, stay stored as strings. The boolean helpers turn them into yes or no
 * answers by matching the exact string "1".
 */
package com.app.taojj.merchant.model;

public class ImportantNoticeBean {
    private String messageId;
    private String createTime;
    private String isOffical;
    private String title;
    private String h5url;
    private String avatorImgUrl;
    private String isReaded;
    private String deployerName;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsOffical() {
        return isOffical;
    }

    public void setIsOffical(String isOffical) {
        this.isOffical = isOffical;
    }

    /**
     * True only when the stored flag is exactly "1"; null, "0", " 1" or any other value counts as
     * not official.
     */
    public boolean isOffical() {
        return "1".equals(getIsOffical());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getAvatorImgUrl() {
        return avatorImgUrl;
    }

    public void setAvatorImgUrl(String avatorImgUrl) {
        this.avatorImgUrl = avatorImgUrl;
    }

    public String getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(String isReaded) {
        this.isReaded = isReaded;
    }

    /**
     * Uses the same rule as isOffical: only "1" means read, so a missing or null flag reports the
     * notice as unread.
     */
    public boolean isReaded() {
        return "1".equals(getIsReaded());
    }

    public String getDeployerName() {
        return deployerName;
    }

    public void setDeployerName(String deployerName) {
        this.deployerName = deployerName;
    }
}
