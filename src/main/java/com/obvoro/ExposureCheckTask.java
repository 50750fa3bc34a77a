/*
 * Polls the web view's exposure info and pushes it to the JS bridge only when the visible area or
 * the percentage differs from the last values sent. It then reposts itself on the view every 200
 * ms while exposureTracking stays set.
 */
package com.obvoro;

class ExposureCheckTask implements Runnable {
    final MraidWebView owner;

    ExposureCheckTask(MraidWebView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // While exposureInfo is null nothing is sent, but polling still continues below.
        if (owner.exposureInfo != null) {
            if (!MraidWebView.visibleAreasEqual(owner.exposureInfo.visibleArea, owner.lastVisibleArea) || owner.lastExposurePercentage != owner.exposureInfo.exposurePercentage) {
                owner.lastExposurePercentage = owner.exposureInfo.exposurePercentage;
                owner.lastVisibleArea = owner.exposureInfo.visibleArea;
                owner.jsBridge.setExposureChange(owner.lastExposurePercentage, owner.lastVisibleArea);
            }
        }
        // Re-post itself every 200 ms while tracking stays enabled
        if (owner.exposureTracking) {
            owner.postDelayed(this, 200L);
        } else {
            MraidWebView.logger.d("Stopping exposureChange notifications.");
        }
    }
}
