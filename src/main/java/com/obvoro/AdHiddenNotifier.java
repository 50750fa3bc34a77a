/*
 * Runnable that passes the wrapper's ad to the bridge listener's onAdHidden callback each time it
 * is run.
 */
package com.obvoro;

class AdHiddenNotifier implements Runnable {
    final MediationAdapterWrapper.ListenerBridge bridge;
    
    AdHiddenNotifier(MediationAdapterWrapper.ListenerBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        bridge.listener.onAdHidden(bridge.wrapper.ad);
    }
}
