/*
 * Runnable that passes a stored load failure code to a client AppLovinAdLoadListener.
 */
package com.obvoro;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Notifies the client load listener about an ad load failure, shielding the caller from exceptions.
 */
public class AppLovinAdLoadFailedNotifier
        implements Runnable
{
    final AppLovinAdServiceImpl service;
    final AppLovinAdLoadListener listener;
    final int errorCode;
    
    public AppLovinAdLoadFailedNotifier(AppLovinAdServiceImpl svc, AppLovinAdLoadListener listener, int errorCode) {
        this.service = svc;
        this.listener = listener;
        this.errorCode = errorCode;
    }
    
    @Override
    public void run()
    {
        try
        {
            listener.failedToReceiveAd(errorCode);
        }
        catch (Throwable t)
        {
            // Catching Throwable keeps an exception thrown by the client listener from escaping
            // run(); the throwable is handed to the service along with a message instead.
            AppLovinAdServiceImpl.c(service).w("AppLovinAdService", "Unable to notify listener about ad load failure", t);
        }
    }
}
