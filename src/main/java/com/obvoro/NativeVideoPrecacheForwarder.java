package com.obvoro;

import com.applovin.impl.sdk.NativeAdServiceImpl;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;

/**
 * Mirror of {@link NativePrecacheForwarder}: passes video precache results back into the native ad
 * service and treats image precache as a no-op.
 */
public class NativeVideoPrecacheForwarder
        implements AppLovinNativeAdPrecacheListener
{
    
    final NativeAdServiceImpl service;
    final AppLovinNativeAdPrecacheListener listener;
    
    public NativeVideoPrecacheForwarder(NativeAdServiceImpl svc, AppLovinNativeAdPrecacheListener listener) {
        this.service = svc;
        this.listener = listener;
    }
    
    @Override
    public void onNativeAdVideoPrecachingFailed(final AppLovinNativeAd nativeAd, final int errorCode)
    {
        // The true flag marks this as a video result, mirroring the false flag used for images.
        NativeAdServiceImpl.c(service, listener, nativeAd, errorCode, true);
    }
    
    @Override
    public void onNativeAdImagePrecachingFailed(AppLovinNativeAd nativeAd, int errorCode) {
        // Image precache results are not handled here
    }
    
    @Override
    public void onNativeAdVideoPreceached(final AppLovinNativeAd nativeAd)
    {
        // Unlike the image forwarder, no further step follows a successful video precache.
        NativeAdServiceImpl.c(service, listener, nativeAd, true);
    }
    
    @Override
    public void onNativeAdImagesPrecached(AppLovinNativeAd nativeAd) {
        // Image precache results are not handled here
    }
}
