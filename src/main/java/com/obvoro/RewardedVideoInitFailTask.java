/*
 * Runnable that reports rewarded video init failure for adId. A null message becomes a fixed
 * apology text, which is logged at debug level and passed to onInitFail with the RewardedVideo
 * type.
 */
package com.obvoro;

import android.util.Log;

import com.obvoro.AdConstants.AdType;

class RewardedVideoInitFailTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final String message;
    final String adId;

    RewardedVideoInitFailTask(ControllerWebView.ControllerListener handler, String message, String adId) {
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
        Log.d(handler.controller.tag, "onRVInitFail(message:" + newMessage + ")");
        handler.controller.rewardedVideoListener.onInitFail(AdType.RewardedVideo, this.adId, newMessage);
    }

}
