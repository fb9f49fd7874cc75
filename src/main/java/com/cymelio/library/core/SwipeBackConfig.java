/*
 * Holds the swipe-back settings with their defaults. After construction, only shadowResId, which
 * is package-visible, and the filter set, which is returned live, can change.
 */
package com.cymelio.library.core;

import java.util.HashSet;
import java.util.Set;

/**
 * Settings that SwipeBack applies to every attached activity.
 */
public class SwipeBackConfig {

  /** Simple class names of the activities that get no sliding panel. */
  private final Set<String> filterActivities = new HashSet<>();
  private boolean weChatStyle = true;
  private boolean navigationBarOverlap = false;
  private boolean needShowShadow = true;
  private boolean onlyTrackingLeftEdge = true;
  private boolean shadowAlphaGradient = true;
  /**
   * SwipeBackManager.init replaces this when it is given a shadow id.
   */
  int shadowResId = ResourceIds.Drawable.maven_swipeback_shadow;

  public Set<String> getFilterActivities() {
    return filterActivities;
  }

  public boolean isWeChatStyle() {
    return weChatStyle;
  }

  public boolean isNavigationBarOverlap() {
    return navigationBarOverlap;
  }

  public boolean isNeedShowShadow() {
    return needShowShadow;
  }

  public boolean isOnlyTrackingLeftEdge() {
    return onlyTrackingLeftEdge;
  }

  public boolean isShadowAlphaGradient() {
    return shadowAlphaGradient;
  }

  public int getShadowResId() {
    return shadowResId;
  }
}
