/*
 * Runnable that turns an init result into a rewarded video callback when adTypeName names
 * RewardedVideo, ignoring case; any other name does nothing.
 */
package com.obvoro;

import android.util.Log;

import com.obvoro.AdConstants.AdType;

class RewardedVideoInitTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final AdResult result;
    final String adTypeName;
    final String adId;

    RewardedVideoInitTask(ControllerWebView.ControllerListener handler, AdResult result, String adTypeName, String adId) {
        this.handler = handler;
        this.result = result;
        this.adTypeName = adTypeName;
        this.adId = adId;
    }

    @Override
    public void run() {
        // The result value must parse as an int, or parseInt throws NumberFormatException before
        // the type is checked. A value above zero, such as "3", gives onInitSuccess with the
        // result, while "0" or a negative value gives onNoAdAvailable.
        int value = Integer.parseInt(result.getValue());
        if (adTypeName.equalsIgnoreCase(AdType.RewardedVideo.toString())) {
            if (value > 0) {
                Log.d(handler.controller.tag, "onRVInitSuccess()");
                handler.controller.rewardedVideoListener.onInitSuccess(AdType.RewardedVideo, adId, this.result);
            } else {
                handler.controller.rewardedVideoListener.onNoAdAvailable(adId);
            }
        }
    }

}
