/* Stand-in for the AppLovin MAX mediation API, which this project cannot get: the types the wrapper and its callers use. */
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onLoadFailed(String adUnitId, int errorCode, String message);

    void onAdDisplayed(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onDisplayFailed(MaxAd ad, int errorCode, String message);
}
