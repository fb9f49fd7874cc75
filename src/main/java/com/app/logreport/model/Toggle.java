/*
 * Holds a single success flag, false until setSuccess is called and read back through isSuccess.
 */
package com.app.logreport.model;

/**
 * The log host's answer, e.g. {"success":true}.
 */
public class Toggle {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
