package com.obvoro;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts viewability tracking of a web view; the payload names the page's success and failure ids.
 */
class MoatTracker {
    /**
     * Throws JSONException unless the payload is a JSON object; a missing success or fail key
     * becomes an empty string.
     */
    void startTracking(String payload, ControllerWebView.ControllerListener.TrackingCallback callback, WebView webView)
            throws JSONException {
        JSONObject data = new JSONObject(payload);
        MoatTrackingApi.startTracking(webView,
                new MoatTrackingListener(this, callback, data.optString("success"), data.optString("fail")));
    }
}
