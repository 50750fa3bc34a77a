/* Stand-in for the AppLovin MAX mediation API, which this project cannot get: the types the wrapper and its callers use. */
package com.applovin.mediation.adapter.listeners;

public interface MaxInterstitialAdapterListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFailed(int errorCode);

    void onInterstitialAdDisplayed();

    void onInterstitialAdDisplayFailed(int errorCode);

    void onInterstitialAdClicked();

    void onInterstitialAdHidden();
}
