/*
 * Maps a view id to the event code string reported for it.
 */
package com.galnovel.statistics;

public interface EventAction {
    String getEventCode(int viewId);
}
