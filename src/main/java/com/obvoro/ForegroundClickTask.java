/*
 * Runnable that carries out a tracked foreground click after its postback succeeds, at most once
 * for each owner.
 */
package com.obvoro;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;

class ForegroundClickTask implements Runnable {
    final ClickTrackingPostbackListener owner;
    
    ForegroundClickTask(ClickTrackingPostbackListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // Clicks that had been invalidated should be ignored
        if (owner.controller.isForegroundClickInvalidated()) {
            return;
        }
        // The owner's service, uri, params, view and controller are passed on only on the first
        // successful compareAndSet.
        if (owner.clickedFlag.compareAndSet(false, true)) {
            AppLovinAdServiceImpl.c(owner.service, owner.uri, owner.adParams, owner.adView, owner.controller);
        }
    }
}
