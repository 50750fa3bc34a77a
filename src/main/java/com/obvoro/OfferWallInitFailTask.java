/*
 * Runnable that reports offerwall init failure. A null message is replaced with a fixed apology
 * text, then logged at debug level and passed to onOfferwallInitFail.
 */
package com.obvoro;

import android.util.Log;

class OfferWallInitFailTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final String message;

    OfferWallInitFailTask(ControllerWebView.ControllerListener handler, String message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        String newMessage = message;
        if (newMessage == null) {
            newMessage = "We're sorry, some error occurred. we will investigate it";
        }
        Log.d(this.handler.controller.tag, "onOfferWallInitFail(message:" + newMessage + ")");
        this.handler.controller.offerwallListener.onOfferwallInitFail(newMessage);
    }

}
