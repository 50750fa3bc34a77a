/*
 * Callbacks for an offerwall's setup, showing, credits, closing and events, given to the app that
 * hosts it.
 */
package com.obvoro;

import org.json.JSONObject;

public interface OfferwallListener {
    void onOfferwallInitSuccess();

    void onOfferwallInitFail(String message);

    void onOWShowSuccess(String adId);

    void onOWShowFail(String message);

    void onGetOWCreditsFailed(String message);

    /**
     * True when the app accepted the credits.
     */
    boolean onOWAdCredited(int credits, int totalCredits, boolean secure);

    void onOWAdClosed();

    void onOfferwallEventNotificationReceived(String eventName, JSONObject eventData);
}
