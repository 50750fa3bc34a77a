/*
 * Applies the bridge's orientation properties to the hosting activity, but only for an
 * interstitial view or in the expanded state. If the activity is not an OrientableActivity, it
 * reports a setOrientationProperties error instead.
 */
package com.obvoro;

import android.app.Activity;

class OrientationTask implements Runnable {
    final MraidWebView.JsBridge owner;

    OrientationTask(MraidWebView.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if ((owner.outer.interstitial || owner.state.equals("expanded"))) {
            Activity activity = ViewUtils.getActivityForView(owner.outer);
            if (activity instanceof OrientableActivity) {
                ((OrientableActivity)activity).applyOrientation(owner.orientationProperties);
            } else {
                owner.notifyError("Cannot apply requested orientation.", "setOrientationProperties");
            }
        }
    }
}
