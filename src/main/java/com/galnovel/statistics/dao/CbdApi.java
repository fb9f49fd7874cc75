/*
 * Holds one timed API request as a plain data object: DNS, connection and whole-request times,
 * whether the connection was newly made and whether DNS came from cache, the outcome, the URL and
 * the trace and platform types. Values go in either all at once through the twelve-argument
 * constructor or one by one through the setters after the empty constructor. They come back out
 * through the matching getters, and the object does no checking or conversion of its own.
 */
package com.galnovel.statistics.dao;

/**
 * One timed API request (table CBD_API).
 */
public class CbdApi {
    /**
     * Boxed, so it stays null until set, unlike the two boolean flags, which start as false.
     */
    private Long id;
    /**
     * The three timings are kept as text exactly as given; nothing here parses or compares them.
     */
    private String dnsTime;
    private String connectionTime;
    private String requestTime;
    private boolean isRealConnection;
    private boolean isDnsCache;
    private String responseState;
    private String requestUrl;
    private String traceType;
    private String platformType;
    private String stateCode;
    private String errorMsg;

    public CbdApi() {
    }

    /**
     * Arguments go to the fields in declaration order; the two booleans sit between requestTime
     * and responseState, so swapping two neighbouring strings compiles without complaint.
     */
    public CbdApi(Long id, String dnsTime, String connectionTime, String requestTime, boolean isRealConnection, boolean isDnsCache, String responseState, String requestUrl, String traceType, String platformType, String stateCode, String errorMsg) {
        this.id = id;
        this.dnsTime = dnsTime;
        this.connectionTime = connectionTime;
        this.requestTime = requestTime;
        this.isRealConnection = isRealConnection;
        this.isDnsCache = isDnsCache;
        this.responseState = responseState;
        this.requestUrl = requestUrl;
        this.traceType = traceType;
        this.platformType = platformType;
        this.stateCode = stateCode;
        this.errorMsg = errorMsg;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDnsTime() {
        return dnsTime;
    }

    public void setDnsTime(String dnsTime) {
        this.dnsTime = dnsTime;
    }

    public String getConnectionTime() {
        return connectionTime;
    }

    public void setConnectionTime(String connectionTime) {
        this.connectionTime = connectionTime;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * Named getIs..., not is..., to match the setter setIsRealConnection.
     */
    public boolean getIsRealConnection() {
        return isRealConnection;
    }

    public void setIsRealConnection(boolean isRealConnection) {
        this.isRealConnection = isRealConnection;
    }

    public boolean getIsDnsCache() {
        return isDnsCache;
    }

    public void setIsDnsCache(boolean isDnsCache) {
        this.isDnsCache = isDnsCache;
    }

    public String getResponseState() {
        return responseState;
    }

    public void setResponseState(String responseState) {
        this.responseState = responseState;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getTraceType() {
        return traceType;
    }

    public void setTraceType(String traceType) {
        this.traceType = traceType;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        // Prints only id, requestUrl, requestTime, responseState, stateCode and errorMsg; the DNS
        // and connection times, the two flags and the trace and platform types are left out.
        return "CbdApi{id=" + id + ", requestUrl=" + requestUrl + ", requestTime=" + requestTime
                + ", responseState=" + responseState + ", stateCode=" + stateCode + ", errorMsg=" + errorMsg + "}";
    }
}
