/* Stand-in for the AppLovin ad service SDK, which this project cannot get: a plain replacement that lets the project's callbacks run. */
package com.applovin.sdk;

public interface AppLovinAdUpdateListener {
    void adUpdated(AppLovinAd ad);
}
