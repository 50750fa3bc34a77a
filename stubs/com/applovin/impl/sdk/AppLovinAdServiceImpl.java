/* Stand-in for the AppLovin ad service SDK, which this project cannot get: a plain replacement that lets the project's callbacks run. */
package com.applovin.impl.sdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.applovin.adview.AppLovinAdView;
import com.applovin.impl.adview.AdViewControllerImpl;
import com.obvoro.AdViewParams;
import com.obvoro.Logger;

/**
 * The ad service: its logger, its main-thread handler and the click launch.
 */
public class AppLovinAdServiceImpl {
    private final Logger logger = new Logger("AppLovinAdService");
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Logger c(AppLovinAdServiceImpl service) {
        return service.logger;
    }

    public static Handler d(AppLovinAdServiceImpl service) {
        return service.mainHandler;
    }

    /**
     * Launches the click: the uri is opened from the ad view's context.
     */
    public static void c(AppLovinAdServiceImpl service, Uri uri, AdViewParams adParams, AppLovinAdView adView,
                         AdViewControllerImpl controller) {
        adView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
