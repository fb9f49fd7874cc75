/*
 * Gives the code string identifying the implementer's current page.
 */
package com.galnovel.statistics;

public interface PageAction {
    String getCurrentPageCode();
}
