/*
 * A plain mutable bean with a Long id and twenty-eight String fields, timings and status codes
 * included. Numeric values therefore arrive as text, and nothing here parses, checks or formats
 * them. A record can be built empty and filled through setters, or filled in one call by the
 * all-fields constructor.
 */
package com.app.logreport.model;

/**
 * One row of the LOG_INFO table (LogInfoDao).
 */
public class ReportRecord {
    /**
     * A Long, not a long, so a record can exist with no id assigned.
     */
    private Long id;
    /**
     * os through appVer are stored exactly as given; this class supplies no defaults.
     */
    private String os;
    private String sysVer;
    private String imei;
    private String uuid;
    private String chan;
    private String appType;
    private String appVer;
    /**
     * traceId, token, uid and netType come from the caller as strings; this class sets no value of
     * its own.
     */
    private String traceId;
    private String token;
    private String uid;
    private String netType;
    /**
     * Held as a String and not tied to the LogLevel enum or its 1 to 5 values, so any text is
     * accepted.
     */
    private String logLevel;
    private String logTime;
    private String url;
    private String serverIp;
    /**
     * dnsTime through respTime are kept as Strings, so comparing or summing them needs parsing
     * first, and a non-numeric value is not caught here.
     */
    private String dnsTime;
    private String sslTime;
    private String connTime;
    private String ttfb;
    private String respTime;
    /**
     * respState through subCode are plain Strings, set only through the constructor or the
     * setters.
     */
    private String respState;
    private String statCode;
    private String result;
    private String subCode;
    private String msg;
    /**
     * stack and data have no length limit here, so long values are stored in full.
     */
    private String stack;
    private String data;
    /**
     * A String, unlike the int codes that ReportType exposes.
     */
    private String logType;

    /**
     * Leaves every field null, id included, until setters fill it.
     */
    public ReportRecord() {
    }

    /**
     * Arguments run in the same order as the fields. Two adjacent Strings can be swapped by
     * mistake with no compile error, so callers must follow this order exactly.
     */
    public ReportRecord(Long id, String os, String sysVer, String imei, String uuid, String chan, String appType, String appVer, String traceId, String token, String uid, String netType, String logLevel, String logTime, String url, String serverIp, String dnsTime, String sslTime, String connTime, String ttfb, String respTime, String respState, String statCode, String result, String subCode, String msg, String stack, String data, String logType) {
        this.id = id;
        this.os = os;
        this.sysVer = sysVer;
        this.imei = imei;
        this.uuid = uuid;
        this.chan = chan;
        this.appType = appType;
        this.appVer = appVer;
        this.traceId = traceId;
        this.token = token;
        this.uid = uid;
        this.netType = netType;
        this.logLevel = logLevel;
        this.logTime = logTime;
        this.url = url;
        this.serverIp = serverIp;
        this.dnsTime = dnsTime;
        this.sslTime = sslTime;
        this.connTime = connTime;
        this.ttfb = ttfb;
        this.respTime = respTime;
        this.respState = respState;
        this.statCode = statCode;
        this.result = result;
        this.subCode = subCode;
        this.msg = msg;
        this.stack = stack;
        this.data = data;
        this.logType = logType;
    }

    /**
     * Returns null for a record that was built empty or never given an id.
     */
    public Long getId() {
        return id;
    }

    /**
     * Accepts null and overwrites without checks; every setter below behaves the same way.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getSysVer() {
        return sysVer;
    }

    public void setSysVer(String sysVer) {
        this.sysVer = sysVer;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getChan() {
        return chan;
    }

    public void setChan(String chan) {
        this.chan = chan;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(String logLevel) {
        this.logLevel = logLevel;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getDnsTime() {
        return dnsTime;
    }

    public void setDnsTime(String dnsTime) {
        this.dnsTime = dnsTime;
    }

    public String getSslTime() {
        return sslTime;
    }

    public void setSslTime(String sslTime) {
        this.sslTime = sslTime;
    }

    public String getConnTime() {
        return connTime;
    }

    public void setConnTime(String connTime) {
        this.connTime = connTime;
    }

    public String getTtfb() {
        return ttfb;
    }

    public void setTtfb(String ttfb) {
        this.ttfb = ttfb;
    }

    public String getRespTime() {
        return respTime;
    }

    public void setRespTime(String respTime) {
        this.respTime = respTime;
    }

    public String getRespState() {
        return respState;
    }

    public void setRespState(String respState) {
        this.respState = respState;
    }

    public String getStatCode() {
        return statCode;
    }

    public void setStatCode(String statCode) {
        this.statCode = statCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStack() {
        return stack;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }
}
