/*
 * Listener for system UI visibility changes on the activity. When neither the hide-navigation flag
 * nor the immersive-sticky flag is set, it re-posts the runnable from OpenUrlActivity.c on the
 * object from OpenUrlActivity.d, delayed by 500 ms.
 */
package com.obvoro;

import android.view.View;

import com.ironsource.sdk.controller.OpenUrlActivity;

public class SystemUiVisibilityListener implements
        View.OnSystemUiVisibilityChangeListener {

    final OpenUrlActivity activity;

    public SystemUiVisibilityListener(OpenUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)) == 0) {
            // Pending posts of that runnable are removed before the new one is added, so a burst
            // of changes restarts the 500 ms delay instead of stacking posts.
            OpenUrlActivity.d(this.activity).removeCallbacks(OpenUrlActivity.c(this.activity));
            OpenUrlActivity.d(this.activity).postDelayed(OpenUrlActivity.c(this.activity), 500);
        }
    }

}
