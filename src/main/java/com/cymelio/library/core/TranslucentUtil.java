/*
 * Switches a window's translucency by calling hidden Activity methods found through reflection.
 * The two static calls are independent, and every failure is caught, so callers never see an
 * exception.
 */
package com.cymelio.library.core;

import android.app.Activity;
import android.app.ActivityOptions;

import java.lang.reflect.Method;

/**
 * Switches an activity's window between translucent, so the activity below shows while the panel
 * slides, and opaque. Activity's own methods for this are hidden, so they are called by
 * reflection; where they are missing the window stays as it is.
 */
public final class TranslucentUtil {

  private TranslucentUtil() {
  }

  public static void convertToTranslucent(Activity activity) {
    try {
      Class<?> listener = null;
      // The callback parameter type is a nested class of Activity, found by its simple name. If
      // none matches, listener stays null, getDeclaredMethod fails, and the catch swallows it.
      for (Class<?> c : Activity.class.getDeclaredClasses()) {
        if (c.getSimpleName().equals("TranslucentConversionListener")) listener = c;
      }
      Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listener, ActivityOptions.class);
      method.setAccessible(true);
      // Both arguments are null, so no conversion callback and no options are passed.
      method.invoke(activity, null, null);
    } catch (Throwable ignored) {
      // not available on this platform
    }
  }

  public static void convertFromTranslucent(Activity activity) {
    try {
      Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
      method.setAccessible(true);
      method.invoke(activity);
    } catch (Throwable ignored) {
      // not available on this platform
    }
  }
}
