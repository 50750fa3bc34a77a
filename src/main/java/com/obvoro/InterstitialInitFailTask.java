/*
 * Runnable that reports an interstitial init failure for adId. It logs at debug level, then calls
 * the interstitial listener's onInitFail with the Interstitial type.
 */
package com.obvoro;

import android.util.Log;

class InterstitialInitFailTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final String message;
    final String adId;

    InterstitialInitFailTask(ControllerWebView.ControllerListener handler, String message, String adId) {
        this.handler = handler;
        this.message = message;
        this.adId = adId;
    }

    @Override
    public void run() {
        String newMessage = message;
        // A null message becomes a fixed apology text before both the log line and the callback
        // use it; an empty string is kept as is.
        if (newMessage == null) {
            newMessage = "We're sorry, some error occurred. we will investigate it";
        }
        Log.d(this.handler.controller.tag, "onInterstitialInitFail(message:" + newMessage + ")");
        this.handler.controller.interstitialListener.onInitFail(AdConstants.AdType.Interstitial, this.adId, newMessage);
    }

}
