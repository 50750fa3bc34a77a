/* Stand-in for the Domob independent video SDK, which this project cannot get: a plain replacement that lets the adapter run. */
package com.pad.android_independent_video_sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Once initialised with a publisher id, an availability check caches one video, which a present
 * plays through to close; without one the check reports a load error.
 */
public final class IndependentVideoManager {
    private static final IndependentVideoManager instance = new IndependentVideoManager();

    private final List<IndependentVideoListener> listeners = new ArrayList<IndependentVideoListener>();
    private String publisherId = null;
    private boolean logEnabled = false;
    private boolean cached = false;

    public static IndependentVideoManager newInstance() {
        return instance;
    }

    public void enableLog(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * Starts a new session: no cached video and no listeners.
     */
    public void init(Context context, String publisherId) {
        this.publisherId = publisherId;
        cached = false;
        listeners.clear();
    }

    public void updateUserID(Context context, String userId) {
        log("user id " + userId);
    }

    public void disableShowAlert(Context context, boolean disable) {
        log("show alert disabled " + disable);
    }

    public void addIndependentVideoListener(IndependentVideoListener listener) {
        listeners.add(listener);
    }

    public void checkVideoAvailable(Context context) {
        List<IndependentVideoListener> current = new ArrayList<IndependentVideoListener>(listeners);
        if (publisherId == null || publisherId.length() == 0) {
            for (IndependentVideoListener l : current) {
                l.videoDidLoadError("publisher id is empty");
            }
            return;
        }
        if (!cached) {
            for (IndependentVideoListener l : current) {
                l.videoDidStartLoad();
            }
            cached = true;
            for (IndependentVideoListener l : current) {
                l.videoDidFinishLoad(true);
            }
        }
        for (IndependentVideoListener l : current) {
            l.videoVailable(IndependentVideoAvailableState.VideoStateFinishedCache);
        }
    }

    public void presentIndependentVideo(Context context) {
        List<IndependentVideoListener> current = new ArrayList<IndependentVideoListener>(listeners);
        if (!cached) {
            for (IndependentVideoListener l : current) {
                l.videoPlayError("no video cached");
            }
            return;
        }
        cached = false;
        for (IndependentVideoListener l : current) {
            l.videoWillPresent();
            l.videoCompletePlay();
            l.videoDidClosed();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("permissions result " + requestCode);
    }

    private void log(String msg) {
        if (logEnabled) {
            Log.d("IndependentVideo", msg);
        }
    }
}
