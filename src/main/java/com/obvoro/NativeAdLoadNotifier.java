/*
 * Native ad load listener that sends both outcomes back into NativeAdServiceImpl through its
 * static c overloads, together with the client listener.
 */
package com.obvoro;

import com.applovin.impl.sdk.NativeAdServiceImpl;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import java.util.List;

/**
 * Passes native ad load results back into the native ad service together with the client listener.
 */
public class NativeAdLoadNotifier
        implements AppLovinNativeAdLoadListener
{
    final NativeAdServiceImpl service;
    final AppLovinNativeAdLoadListener listener;
    
    public NativeAdLoadNotifier(final NativeAdServiceImpl svc, final AppLovinNativeAdLoadListener listener) {
        this.service = svc;
        this.listener = listener;
    }
    
    @Override
    public void onNativeAdsFailedToLoad(final int errorCode)
    {
        // The argument order for failure matches NativeAdLoadForwarder's failure call, so both
        // resolve to the same overload.
        NativeAdServiceImpl.c( service, listener, errorCode );
    }
    
    @Override
    public void onNativeAdsLoaded(final List<AppLovinNativeAd> nativeAds)
    {
        // The listener comes before the ad list here, the reverse of NativeAdLoadForwarder's
        // success call, so a different c overload is chosen.
        NativeAdServiceImpl.c( service, listener, nativeAds );
    }
}
