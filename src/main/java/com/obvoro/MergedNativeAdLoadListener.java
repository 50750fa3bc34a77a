package com.obvoro;

import com.applovin.impl.sdk.NativeAdServiceImpl;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import java.util.List;

/**
 * On load, hands the first list of ads back to the native ad service and then reports both lists
 * together through the client listener. Failures are passed straight to the client listener.
 */
public class MergedNativeAdLoadListener
        implements AppLovinNativeAdLoadListener
{
    final NativeAdServiceImpl service;
    /**
     * Raw lists: their contents are added straight into the merged result.
     */
    final List nativeAds;
    final AppLovinNativeAdLoadListener listener;
    final List extraNativeAds;
    
    public MergedNativeAdLoadListener(final NativeAdServiceImpl svc, final List nativeAds,
                                      final AppLovinNativeAdLoadListener listener, final List extraNativeAds) {
        this.service = svc;
        this.nativeAds = nativeAds;
        this.listener = listener;
        this.extraNativeAds = extraNativeAds;
    }
    
    @Override
    public void onNativeAdsFailedToLoad(final int errorCode)
    {
        // A null client listener means the failure is dropped.
        if ( listener != null )
        {
            listener.onNativeAdsFailedToLoad( errorCode );
        }
    }
    
    @Override
    public void onNativeAdsLoaded(final List<AppLovinNativeAd> ads)
    {
        // Hand the first list back to the service; the callback reports both lists combined
        NativeAdServiceImpl.d(service, nativeAds, new MergedNativeAdLoadCallback(this));
    }
}
