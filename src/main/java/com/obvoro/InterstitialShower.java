/*
 * Runnable that casts the wrapper's adapter to MaxInterstitialAdapter and has it show the
 * interstitial in the given activity, with the wrapper's listener bridge receiving its callbacks.
 */
package com.obvoro;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxInterstitialAdapter;

class InterstitialShower implements Runnable {
    final MediationAdapterWrapper wrapper;
    final Activity activity;
    
    InterstitialShower(MediationAdapterWrapper wrapper, Activity activity) {
        this.wrapper = wrapper;
        this.activity = activity;
    }
    
    @Override
    public void run() {
        ((MaxInterstitialAdapter) wrapper.adapter).showInterstitialAd(wrapper.params, activity, wrapper.listenerBridge);
    }
}
