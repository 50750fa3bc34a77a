/*
 * Runnable that passes the reward given at construction, together with the wrapper's ad, to a
 * MaxRewardedAdListener through onUserRewarded.
 */
package com.obvoro;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

class UserRewardedNotifier implements Runnable {
    final MediationAdapterWrapper.ListenerBridge bridge;
    final MaxReward reward;
    
    UserRewardedNotifier(MediationAdapterWrapper.ListenerBridge bridge, MaxReward reward) {
        this.bridge = bridge;
        this.reward = reward;
    }
    
    @Override
    public void run() {
        // Listeners that are not for rewarded ads cannot receive a reward, so for them the reward
        // is silently dropped.
        if (bridge.listener instanceof MaxRewardedAdListener)
        {
            ((MaxRewardedAdListener) bridge.listener).onUserRewarded(bridge.wrapper.ad, reward);
        }
    }
}
