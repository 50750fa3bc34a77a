/* Stand-in for the Dianjoy video SDK, which this project cannot get: a plain replacement that lets the adapter run. */
package com.dianjoy.video;

/**
 * Result of fetching interstitial ads.
 */
public interface InterstitialAdListener {
    void onSuccess();

    void onFailed(String message);
}
