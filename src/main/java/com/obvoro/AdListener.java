/*
 * Callbacks for interstitial and rewarded ads, each with the ad type and id: init success with a
 * reported AdResult or init failure, close, and events with or without JSON data.
 */
package com.obvoro;

import org.json.JSONObject;

/**
 * Callbacks shared by the interstitial and rewarded video listeners.
 */
public interface AdListener {
    void onInitSuccess(AdConstants.AdType adType, String adId, AdResult result);

    void onInitFail(AdConstants.AdType adType, String adId, String message);

    void onAdClosed(AdConstants.AdType adType, String adId);

    void onAdEvent(AdConstants.AdType adType, String adId);

    void onAdEventWithData(AdConstants.AdType adType, String adId, String eventName, JSONObject eventData);
}
