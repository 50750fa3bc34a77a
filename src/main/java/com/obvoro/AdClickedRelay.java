/*
 * Deferred click callback: running it calls onAdClicked on the bridge's listener with the
 * wrapper's ad.
 */
package com.obvoro;

class AdClickedRelay implements Runnable {
    final MediationAdapterWrapper.ListenerBridge bridge;
    
    AdClickedRelay(MediationAdapterWrapper.ListenerBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        bridge.listener.onAdClicked(bridge.wrapper.ad);
    }
}
