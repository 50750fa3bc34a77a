package com.ixderia.sgsdk.tgsdklib;

import android.util.Log;

/**
 * Logging for the SDK and its adapters.
 */
public final class TGSDKUtil {
    /**
     * All SDK and adapter logs share this tag, so one logcat filter shows them all.
     */
    private static final String TAG = "TGSDK";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warning(String msg) {
        Log.w(TAG, msg);
    }
}
