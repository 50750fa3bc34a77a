/*
 * Runnable that applies a credit event chosen by type name, matched against the AdType names
 * without regard to case. Rewarded video credits go straight to onRewardCredited. Offerwall
 * credits need three things before anything is stored: creditable set, the listener's acceptance,
 * and a non-empty timestampKey. Only then is a timestamp saved and the outcome reported to
 * reportUrl.
 */
package com.obvoro;

import android.text.TextUtils;

import com.obvoro.AdConstants.AdType;

class OfferWallCreditTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final String type;
    final String adId;
    final int credits;
    final boolean creditable;
    final int totalCredits;
    final boolean secure;
    final String timestampKey;
    final String timestampValue;
    final String timestampExtra;
    final String reportUrl;

    OfferWallCreditTask(ControllerWebView.ControllerListener handler, String type, String adId, int credits,
                        boolean creditable, int totalCredits, boolean secure, String timestampKey, String timestampValue, String timestampExtra, String reportUrl) {
        this.handler = handler;
        this.type = type;
        this.adId = adId;
        this.credits = credits;
        this.creditable = creditable;
        this.totalCredits = totalCredits;
        this.secure = secure;
        this.timestampKey = timestampKey;
        this.timestampValue = timestampValue;
        this.timestampExtra = timestampExtra;
        this.reportUrl = reportUrl;
    }

    @Override
    public void run() {
        // type must be non-null, since equalsIgnoreCase is called on it; a name matching neither
        // type does nothing.
        if (type.equalsIgnoreCase(AdType.RewardedVideo.toString())) {
            handler.controller.rewardedVideoListener.onRewardCredited(adId, credits);
        } else if (type.equalsIgnoreCase(AdType.OfferWall.toString())) {
            if (creditable) {
                // onOWAdCredited returning false ends the chain, so no timestamp is stored and
                // nothing is reported.
                if (handler.controller.offerwallListener.onOWAdCredited(credits, totalCredits, secure)) {
                    if (!TextUtils.isEmpty(timestampKey)) {
                        // The save result decides the report. Success sends true with no message,
                        // and failure sends false with "Time Stamp could not be stored".
                        if (TimestampStore.getInstance().saveTimestamp(timestampKey, timestampValue, timestampExtra)) {
                            handler.controller.reportToServer(reportUrl, true, null, null);
                        } else {
                            handler.controller.reportToServer(reportUrl, false, "Time Stamp could not be stored", null);
                        }
                    }
                }
            }
        }
    }

}
