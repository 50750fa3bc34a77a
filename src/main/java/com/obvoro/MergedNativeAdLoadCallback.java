/*
 * Load listener for the merged native flow. On success it reports the owner's two lists as one
 * list, and on failure it passes the error code on.
 */
package com.obvoro;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import java.util.ArrayList;
import java.util.List;

class MergedNativeAdLoadCallback implements AppLovinNativeAdLoadListener {
    final MergedNativeAdLoadListener owner;
    
    MergedNativeAdLoadCallback(MergedNativeAdLoadListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onNativeAdsFailedToLoad(int errorCode) {
        // Both callbacks do nothing when the owner has no client listener.
        if (owner.listener != null) {
            owner.listener.onNativeAdsFailedToLoad(errorCode);
        }
    }
    
    @Override
    public void onNativeAdsLoaded(List<AppLovinNativeAd> resolvedAds) {
        if (owner.listener != null) {
            // Report both lists of the owner together
            List mergedAds = new ArrayList<AppLovinNativeAd>();
            // The owner's nativeAds come first and extraNativeAds follow. For example, lists of 2
            // and 3 ads give a single list of 5 ads in that order.
            mergedAds.addAll(owner.nativeAds);
            mergedAds.addAll(owner.extraNativeAds);
            owner.listener.onNativeAdsLoaded(mergedAds);
        }
    }
}
