/*
 * Runnable that logs, then reports interstitial init success for adId to the interstitial
 * listener, passing the Interstitial type and null as the third argument.
 */
package com.obvoro;

import android.util.Log;

class InterstitialInitSuccessTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final String adId;

    InterstitialInitSuccessTask(ControllerWebView.ControllerListener handler, String adId) {
        this.handler = handler;
        this.adId = adId;
    }

    @Override
    public void run() {
        Log.d(this.handler.controller.tag, "onInterstitialInitSuccess()");
        this.handler.controller.interstitialListener.onInitSuccess(AdConstants.AdType.Interstitial, this.adId, null);
    }

}
