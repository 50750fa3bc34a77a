/* Stand-in for the AppLovin ad service SDK, which this project cannot get: a plain replacement that lets the project's callbacks run. */
package com.applovin.impl.adview;

import android.view.View;

import com.applovin.adview.AppLovinAdView;

/**
 * Controls one ad view; a click shows an overlay over it until its tracking postback answers.
 */
public class AdViewControllerImpl {
    private final AppLovinAdView adView;
    private final View clickTrackingOverlay;

    public AdViewControllerImpl(AppLovinAdView adView) {
        this.adView = adView;
        this.clickTrackingOverlay = new View(adView.getContext());
        adView.addView(clickTrackingOverlay);
    }

    /**
     * A click made while the ad view was on screen is invalid once the view is no longer shown.
     */
    public boolean isForegroundClickInvalidated() {
        return !adView.isShown();
    }

    public void removeClickTrackingOverlay() {
        adView.removeView(clickTrackingOverlay);
    }
}
