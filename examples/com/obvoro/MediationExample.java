/*
 * Wraps a small interstitial adapter in a MediationAdapterWrapper. The wrapper gets a printing ad
 * listener, an AdSpec that carries an AdStats counter and a TaskScheduler, and an AdapterConfig.
 * It loads, idles the main looper and prints how many interstitial load starts AdStats recorded.
 * Then it shows and idles again, so the listener output for each call prints before the next step.
 */
package com.obvoro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapter.MaxAdapterResponseParameters;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A wrapper around a small interstitial adapter, loaded and shown, with a listener that prints.
 * Run: mvn -q test -Dtest=MediationExample
 */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {
    /**
     * The adapter answers synchronously. Load reports loaded at once, and show reports displayed,
     * clicked and hidden in that order, so the listener output follows that sequence when the
     * wrapper passes the calls on.
     */
    static class SmallInterstitialAdapter implements MaxInterstitialAdapter {
        public void loadInterstitialAd(MaxAdapterResponseParameters params, Activity activity, MaxInterstitialAdapterListener listener) {
            System.out.println("adapter: loading");
            listener.onInterstitialAdLoaded();
        }

        public void showInterstitialAd(MaxAdapterResponseParameters params, Activity activity, MaxInterstitialAdapterListener listener) {
            System.out.println("adapter: showing");
            listener.onInterstitialAdDisplayed();
            listener.onInterstitialAdClicked();
            listener.onInterstitialAdHidden();
        }
    }

    @Test
    public void run() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Each callback prints one line. onAdLoaded also prints the format of the ad it receives.
        MaxAdListener printer = new MaxAdListener() {
            public void onAdLoaded(MaxAd ad) { System.out.println("listener: loaded " + ad.getFormat()); }
            public void onLoadFailed(String adUnitId, int errorCode, String message) { System.out.println("listener: load failed " + message); }
            public void onAdDisplayed(MaxAd ad) { System.out.println("listener: displayed"); }
            public void onAdClicked(MaxAd ad) { System.out.println("listener: clicked"); }
            public void onAdHidden(MaxAd ad) { System.out.println("listener: hidden"); }
            public void onDisplayFailed(MaxAd ad, int errorCode, String message) { System.out.println("listener: display failed " + message); }
        };
        AdStats stats = new AdStats();
        // The lambda supplies INTERSTITIAL as the format, and null is passed as the fourth
        // argument.
        MediationAdapterWrapper wrapper = new MediationAdapterWrapper("example-unit", () -> MaxAdFormat.INTERSTITIAL,
                new SmallInterstitialAdapter(), null, new AdSpec("example interstitial", stats, new TaskScheduler()),
                new AdapterConfig(10000), printer);
        wrapper.loadAd(activity);
        // Idling lets the work the wrapper posted to the main looper run before the stats are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // AdStats.get returns 0 for a type that was never recorded, so 0 here means no
        // interstitial load start was counted.
        System.out.println("load starts recorded: " + stats.get(AdStatType.INTERSTITIAL_LOAD_START));
        wrapper.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
