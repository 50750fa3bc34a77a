/*
 * Interstitial callbacks added to AdListener: loaded, ready, forwarded init and show failures, and
 * reported events.
 */
package com.obvoro;

public interface InterstitialListener extends AdListener {
    void onAdLoaded(AdConstants.AdType adType, String adId);

    void onAdReady(String adId);

    void forwardInitFail(String adId, String message);

    void forwardShowFail(String adId, String message);

    void reportEvent(String reportData);
}
