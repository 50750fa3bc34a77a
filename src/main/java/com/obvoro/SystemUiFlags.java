package com.obvoro;

import android.view.View;

/**
 * The system UI visibility flags for a full-screen activity.
 */
public final class SystemUiFlags {
    /**
     * Immersive mode hides the status and navigation bars, which come back with a swipe and hide
     * again; otherwise both bars show.
     */
    public static int getFlags(boolean immersive) {
        if (!immersive) {
            // SYSTEM_UI_FLAG_VISIBLE is zero, so setting it clears every other flag.
            return View.SYSTEM_UI_FLAG_VISIBLE;
        }
        // The LAYOUT flags lay content out as if the bars were hidden, so it does not jump when
        // they reappear.
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }
}
