/*
 * Receives video playback outcomes: a start is logged with its URI only when debug logging is
 * enabled, and a failure is passed to the bridge as a playVideo error.
 */
package com.obvoro;

import android.net.Uri;
import android.util.Log;

class VideoListener implements MediaUtils.VideoCallback {
    final MraidWebView.JsBridge owner;

    VideoListener(MraidWebView.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoStarted(Uri uri) {
        if (Logger.isLogLevelEnabled(Log.DEBUG)) {
            MraidWebView.logger.d(String.format("Video activity started for <%s>", uri.toString()));
        }
    }

    @Override
    public void onVideoFailed(String err) {
        owner.notifyError(err, "playVideo");
    }
}
