/*
 * Reads device details from the context's resources each time they are asked for: screen size in
 * dp, and orientation through DeviceInfo.
 */
package com.obvoro;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the creative is told about the device.
 */
class EnvironmentInfo {
    private final Context context;

    EnvironmentInfo(Context context) {
        this.context = context;
    }

    DeviceInfo getDeviceInfo() {
        return new DeviceInfo();
    }

    /**
     * The screen's width and height in dp.
     */
    JSONObject getScreenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        try {
            // Pixels are divided by density and rounded: 1080 px at density 2.625 gives 411.43, so
            // 411.
            return new JSONObject().put("width", Math.round(metrics.widthPixels / metrics.density))
                    .put("height", Math.round(metrics.heightPixels / metrics.density));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    class DeviceInfo {
        String getOrientationName() {
            // Any orientation other than landscape, including undefined, reads as portrait.
            return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? "landscape" : "portrait";
        }
    }
}
