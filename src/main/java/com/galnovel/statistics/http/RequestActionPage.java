/*
 * A single callback that receives a page time as a long together with that page's RequestParams.
 */
package com.galnovel.statistics.http;

/** Handed in by the caller, which does the HTTP. */
public interface RequestActionPage {
    void action(long pageTime, RequestParams params);
}
