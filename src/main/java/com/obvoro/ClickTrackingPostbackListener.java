package com.obvoro;

import android.net.Uri;

import com.applovin.adview.AppLovinAdView;
import com.applovin.impl.adview.AdViewControllerImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.sdk.AppLovinPostbackListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Forwards postback outcomes into the foreground click handling; ensures the click happens at most once.
 */
public class ClickTrackingPostbackListener
        implements AppLovinPostbackListener
{
    final AppLovinAdServiceImpl service;
    final AdViewControllerImpl controller;
    final Uri uri;
    final AdViewParams adParams;
    final AppLovinAdView adView;
    /**
     * Each flag makes its action happen at most once per listener, even if postback callbacks
     * repeat.
     */
    final AtomicBoolean clickedFlag;
    final AtomicBoolean overlayRemovedFlag;
    
    public ClickTrackingPostbackListener(AppLovinAdServiceImpl svc, AdViewControllerImpl controller, Uri uri,
                                         AdViewParams adParams, AppLovinAdView adView) {
        this.service = svc;
        this.controller = controller;
        this.uri = uri;
        this.adParams = adParams;
        this.adView = adView;
        // Both flags start false, so the first success performs the click and the first failure
        // removes the overlay.
        this.clickedFlag = new AtomicBoolean(false);
        this.overlayRemovedFlag = new AtomicBoolean(false);
    }
    
    @Override
    public void onPostbackFailure(String postbackUrl, int errorCode)
    {
        // If postback fails - remove the click tracking overlay
        AppLovinAdServiceImpl.d(service).post(new ClickOverlayRemovalTask(this));
    }
    
    @Override
    public void onPostbackSuccess(String postbackUrl)
    {
        // Process the click unless the foreground click has been invalidated
        AppLovinAdServiceImpl.d(service).post(new ForegroundClickTask(this));
    }
}
