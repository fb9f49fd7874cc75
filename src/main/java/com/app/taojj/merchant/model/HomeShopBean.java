/*
 * The home page's shop summary: sales totals, customer counts, goods counts by state, pending
 * orders and refunds, counts of abnormal items, shop scores, the analysis time and two links.
 * Every value, including the numbers, is a string, so it needs parsing before any comparison or
 * maths.
 */
package com.app.taojj.merchant.model;

public class HomeShopBean {
    private String shopName;
    /**
     * Today's and this month's figures, with the order count.
     */
    private String todayAmount;
    private String orderNum;
    private String monthAmount;
    private String userNum;
    private String unitNum;
    /**
     * Goods counts by listing state, plus those under review.
     */
    private String goodsUpNum;
    private String goodsDownNum;
    private String goodsCheckNum;
    private String notSendNum;
    private String notRefundNum;
    /**
     * Counts of abnormal refunds, logistics, quality and comments.
     */
    private String abnormalRefund;
    private String abnormalLogistics;
    private String abnormalQuality;
    private String abnormalComment;
    /**
     * The three shop scores for description, service and logistics.
     */
    private String scoreDescribe;
    private String scoreService;
    private String scoreLogistics;
    private String analyzeTime;
    /**
     * Two link addresses that the server provides with the summary.
     */
    private String urlStatement;
    private String urlTarget;

    public String getShopName() {
        return shopName;
    }

    public String getTodayAmount() {
        return todayAmount;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getMonthAmount() {
        return monthAmount;
    }

    public String getUserNum() {
        return userNum;
    }

    public String getUnitNum() {
        return unitNum;
    }

    public String getGoodsUpNum() {
        return goodsUpNum;
    }

    public String getGoodsDownNum() {
        return goodsDownNum;
    }

    public String getGoodsCheckNum() {
        return goodsCheckNum;
    }

    public String getNotSendNum() {
        return notSendNum;
    }

    public String getNotRefundNum() {
        return notRefundNum;
    }

    public String getAbnormalRefund() {
        return abnormalRefund;
    }

    public String getAbnormalLogistics() {
        return abnormalLogistics;
    }

    public String getAbnormalQuality() {
        return abnormalQuality;
    }

    public String getAbnormalComment() {
        return abnormalComment;
    }

    public String getScoreDescribe() {
        return scoreDescribe;
    }

    public String getScoreService() {
        return scoreService;
    }

    public String getScoreLogistics() {
        return scoreLogistics;
    }

    public String getAnalyzeTime() {
        return analyzeTime;
    }

    public String getUrlStatement() {
        return urlStatement;
    }

    public String getUrlTarget() {
        return urlTarget;
    }
}
