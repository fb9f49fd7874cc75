/*
 * Declares one boolean query, isSwipeEnabled, for implementers to answer.
 */
package com.cymelio.library.core;

public interface SwipeCheck {
   boolean isSwipeEnabled();
}
