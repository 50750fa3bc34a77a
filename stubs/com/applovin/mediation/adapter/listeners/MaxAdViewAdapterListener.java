/* Stand-in for the AppLovin MAX mediation API, which this project cannot get: the types the wrapper and its callers use. */
package com.applovin.mediation.adapter.listeners;

public interface MaxAdViewAdapterListener {
    void onAdViewAdLoaded();

    void onAdViewAdLoadFailed(int errorCode);

    void onAdViewAdDisplayed();

    void onAdViewAdDisplayFailed(int errorCode);

    void onAdViewAdClicked();

    void onAdViewAdHidden();

    void onAdViewAdExpanded();

    void onAdViewAdCollapsed();
}
