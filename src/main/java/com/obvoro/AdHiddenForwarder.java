/*
 * Runnable that reports that the wrapper's ad was hidden, passing the ad to the bridge listener's
 * onAdHidden.
 */
package com.obvoro;

class AdHiddenForwarder implements Runnable {
    final MediationAdapterWrapper.ListenerBridge bridge;
    
    AdHiddenForwarder(MediationAdapterWrapper.ListenerBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        bridge.listener.onAdHidden(bridge.wrapper.ad);
    }
}
