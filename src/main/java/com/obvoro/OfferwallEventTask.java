/*
 * Runnable that routes an event name and its JSON data by ad type. Interstitial and rewarded video
 * events go to the listener the controller keeps for that type, and offerwall events go to the
 * offerwall listener's notification callback.
 */
package com.obvoro;

import com.obvoro.AdConstants.AdType;

import org.json.JSONObject;

class OfferwallEventTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final AdType adType;
    final String adId;
    final String eventName;
    final JSONObject eventData;

    OfferwallEventTask(ControllerWebView.ControllerListener handler, AdType adType, String adId, String eventName, JSONObject eventData) {
        this.handler = handler;
        this.adType = adType;
        this.adId = adId;
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public void run() {
        // A null listener for the type drops the event. Other ad types, including null, do
        // nothing, and adId is not passed to the offerwall callback.
        if (adType == AdType.Interstitial || adType == AdType.RewardedVideo) {
            AdListener listener = this.handler.controller.getAdListener(adType);
            if (listener != null) {
                listener.onAdEventWithData(adType, adId, eventName, eventData);
            }
        } else if (adType == AdType.OfferWall) {
            this.handler.controller.offerwallListener.onOfferwallEventNotificationReceived(this.eventName, this.eventData);
        }
    }

}
