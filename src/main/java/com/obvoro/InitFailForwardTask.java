/*
 * Runnable that forwards an init failure for adId to the interstitial listener's forwardInitFail.
 */
package com.obvoro;

class InitFailForwardTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final String message;
    final String adId;

    InitFailForwardTask(ControllerWebView.ControllerListener handler, String message, String adId) {
        this.handler = handler;
        this.message = message;
        this.adId = adId;
    }

    @Override
    public void run() {
        String newMessage = message;
        // A null message is replaced with a fixed apology text, while an empty string is passed on
        // unchanged.
        if (newMessage == null) {
            newMessage = "We're sorry, some error occurred. we will investigate it";
        }
        this.handler.controller.interstitialListener.forwardInitFail(adId, newMessage);
    }

}
