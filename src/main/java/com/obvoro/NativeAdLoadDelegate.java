/*
 * Native ad load listener that passes failure codes and loaded ad lists unchanged to an optional
 * client listener.
 */
package com.obvoro;

import com.applovin.impl.sdk.NativeAdServiceImpl;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import java.util.List;

/**
 * Passes native ad load results straight to the client listener, if there is one.
 */
public class NativeAdLoadDelegate
        implements AppLovinNativeAdLoadListener
{
    final NativeAdServiceImpl service;
    final AppLovinNativeAdLoadListener listener;
    
    public NativeAdLoadDelegate(final NativeAdServiceImpl svc, final AppLovinNativeAdLoadListener listener) {
        this.service = svc;
        this.listener = listener;
    }
    
    @Override
    public void onNativeAdsFailedToLoad(final int errorCode)
    {
        // A null client listener turns both callbacks into no-ops, so a load can run without any
        // client listener.
        if ( listener != null )
        {
            listener.onNativeAdsFailedToLoad( errorCode );
        }
    }
    
    @Override
    public void onNativeAdsLoaded(final List<AppLovinNativeAd> ads)
    {
        // The received list is handed on as the same instance, with no copy made in this method.
        if ( listener != null )
        {
            listener.onNativeAdsLoaded( ads );
        }
    }
}
