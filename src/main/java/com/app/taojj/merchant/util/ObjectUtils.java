/*
 * Holds null and emptiness checks. isEmpty treats null, zero-length strings and arrays, and empty
 * collections, maps and Android sparse containers as empty, and isNotEmpty negates it.
 * requireNonNull throws a NullPointerException with no message on null and otherwise returns its
 * argument, so it can wrap an expression.
 */
package com.app.taojj.merchant.util;

import android.os.Build;
import android.support.v4.util.SimpleArrayMap;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class ObjectUtils {

  /**
   * @return {false} if the specified Object reference is null or empty.
   */
  public static boolean isNotEmpty(final Object obj) {
    return !isEmpty(obj);
  }

  /**
   * Determine if the object is empty.
   *
   * @return {true} if the specified Object reference is null or empty.
   */
  public static boolean isEmpty(final Object obj) {
    if (obj == null) {
      return true;
    }

    // Only length counts, so a string of spaces such as " " is not empty.
    if (obj instanceof String && obj.toString().length() == 0) {
      return true;
    }

    // Array.getLength handles primitive arrays as well as object arrays.
    if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
      return true;
    }

    if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
      return true;
    }

    if (obj instanceof Map && ((Map) obj).isEmpty()) {
      return true;
    }

    if (obj instanceof SimpleArrayMap && ((SimpleArrayMap) obj).isEmpty()) {
      return true;
    }

    if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
      return true;
    }

    if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
      return true;
    }

    if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
      return true;
    }

    // The SDK check comes first, so SparseLongArray is referred to only from API 18 on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
        && obj instanceof SparseLongArray
        && ((SparseLongArray) obj).size() == 0) {
      return true;
    }

    if (obj instanceof android.support.v4.util.LongSparseArray && ((android.support.v4.util.LongSparseArray) obj).size() == 0) {
      return true;
    }

    // The platform LongSparseArray is checked only from API 16 on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && obj instanceof LongSparseArray
        && ((LongSparseArray) obj).size() == 0) {
      return true;
    }
    // Any other object is not empty, even a value like Integer 0.
    return false;
  }

  public static <T> T requireNonNull(final T obj) {
    if (obj == null) throw new NullPointerException();
    return obj;
  }
}
