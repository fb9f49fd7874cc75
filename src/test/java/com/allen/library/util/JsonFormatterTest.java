/*
 * Checks that JsonFormatter.format puts values on separate lines, indented one tab per nesting
 * level, and returns an empty string for null.
 */
package com.allen.library.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsonFormatterTest {

    @Test
    public void indentsEachLevelAndBreaksAfterCommas() {
        assertEquals("{\n\t\"a\":1,\n\t\"b\":[\n\t\t2\n\t]\n}", JsonFormatter.format("{\"a\":1,\"b\":[2]}"));
        assertEquals("", JsonFormatter.format(null));
    }
}
