/*
 * Deferred display callback: running it calls onAdDisplayed on the bridge's listener with the
 * wrapper's ad.
 */
package com.obvoro;

class AdDisplayedRelay implements Runnable {
    final MediationAdapterWrapper.ListenerBridge bridge;
    
    AdDisplayedRelay(MediationAdapterWrapper.ListenerBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        bridge.listener.onAdDisplayed(bridge.wrapper.ad);
    }
}
