/*
 * Reads the bridge's current position and, once the bridge is ready, sends it to the page as the
 * currentPosition entry of a setPositions call. Before the bridge is ready, the position serves
 * only to detect a usable size for checkReady.
 */
package com.obvoro;

import org.json.JSONException;
import org.json.JSONObject;

class SetPositionTask implements Runnable {
    final MraidWebView.JsBridge owner;

    SetPositionTask(MraidWebView.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JSONObject pos = owner.getCurrentPosition();
        // A null position means nothing is sent and readiness does not advance.
        if (pos != null) {
            if (owner.ready) {
                // While updates are suppressed, the position is dropped rather than queued.
                if (!owner.positionUpdatesSuppressed) {
                    try {
                        JSONObject currentPosition = new JSONObject();
                        currentPosition.put("currentPosition", pos);
                        owner.outer.callJavascript("MmJsBridge.mraid.setPositions", currentPosition);
                    } catch (JSONException e) {
                        MraidWebView.logger.w("Error creating json object in setCurrentPosition");
                    }
                }
            } else {
                // Not ready yet: the first non-empty size allows the bridge to become ready
                int width = pos.optInt("width", 0);
                int height = pos.optInt("height", 0);
                // A zero dimension, for example 320 by 0, does not count as an initial size.
                if (width > 0 && height > 0) {
                    owner.hasInitialSize = true;
                    owner.checkReady();
                }
            }
        }
    }
}
