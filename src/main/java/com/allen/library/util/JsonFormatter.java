/*
 * Pretty-prints a JSON string without parsing it: format walks the text one character at a time,
 * tracking a depth counter, and appendIndent writes that depth as tabs. Opening brackets end the
 * line and indent deeper, closing brackets move back out, and commas start a new line at the same
 * depth. Quoted values are not tracked, so brackets and commas inside them are handled the same
 * way.
 */
package com.allen.library.util;

public class JsonFormatter {
    public static String format(String text) {
        // Null or empty input gives an empty string.
        if (text == null||"".equals(text)) {
            return "";
        }
        char current;
        int indent = 0;
        StringBuilder result = new StringBuilder();
        char last = 0;
        for (int index = 0; index < text.length(); index++) {
            current = text.charAt(index);
            switch (current) {
                case '{':
                case '[':
                    result.append(current).append('\n');
                    indent++;
                    appendIndent(result, indent);
                    break;
                case '}':
                case ']':
                    result.append('\n');
                    // Depth drops before the indent is written, so the closing bracket lines up
                    // with the line that opened it. For example, {"a":1} becomes "{", then a tab
                    // and "a":1, then "}".
                    indent--;
                    appendIndent(result, indent);
                    result.append(current);
                    break;
                case ',':
                    result.append(current);
                    // A comma right after a backslash stays on the same line.
                    if (last != '\\') {
                        result.append('\n');
                        appendIndent(result, indent);
                    }
                    break;
                default:
                    result.append(current);
                    break;
            }
            last = current;
        }
        return result.toString();
    }

    private static void appendIndent(StringBuilder result, int indent) {
        for (int i = 0; i < indent; i++) {
            result.append('\t');
        }
    }
}
