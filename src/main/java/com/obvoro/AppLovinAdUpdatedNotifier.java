/*
 * Runnable that hands a stored, updated ad to a client AppLovinAdUpdateListener through adUpdated.
 */
package com.obvoro;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdUpdateListener;

/**
 * Notifies the client update listener about an updated ad, shielding the caller from exceptions.
 */
public class AppLovinAdUpdatedNotifier
        implements Runnable
{
    final AppLovinAdServiceImpl service;
    final AppLovinAdUpdateListener listener;
    final AppLovinAd ad;
    
    public AppLovinAdUpdatedNotifier(AppLovinAdServiceImpl svc, AppLovinAdUpdateListener listener, AppLovinAd ad) {
        this.service = svc;
        this.listener = listener;
        this.ad = ad;
    }
    
    @Override
    public void run()
    {
        try
        {
            listener.adUpdated(ad);
        }
        catch (Throwable t)
        {
            // Catching Throwable keeps an exception thrown by the client listener from escaping
            // run(); the throwable is handed to the service along with a message instead.
            AppLovinAdServiceImpl.c(service).w("AppLovinAdService", "Unable to notify listener about an updated loaded ad", t);
        }
    }
}
