package com.ixderia.sgsdk.adsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;

/**
 * Checks that an adapter's SDK can run: its config keys and its declared activities.
 */
public final class TGSDKADSDKFactory {

    /**
     * True when the SDK config holds a non-empty value for the key.
     */
    public static boolean checkADSDKParams(String sdk, String key) {
        // An empty value counts as missing, the same as a null one.
        String value = TGSDK.getSDKConfig(key);
        if (value == null || value.length() == 0) {
            TGSDKUtil.warning(sdk + " param [" + key + "] is missing");
            return false;
        }
        return true;
    }

    /**
     * True when the app's manifest declares the activity.
     */
    public static boolean checkADSDKActivity(String sdk, String activityClass) {
        // This needs TGSDK.initialize to have run first. Before that, context is null and the next
        // line throws NullPointerException.
        Context ctx = TGSDK.getInstance().context;
        try {
            // Only whether the activity exists matters, so no flags are passed. The lookup throws
            // NameNotFoundException when the manifest lacks the activity.
            ctx.getPackageManager().getActivityInfo(new ComponentName(ctx, activityClass), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            TGSDKUtil.warning(sdk + " activity [" + activityClass + "] is not declared in AndroidManifest.xml");
            return false;
        }
    }
}
