/*
 * Deferred hide callback: running it calls onAdHidden on the bridge's listener with the wrapper's
 * ad.
 */
package com.obvoro;

class AdHiddenRelay implements Runnable {
    final MediationAdapterWrapper.ListenerBridge bridge;
    
    AdHiddenRelay(MediationAdapterWrapper.ListenerBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        bridge.listener.onAdHidden(bridge.wrapper.ad);
    }
}
