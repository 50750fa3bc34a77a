/* Stand-in for the Dianjoy video SDK, which this project cannot get: a plain replacement that lets the adapter run. */
package com.dianjoy.video;

import android.content.Context;

/**
 * Once initialised with an app id, any non-empty placement has a video, and playing it runs the
 * listener through a watched, rewarded play to close.
 */
public final class DianViewVideo {
    private static String appId = null;

    public static void init(Context context, String dianjoyAppId, String appId, DianViewListener<VideoCommon> listener) {
        DianViewVideo.appId = dianjoyAppId;
        if (dianjoyAppId != null && dianjoyAppId.length() > 0) {
            listener.onComplete(new VideoCommon(dianjoyAppId));
        } else {
            listener.onVideoError(new VideoCommon(dianjoyAppId));
        }
    }

    public static boolean canShowBuffer(Context context, String placement) {
        return appId != null && appId.length() > 0 && placement != null && placement.length() > 0;
    }

    public static void playBuffer(Context context, String placement, ScreenOrientationTpye orientation,
                                  DianViewVideoPlayListener listener) {
        if (!canShowBuffer(context, placement)) {
            listener.onVideoPlayFail();
            return;
        }
        listener.onVideoPlaySuccess();
        listener.onVideoPlayAwardSuccess();
        listener.onVideoPlayClose();
    }
}
