/*
 * Runnable that delivers an ad-closed event. For rewarded video and interstitial it calls the
 * listener the controller keeps for that type, and for offerwall it calls the offerwall listener's
 * onOWAdClosed.
 */
package com.obvoro;

import com.obvoro.AdConstants.AdType;

class CloseEventTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final AdType adType;
    final String adId;

    CloseEventTask(ControllerWebView.ControllerListener handler, AdType adType, String adId) {
        this.handler = handler;
        this.adType = adType;
        this.adId = adId;
    }

    @Override
    public void run() {
        if (adType == AdType.RewardedVideo || adType == AdType.Interstitial) {
            AdListener listener = this.handler.controller.getAdListener(adType);
            // A missing listener for the type is skipped silently, and any other ad type,
            // including null, does nothing.
            if (listener != null) {
                listener.onAdClosed(adType, adId);
            }
        } else if (adType == AdType.OfferWall) {
            this.handler.controller.offerwallListener.onOWAdClosed();
        }
    }

}
