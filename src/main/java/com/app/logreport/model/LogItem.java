/*
 * Each constructor fills only its own kind's fields and leaves the rest at false, 0 or null.
 * isUpload therefore tells a reader which getters hold data.
 */
package com.app.logreport.model;

/**
 * One queue item: either a record to store (content + log type) or an upload tick (interval +
 * report type).
 */
public class LogItem {
    private boolean upload;
    private int interval;
    private int reportType;
    private String content;
    private String logType;

    public LogItem(boolean upload, int interval, int reportType) {
        this.upload = upload;
        this.interval = interval;
        this.reportType = reportType;
    }

    /**
     * Record form: upload stays false, and interval and reportType stay 0.
     */
    public LogItem(String content, String logType) {
        this.content = content;
        this.logType = logType;
    }

    public boolean isUpload() {
        return upload;
    }

    public int getInterval() {
        return interval;
    }

    public int getReportType() {
        return reportType;
    }

    public String getContent() {
        return content;
    }

    public String getLogType() {
        return logType;
    }
}
