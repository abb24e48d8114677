/*
 * Logging hooks with empty bodies: calls produce no output, although callers still evaluate their
 * message arguments.
 */
package com.jaldalia.lovebox.util;

public final class Log {

    public static void logDebug(String tag, String log) {
    }

    public static void logWarning(String tag, String log) {
    }

    public static void logInfo(String tag, String log) {
    }

    public static void logError(String tag, String log) {
    }
}
