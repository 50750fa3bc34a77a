package com.obvoro;

import com.applovin.impl.sdk.NativeAdServiceImpl;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;

/**
 * Passes image precache results back into the native ad service; video precache results are ignored.
 */
public class NativePrecacheForwarder
        implements AppLovinNativeAdPrecacheListener
{
    final NativeAdServiceImpl service;
    final AppLovinNativeAdPrecacheListener listener;
    
    public NativePrecacheForwarder(NativeAdServiceImpl svc, AppLovinNativeAdPrecacheListener listener) {
        this.service = svc;
        this.listener = listener;
    }
    
    @Override
    public void onNativeAdVideoPrecachingFailed(AppLovinNativeAd nativeAd, int errorCode) {
        // Video precache results are not handled here
    }
    
    @Override
    public void onNativeAdImagePrecachingFailed(final AppLovinNativeAd nativeAd, final int errorCode)
    {
        // The false flag marks this as an image result rather than a video result.
        NativeAdServiceImpl.c(service, listener, nativeAd, errorCode, false);
    }
    
    @Override
    public void onNativeAdVideoPreceached(AppLovinNativeAd nativeAd) {
        // Video precache results are not handled here
    }
    
    @Override
    public void onNativeAdImagesPrecached(final AppLovinNativeAd nativeAd)
    {
        // Reports success first, then hands the ad to the service, so the next step begins after
        // the listener has been told.
        NativeAdServiceImpl.c(service, listener, nativeAd, false);
        // This second call takes the ad and listener in a different order from the first.
        NativeAdServiceImpl.c(service, nativeAd, listener);
    }
}
