/*
 * Static values shared across the log report classes; rootDir is null until it is assigned.
 */
package com.app.logreport;

public class LogConstants {
    /** Holds the bi and log folders; set by LogReporter.init. */
    public static String rootDir;
}
