package com.ixderia.sgsdk.tgsdklib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixderia.sgsdk.tgsdklib.counter.CounterQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK core state shared by the ad adapters: the app id, the debug and user settings and the SDK
 * config that the adapters read their keys from.
 */
public final class TGSDK {

    private static TGSDK instance = null;

    /**
     * Before initialize this map is empty, so every key reads null. Each initialize replaces it
     * rather than merging into it.
     */
    private static Map<String, String> sdkConfig = new HashMap<String, String>();

    /**
     * The application context kept by initialize, for lookups such as declared activities.
     */
    public Context context = null;
    public String appID = null;
    public boolean debugEnv = false;
    public String tgid = null;

    /**
     * The handler is bound to the main looper when the instance is created, so posts always run on
     * the main thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static TGSDK getInstance() {
        // Locking on the class means only one instance is created, even when several threads call
        // this at once.
        synchronized (TGSDK.class) {
            if (instance == null) {
                instance = new TGSDK();
            }
            return instance;
        }
    }

    /**
     * Keeps the context, app id and config, then opens the report queue.
     */
    public static void initialize(Context ctx, String appID, Map<String, String> config) {
        TGSDK sdk = getInstance();
        // The application context is kept, so no activity stays referenced after it ends.
        sdk.context = ctx.getApplicationContext();
        sdk.appID = appID;
        // The config is copied so later changes by the caller have no effect. A null config gives
        // an empty map.
        sdkConfig = config != null ? new HashMap<String, String>(config) : new HashMap<String, String>();
        // The queue is opened only after context is set, because it is handed that context.
        CounterQueue.initialize(sdk.context);
    }

    /**
     * Returns null for a key the config does not hold.
     */
    public static String getSDKConfig(String key) {
        return sdkConfig.get(key);
    }

    /**
     * Posts the runnable to the main thread.
     */
    public void runAtUIThread(Runnable runnable) {
        uiHandler.post(runnable);
    }
}
