/*
 * Runnable that signals a loaded interstitial for adId by calling the interstitial listener's
 * onAdLoaded, then onAdReady, in that order.
 */
package com.obvoro;

class InterstitialLoadTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final String adId;

    InterstitialLoadTask(ControllerWebView.ControllerListener handler, String adId) {
        this.handler = handler;
        this.adId = adId;
    }

    @Override
    public void run() {
        this.handler.controller.interstitialListener.onAdLoaded(AdConstants.AdType.Interstitial, this.adId);
        this.handler.controller.interstitialListener.onAdReady(this.adId);
    }

}
