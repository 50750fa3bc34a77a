/*
 * Runnable that logs at debug level, then tells the offerwall listener that offerwall
 * initialization succeeded.
 */
package com.obvoro;

import android.util.Log;

class OfferWallInitSuccessTask implements Runnable {

    final ControllerWebView.ControllerListener handler;

    OfferWallInitSuccessTask(ControllerWebView.ControllerListener handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Log.d(this.handler.controller.tag, "onOfferWallInitSuccess()");
        this.handler.controller.offerwallListener.onOfferwallInitSuccess();
    }

}
