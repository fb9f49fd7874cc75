/*
 * A single callback that receives the event's RequestParams; the implementation decides what
 * request to make.
 */
package com.galnovel.statistics.http;

/** Handed in by the caller, which does the HTTP. */
public interface RequestActionEvent {
    void actionEvent(RequestParams params);
}
