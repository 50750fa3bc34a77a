/* Stand-in for the AppLovin ad service SDK, which this project cannot get: a plain replacement that lets the project's callbacks run. */
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view an ad is shown in.
 */
public class AppLovinAdView extends FrameLayout {
    public AppLovinAdView(Context context) {
        super(context);
    }
}
