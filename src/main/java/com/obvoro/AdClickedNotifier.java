/*
 * Runnable that passes the wrapper's ad to the bridge listener's onAdClicked callback each time it
 * is run.
 */
package com.obvoro;

class AdClickedNotifier implements Runnable {
    final MediationAdapterWrapper.ListenerBridge bridge;
    
    AdClickedNotifier(MediationAdapterWrapper.ListenerBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        bridge.listener.onAdClicked(bridge.wrapper.ad);
    }
}
