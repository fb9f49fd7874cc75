/*
 * Plain record with public mutable fields and no accessors. Any field not set stays null.
 */
package com.galnovel.statistics.bean;

/**
 * One statistic record, sent as JSON by the log reporter. reportNow is not part of the record:
 * it sends the record at once instead of through the bi files.
 */
public class StatisticInfo {
    public String sn;
    public String calibrationTime;
    public String logTime;
    public String os;
    public String sysVer;
    public String imei;
    public String uuid;
    public String deviceID;
    public String chan;
    public String appType;
    public String appVer;
    public String session;
    public String netType;
    public String logType;
    public String login_mode;
    public String logLevel;
    public String token;
    public String firstPage;

    public String page;
    public String element;
    public String eventType;

    public String phoneNumber;
    public String check;
    public String status;
    public String messageId;
    public String tabName;
    public String source;
    public String goodsId;
    public String orderType;

    /**
     * transient keeps this flag out of Java serialization and out of serializers that skip
     * transient fields.
     */
    public transient boolean reportNow;

    /**
     * Returns this so calls can chain, e.g. new StatisticInfo().setCommonParams(p, e, t).
     */
    public StatisticInfo setCommonParams(String page, String element, String eventType) {
        this.page = page;
        this.element = element;
        this.eventType = eventType;
        return this;
    }
}
