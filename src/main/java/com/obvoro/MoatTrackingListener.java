/*
 * Adapter that turns tracking events into onTrackingResult calls on the given callback, each
 * passing the plugin name along. Started and stopped events both report true with successId. A
 * failure to start reports false with failureId.
 */
package com.obvoro;

class MoatTrackingListener implements MoatTrackingApi.TrackingListener {

    final MoatTracker tracker;
    final ControllerWebView.ControllerListener.TrackingCallback callback;
    final String successId;
    final String failureId;

    /**
     * Implement the moat tracking result listener
     */
    MoatTrackingListener(MoatTracker controller, ControllerWebView.ControllerListener.TrackingCallback callback, String successId, String failureId) {
        this.tracker = controller;
        this.callback = callback;
        this.successId = successId;
        this.failureId = failureId;
    }

    @Override
    public void onTrackingStarted(String startedPlugin) {
        // A null callback turns every event into a no-op, so the listener can be built without
        // one.
        if (this.callback != null) {
            this.callback.onTrackingResult(true, this.successId, startedPlugin);
        }
    }

    @Override
    public void onTrackingFailedToStart(String failedPlugin) {
        if (this.callback != null) {
            this.callback.onTrackingResult(false, this.failureId, failedPlugin);
        }
    }

    @Override
    public void onTrackingStopped(String stoppedPlugin) {
        if (this.callback != null) {
            this.callback.onTrackingResult(true, this.successId, stoppedPlugin);
        }
    }

}
