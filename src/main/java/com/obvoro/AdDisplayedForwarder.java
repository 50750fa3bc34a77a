/*
 * Runnable that reports that the wrapper's ad was displayed, passing the ad to the bridge
 * listener's onAdDisplayed.
 */
package com.obvoro;

class AdDisplayedForwarder implements Runnable {
    final MediationAdapterWrapper.ListenerBridge bridge;
    
    AdDisplayedForwarder(MediationAdapterWrapper.ListenerBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        bridge.listener.onAdDisplayed(bridge.wrapper.ad);
    }
}
