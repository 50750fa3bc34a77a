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
 * Passes bulk-load results back into the native ad service together with the client listener.
 */
public class NativeAdLoadForwarder
        implements AppLovinNativeAdLoadListener
{
    final NativeAdServiceImpl service;
    final AppLovinNativeAdLoadListener listener;
    
    public NativeAdLoadForwarder(NativeAdServiceImpl svc, AppLovinNativeAdLoadListener listener) {
        this.service = svc;
        this.listener = listener;
    }
    
    @Override
    public void onNativeAdsFailedToLoad(final int errorCode)
    {
        // The failure call passes the service, then the listener, then the code; Java chooses the
        // overload from these argument types.
        NativeAdServiceImpl.c(service, listener, errorCode);
    }
    
    @Override
    public void onNativeAdsLoaded(final List<AppLovinNativeAd> ads)
    {
        // The ad list comes before the listener here, the reverse of NativeAdLoadNotifier's
        // success call, so a different c overload is chosen.
        NativeAdServiceImpl.c(service, ads, listener);
    }
}
