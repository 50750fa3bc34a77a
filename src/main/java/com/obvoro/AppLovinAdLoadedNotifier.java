/*
 * Runnable that hands a stored, already loaded ad to a client AppLovinAdLoadListener through
 * adReceived.
 */
package com.obvoro;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Notifies the client load listener about a newly loaded ad, shielding the caller from exceptions.
 */
public class AppLovinAdLoadedNotifier
        implements Runnable
{
    final AppLovinAdServiceImpl service;
    final AppLovinAdLoadListener listener;
    final AppLovinAd ad;
    
    public AppLovinAdLoadedNotifier(AppLovinAdServiceImpl svc, AppLovinAdLoadListener listener, AppLovinAd ad) {
        this.service = svc;
        this.listener = listener;
        this.ad = ad;
    }
    
    @Override
    public void run()
    {
        try
        {
            listener.adReceived(ad);
        }
        catch (Throwable t)
        {
            // Catching Throwable keeps an exception thrown by the client listener from escaping
            // run(); the throwable is handed to the service along with a message instead.
            AppLovinAdServiceImpl.c(service).w("AppLovinAdService", "Unable to notify listener about a newly loaded ad", t);
        }
    }
}
