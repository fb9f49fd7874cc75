/*
 * Two report kinds whose getCode values, 1 and 2, stay fixed even if the constants are reordered.
 */
package com.app.logreport.model;

/**
 * API reads log type "1" files, BI reads log type "4" files.
 */
public enum ReportType {
    API(1), BI(2);

    private final int code;

    ReportType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
