/*
 * Wraps a list of ConvertAnaysls under the name event_record. The list is stored and returned as
 * the same reference and is null until set.
 */
package com.galnovel.statistics.bean;

import java.util.List;

/** One batch of stored events for UploadActionEvent. */
public class EventUploadBean {
    private List<ConvertAnaysls> event_record;

    public List<ConvertAnaysls> getEvent_record() {
        return event_record;
    }

    public void setEvent_record(List<ConvertAnaysls> event_record) {
        this.event_record = event_record;
    }
}
