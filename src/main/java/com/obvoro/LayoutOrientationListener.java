/*
 * Watches layout changes of the MraidWebView to catch rotations: when the configuration
 * orientation differs from the stored one, it records the new value and has the JS bridge refresh
 * the current position.
 */
package com.obvoro;

import android.util.Log;
import android.view.View;

class LayoutOrientationListener implements View.OnLayoutChangeListener {
    final MraidWebView owner;

    LayoutOrientationListener(MraidWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (v instanceof MraidWebView) {
            int newOrientation = owner.getContext().getResources().getConfiguration().orientation;
            // Comparing with the stored value means that ordinary relayouts without a rotation
            // trigger no position update.
            if (owner.currentOrientation != newOrientation) {
                if (Logger.isLogLevelEnabled(Log.DEBUG)) {
                    MraidWebView.logger.d(String.format("Detected change in orientation to %s",
                            (new EnvironmentInfo(owner.getContext()).getDeviceInfo()).getOrientationName()));
                }
                owner.currentOrientation = newOrientation;
                owner.jsBridge.updateCurrentPosition();
            }
        }
    }
}
