/*
 * Sixteen nullable strings with getters and setters, one for every CbdAnalysis column except the
 * row id. The local row key is therefore not part of an upload. Nothing here is validated or
 * defaulted.
 */
package com.galnovel.statistics.bean;

/** A stored event (CbdAnalysis) in the field names of the upload. */
public class ConvertAnaysls {
    /**
     * Counterpart of CbdAnalysis.eventId; the fields below pair the same way with funName through
     * param10.
     */
    private String event_id;
    private String fun_name;
    private String fun_type;
    /**
     * Kept as text, like CbdAnalysis.logTime; this class imposes no format.
     */
    private String log_time;
    private String pos_id;
    private String user_id;
    /**
     * param1 to param10 are generic slots with no fixed meaning in this class.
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

    public String getEvent_id() {
        return event_id;
    }

    /**
     * Setters store the value as given, null included; the other setters below behave the same
     * way.
     */
    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getFun_name() {
        return fun_name;
    }

    public void setFun_name(String fun_name) {
        this.fun_name = fun_name;
    }

    public String getFun_type() {
        return fun_type;
    }

    public void setFun_type(String fun_type) {
        this.fun_type = fun_type;
    }

    public String getLog_time() {
        return log_time;
    }

    public void setLog_time(String log_time) {
        this.log_time = log_time;
    }

    public String getPos_id() {
        return pos_id;
    }

    public void setPos_id(String pos_id) {
        this.pos_id = pos_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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
}
