/*
 * Runnable that reports that the wrapper's ad expanded, but only to a listener that implements
 * MaxAdViewAdListener.
 */
package com.obvoro;

import com.applovin.mediation.MaxAdViewAdListener;

class AdExpandedNotifier implements Runnable {
    final MediationAdapterWrapper.ListenerBridge bridge;
    
    AdExpandedNotifier(MediationAdapterWrapper.ListenerBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        // Other listener types have no expand callback, so for them the event is dropped without
        // error.
        if (bridge.listener instanceof MaxAdViewAdListener)
        {
            ((MaxAdViewAdListener) bridge.listener).onAdExpanded(bridge.wrapper.ad);
        }
    }
}
