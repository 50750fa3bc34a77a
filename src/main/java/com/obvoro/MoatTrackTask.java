/*
 * Runnable that logs the payload, wraps it in an AdPayload and starts tracking through the
 * controller's moatTracker. It passes the payload's string form, a new TrackingCallback bound to
 * the handler, and the controller's WebView.
 */
package com.obvoro;

class MoatTrackTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final String payload;

    MoatTrackTask(ControllerWebView.ControllerListener handler, String payload) {
        this.handler = handler;
        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            AdLogger.log(this.handler.controller.tag, "moatAPI(" + this.payload + ")");
            AdPayload moatData = new AdPayload(this.payload);
            this.handler.controller.moatTracker.startTracking(moatData.toString(), this.handler.new TrackingCallback(), this.handler.controller.getWebview());
        } catch (Exception e) {
            e.printStackTrace();
            AdLogger.log(this.handler.controller.tag, "moatAPI failed with exception " + e.getMessage());
        }
    }

}
