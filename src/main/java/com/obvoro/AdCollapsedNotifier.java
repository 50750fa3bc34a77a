/*
 * Runnable that reports that the wrapper's ad collapsed, but only to a listener that implements
 * MaxAdViewAdListener.
 */
package com.obvoro;

import com.applovin.mediation.MaxAdViewAdListener;

class AdCollapsedNotifier implements Runnable {
    final MediationAdapterWrapper.ListenerBridge bridge;
    
    AdCollapsedNotifier(MediationAdapterWrapper.ListenerBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        // Other listener types have no collapse callback, so for them the event is dropped without
        // error.
        if (bridge.listener instanceof MaxAdViewAdListener)
        {
            ((MaxAdViewAdListener) bridge.listener).onAdCollapsed(bridge.wrapper.ad);
        }
    }
}
