/* Stand-in for the Dianjoy video SDK, which this project cannot get: a plain replacement that lets the adapter run. */
package com.dianjoy.video;

/**
 * Lifecycle of a shown interstitial.
 */
public interface InterstitialListener {
    void onAdClicked();

    void onAdClosed();

    void onShowFailed(String message);

    void onShowSuccess();
}
