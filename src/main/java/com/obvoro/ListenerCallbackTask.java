/*
 * Runnable that calls onAdEvent on the listener supplied at construction, not one looked up from
 * the controller, with the stored ad type and adId.
 */
package com.obvoro;

import com.obvoro.AdConstants.AdType;

class ListenerCallbackTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final AdListener listener;
    final AdType adType;
    final String adId;

    ListenerCallbackTask(ControllerWebView.ControllerListener handler, AdListener listener, AdType adType, String adId) {
        this.handler = handler;
        this.listener = listener;
        this.adType = adType;
        this.adId = adId;
    }

    @Override
    public void run() {
        this.listener.onAdEvent(this.adType, this.adId);
    }

}
