/*
 * Runnable that reports that the rewarded video of the wrapper's ad finished, but only to a
 * MaxRewardedAdListener.
 */
package com.obvoro;

import com.applovin.mediation.MaxRewardedAdListener;

class RewardedCompletedNotifier implements Runnable {
    final MediationAdapterWrapper.ListenerBridge bridge;
    
    RewardedCompletedNotifier(MediationAdapterWrapper.ListenerBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        // Listeners that are not for rewarded ads have no completion callback, so the event is
        // dropped for them.
        if (bridge.listener instanceof MaxRewardedAdListener)
        {
            ((MaxRewardedAdListener) bridge.listener).onRewardedVideoCompleted(bridge.wrapper.ad);
        }
    }
}
