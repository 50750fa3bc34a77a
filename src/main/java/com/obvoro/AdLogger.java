/*
 * Writes controller messages to Logcat under the caller's tag, at debug or error level.
 */
package com.obvoro;

import android.util.Log;

/**
 * Logging for the controller.
 */
final class AdLogger {
    static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
