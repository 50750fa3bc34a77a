/* Stand-in for the viewability measurement service, which this project cannot get: it tracks a web view that is attached to a window. */
package com.obvoro;

import android.webkit.WebView;

final class MoatTrackingApi {
    interface TrackingListener {
        void onTrackingStarted(String plugin);

        void onTrackingFailedToStart(String plugin);

        void onTrackingStopped(String plugin);
    }

    static void startTracking(WebView webView, TrackingListener listener) {
        if (webView.isAttachedToWindow()) {
            listener.onTrackingStarted("WebView");
        } else {
            listener.onTrackingFailedToStart("WebView");
        }
    }
}
