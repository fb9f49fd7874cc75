/*
 * Holds order counters received as strings: not refunded, not sent within six days and within two
 * days, waiting refund and waiting send. No count is ever parsed to a number here. The two boolean
 * helpers only compare a single count against the literal "0".
 */
package com.app.taojj.merchant.model;

public class OrderInfoBean {
    private String numNotRefund;
    private String numNotSendSixDay;
    private String numNotSendTwoDay;
    private String numWaitRefund;
    private String numWaitSend;

    public String getNumNotRefund() {
        return numNotRefund;
    }

    public String getNumNotSendSixDay() {
        return numNotSendSixDay;
    }

    public String getNumNotSendTwoDay() {
        return numNotSendTwoDay;
    }

    public String getNumWaitRefund() {
        return numWaitRefund;
    }


    public String getNumWaitSend() {
        return numWaitSend;
    }

    public void setNumNotRefund(String numNotRefund) {
        this.numNotRefund = numNotRefund;
    }

    public void setNumNotSendSixDay(String numNotSendSixDay) {
        this.numNotSendSixDay = numNotSendSixDay;
    }

    public void setNumNotSendTwoDay(String numNotSendTwoDay) {
        this.numNotSendTwoDay = numNotSendTwoDay;
    }

    public void setNumWaitRefund(String numWaitRefund) {
        this.numWaitRefund = numWaitRefund;
    }

    public void setNumWaitSend(String numWaitSend) {
        this.numWaitSend = numWaitSend;
    }

    /**
     * Returns true only when numNotRefund is exactly "0"; null or a padded value such as "00"
     * returns false.
     */
    public boolean notZeroRefund() {
        return "0".equals(numNotRefund);
    }

    /**
     * Reads only the six-day count; numNotSendTwoDay plays no part, and true comes only from the
     * exact string "0".
     */
    public boolean notZeroSend() {
        return "0".equals(numNotSendSixDay);
    }
}
