/*
 * Runnable that reports a failed rewarded video show for adId to onShowFail, substituting a fixed
 * apology text for a null message.
 */
package com.obvoro;

import android.util.Log;

class RewardedVideoShowFailTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final String message;
    final String adId;

    RewardedVideoShowFailTask(ControllerWebView.ControllerListener handler, String message, String adId) {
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
        // The log line reads the field directly, so a null message is logged as null while the
        // listener still gets the substitute text.
        Log.d(handler.controller.tag, "onRVShowFail(message:" + this.message + ")");
        handler.controller.rewardedVideoListener.onShowFail(adId, newMessage);
    }

}
