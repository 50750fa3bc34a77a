/*
 * Runnable that reports a click on the wrapper's ad to the bridge's listener through onAdClicked
 * when it is run.
 */
package com.obvoro;

class AdClickedForwarder implements Runnable {
    final MediationAdapterWrapper.ListenerBridge bridge;
    
    AdClickedForwarder(MediationAdapterWrapper.ListenerBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        bridge.listener.onAdClicked(bridge.wrapper.ad);
    }
}
