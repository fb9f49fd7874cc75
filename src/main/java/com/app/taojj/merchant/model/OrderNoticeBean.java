/*
 * Holds one order notice as strings: id, creation time, official flag, title and body content. It
 * shares the id, time, flag and title fields of ImportantNoticeBean but carries text content
 * instead of a link, avatar and read state.
 */
package com.app.taojj.merchant.model;

public class OrderNoticeBean {
    private String messageId;
    private String createTime;
    private String isOffical;
    private String title;
    private String content;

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
     * Only the exact string "1" counts as official; null or any other value gives false.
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
