/*
 * Mutable entity with a Long id and sixteen string columns. CbdAnayslsDao reads and writes these
 * in a fixed column order, eventId first through param10 last.
 */
package com.galnovel.statistics.dao;

/**
 * One stored click or page event (table CBD_ANALYSIS).
 */
public class CbdAnalysis {
    /**
     * Null until inserted; CbdAnayslsDao.updateKeyAfterInsert then sets it to the new row id.
     * While it is null, SQLite assigns the key.
     */
    private Long id;
    /**
     * All string fields may be null; bindValues leaves nulls unbound, so they are stored as SQL
     * NULL.
     */
    private String eventId;
    private String funName;
    private String funType;
    /**
     * Stored as text. Queries in CbdAnayslsDao order rows by id, not by this value.
     */
    private String logTime;
    private String posId;
    private String userId;
    /**
     * param1 to param10 are generic slots stored in PARAM1 to PARAM10.
     */
    private String param1;
    private String param2;
    private String param3;
    private String param4;
    private String param5;
    private String param6;
    private String param7;
    private String param8;
    private String param9;
    private String param10;

    public Long getId() {
        return id;
    }

    /**
     * An id set before insert becomes the row key. A plain insert with an id already in use fails
     * on the primary key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getFunName() {
        return funName;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public String getFunType() {
        return funType;
    }

    public void setFunType(String funType) {
        this.funType = funType;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getParam3() {
        return param3;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public String getParam4() {
        return param4;
    }

    public void setParam4(String param4) {
        this.param4 = param4;
    }

    public String getParam5() {
        return param5;
    }

    public void setParam5(String param5) {
        this.param5 = param5;
    }

    public String getParam6() {
        return param6;
    }

    public void setParam6(String param6) {
        this.param6 = param6;
    }

    public String getParam7() {
        return param7;
    }

    public void setParam7(String param7) {
        this.param7 = param7;
    }

    public String getParam8() {
        return param8;
    }

    public void setParam8(String param8) {
        this.param8 = param8;
    }

    public String getParam9() {
        return param9;
    }

    public void setParam9(String param9) {
        this.param9 = param9;
    }

    public String getParam10() {
        return param10;
    }

    public void setParam10(String param10) {
        this.param10 = param10;
    }

    @Override
    public String toString() {
        // Prints the id and the six named fields; param1 to param10 are left out of the text.
        return "CbdAnalysis{id=" + id + ", eventId=" + eventId + ", funName=" + funName + ", funType=" + funType
                + ", logTime=" + logTime + ", posId=" + posId + ", userId=" + userId + "}";
    }
}
