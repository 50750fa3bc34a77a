package com.obvoro;

import android.util.Log;

/**
 * Logs through android.util.Log, either under the logger's own tag or under a tag given per call.
 */
public class Logger {
    static final String TAG = "Obvoro";

    final String tag;

    /**
     * tag is used only by d and the one-argument w; the other methods take a tag per call.
     */
    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Takes the android.util.Log levels, asked for the SDK's tag.
     */
    public static boolean isLogLevelEnabled(int level) {
        // Asks about the shared SDK tag, not this logger's tag.
        return Log.isLoggable(TAG, level);
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void w(String msg) {
        Log.w(tag, msg);
    }

    /**
     * Warning under the given tag.
     */
    public void w(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    /**
     * Info under the given tag.
     */
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Error under the given tag.
     */
    public void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
