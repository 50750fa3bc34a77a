/*
 * Runnable that casts the wrapper's adapter to MaxRewardedAdapter and has it show the rewarded ad
 * in the given activity, with the wrapper's listener bridge receiving its callbacks.
 */
package com.obvoro;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxRewardedAdapter;

class RewardedShower implements Runnable {
    final MediationAdapterWrapper wrapper;
    final Activity activity;
    
    RewardedShower(MediationAdapterWrapper wrapper, Activity activity) {
        this.wrapper = wrapper;
        this.activity = activity;
    }
    
    @Override
    public void run() {
        ((MaxRewardedAdapter) wrapper.adapter).showRewardedAd(wrapper.params, activity, wrapper.listenerBridge);
    }
}
