/*
 * Eager singleton holding the config that every swipe panel reads. init accepts any argument as
 * null. A passed config replaces the current one and then receives the extra filter names and the
 * shadow, so the caller's own object is changed.
 */
package com.cymelio.library.core;

import android.app.Application;

import java.util.Collection;

/**
 * Holds the one SwipeBackConfig of the application.
 */
public final class SwipeBackManager {

  private static final SwipeBackManager INSTANCE = new SwipeBackManager();

  private SwipeBackConfig config = new SwipeBackConfig();

  private SwipeBackManager() {
  }

  public static SwipeBackManager getInstance() {
    return INSTANCE;
  }

  /**
   * A null config keeps the defaults; filterActivities (simple class names) are added to the
   * config's filter list, and a shadowResId replaces the config's shadow.
   */
  public void init(Application application, SwipeBackConfig config,
      Collection<String> filterActivities, Integer shadowResId) {
    if (config != null) this.config = config;
    if (filterActivities != null) this.config.getFilterActivities().addAll(filterActivities);
    if (shadowResId != null) this.config.shadowResId = shadowResId;
  }

  public SwipeBackConfig getConfig() {
    return config;
  }
}
