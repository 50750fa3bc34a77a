/*
 * Runnable that tells the offerwall listener, through onOWShowSuccess, that the offerwall for adId
 * was shown.
 */
package com.obvoro;

class OWShowSuccessTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final String adId;

    OWShowSuccessTask(ControllerWebView.ControllerListener handler, String adId) {
        this.handler = handler;
        this.adId = adId;
    }

    @Override
    public void run() {
        this.handler.controller.offerwallListener.onOWShowSuccess(adId);
    }

}
