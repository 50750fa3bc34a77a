/*
 * Runnable that forwards a show failure for adId to the interstitial listener's forwardShowFail.
 * It replaces a null message with a fixed apology text, and empty messages pass through unchanged.
 */
package com.obvoro;

class ShowFailForwardTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final String message;
    final String adId;

    ShowFailForwardTask(ControllerWebView.ControllerListener handler, String message, String adId) {
        this.handler = handler;
        this.message = message;
        this.adId = adId;
    }

    @Override
    public void run() {
        String newMessage = message;
        if (newMessage == null) {
            newMessage = "We're sorry, some error occurred. we will investigate it";
        }
        this.handler.controller.interstitialListener.forwardShowFail(adId, newMessage);
    }

}
