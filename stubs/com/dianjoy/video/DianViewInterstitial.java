/* Stand-in for the Dianjoy video SDK, which this project cannot get: a plain replacement that lets the adapter run. */
package com.dianjoy.video;

import android.content.Context;

/**
 * Once initialised with an app id, fetching a non-empty placement gives one ad for it, which a
 * show uses up.
 */
public final class DianViewInterstitial {
    private static String appId = null;
    private static String fetchedPlacement = null;

    public static void init(Context context, String dianjoyAppId, InterstitialInitListener listener) {
        appId = dianjoyAppId;
        fetchedPlacement = null;
        if (dianjoyAppId != null && dianjoyAppId.length() > 0) {
            listener.onSuccess();
        } else {
            listener.onFailed("app id is empty");
        }
    }

    public static void getInterstitialAds(Context context, String placement, InterstitialAdListener listener) {
        if (appId == null || appId.length() == 0) {
            listener.onFailed("not initialised");
        } else if (placement == null || placement.length() == 0) {
            listener.onFailed("placement is empty");
        } else {
            fetchedPlacement = placement;
            listener.onSuccess();
        }
    }

    public static boolean canShow(Context context, String placement, ScreenOrientationTpye orientation) {
        return fetchedPlacement != null && fetchedPlacement.equals(placement);
    }

    public static void show(Context context, ScreenOrientationTpye orientation, InterstitialListener listener) {
        if (fetchedPlacement == null) {
            listener.onShowFailed("no interstitial fetched");
            return;
        }
        fetchedPlacement = null;
        listener.onShowSuccess();
        listener.onAdClosed();
    }
}
