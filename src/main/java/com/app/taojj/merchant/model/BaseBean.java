/*
 * A generic response wrapper; Gson-style parsing fills it, and data carries the payload type.
 */
package com.app.taojj.merchant.model;

/**
 * 接口返回的外层结构。result 为 "1" 表示成功；subCode 细分结果（"1000" 登录过期，"900" 需要短信验证，
 * "-1" 报价已失效）。分页接口在外层带 nextPage / lastMessageId，商品列表带在售、下架数量。
 */
public class BaseBean<T> {
    private String result;
    private String subCode;
    private String message;
    private T data;
    private int nextPage;
    private String lastMessageId;
    private String numOnline;
    private String numDown;

    /**
     * The constant is compared first, so a null result counts as a failure instead of throwing.
     */
    public boolean success() {
        return "1".equals(result);
    }

    public String getResult() {
        return result;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public int getNextPage() {
        return nextPage;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public String getNumOnline() {
        return numOnline;
    }

    public String getNumDown() {
        return numDown;
    }
}
