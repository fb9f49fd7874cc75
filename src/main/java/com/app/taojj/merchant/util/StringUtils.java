/*
 * Blank check on strings; since trim is used, tabs and newlines also count as blank.
 */
package com.app.taojj.merchant.util;

public class StringUtils {

    /** True for null, "" and text of blanks only. */
    public static boolean isEmptyString(String text) {
        return text == null || text.trim().length() == 0;
    }
}
