/* Stand-in for the AppLovin ad service SDK, which this project cannot get: a plain replacement that lets the project's callbacks run. */
package com.applovin.impl.sdk;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;
import com.obvoro.NativeVideoPrecacheForwarder;

import java.util.List;

/**
 * The native ad service: it reports results to the client listeners, and a null listener drops the
 * result. Precaching finishes at once, as these ads have nothing to download.
 */
public class NativeAdServiceImpl {

    /**
     * Reports the ads loaded.
     */
    public static void d(NativeAdServiceImpl service, List<AppLovinNativeAd> ads, AppLovinNativeAdLoadListener listener) {
        c(service, ads, listener);
    }

    public static void c(NativeAdServiceImpl service, AppLovinNativeAdLoadListener listener, int errorCode) {
        if (listener != null) {
            listener.onNativeAdsFailedToLoad(errorCode);
        }
    }

    public static void c(NativeAdServiceImpl service, List<AppLovinNativeAd> ads, AppLovinNativeAdLoadListener listener) {
        if (listener != null) {
            listener.onNativeAdsLoaded(ads);
        }
    }

    public static void c(NativeAdServiceImpl service, AppLovinNativeAdLoadListener listener, List<AppLovinNativeAd> ads) {
        c(service, ads, listener);
    }

    /**
     * Reports a finished image (false) or video (true) precache.
     */
    public static void c(NativeAdServiceImpl service, AppLovinNativeAdPrecacheListener listener, AppLovinNativeAd ad, boolean video) {
        if (listener == null) {
            return;
        }
        if (video) {
            listener.onNativeAdVideoPreceached(ad);
        } else {
            listener.onNativeAdImagesPrecached(ad);
        }
    }

    /**
     * Reports a failed image (false) or video (true) precache.
     */
    public static void c(NativeAdServiceImpl service, AppLovinNativeAdPrecacheListener listener, AppLovinNativeAd ad,
                         int errorCode, boolean video) {
        if (listener == null) {
            return;
        }
        if (video) {
            listener.onNativeAdVideoPrecachingFailed(ad, errorCode);
        } else {
            listener.onNativeAdImagePrecachingFailed(ad, errorCode);
        }
    }

    /**
     * Precaches the ad's video, reporting through a NativeVideoPrecacheForwarder.
     */
    public static void c(NativeAdServiceImpl service, AppLovinNativeAd ad, AppLovinNativeAdPrecacheListener listener) {
        new NativeVideoPrecacheForwarder(service, listener).onNativeAdVideoPreceached(ad);
    }
}
