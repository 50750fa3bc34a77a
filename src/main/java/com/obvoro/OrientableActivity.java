package com.obvoro;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * An activity that takes the orientation a creative asks for: "portrait", "landscape" or "none".
 */
public abstract class OrientableActivity extends Activity {
    /**
     * Any value other than portrait or landscape, including null and "none", releases the
     * orientation lock.
     */
    public void applyOrientation(String orientation) {
        if ("portrait".equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if ("landscape".equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
