/*
 * Drives one network adapter for one ad through the MAX adapter interfaces. The ad's format
 * decides which adapter interface loadAd and showAd cast to; loading goes through AdLoadStarter
 * and showing through a shower class. Every adapter callback comes back to one ListenerBridge,
 * which maps the per-format callbacks onto shared helpers. The bridge posts each listener
 * notification, wrapped in a CallForwarder, to the main thread. TimeoutTask reads adResolved and,
 * if it is still false, reports a load failure through the same bridge.
 */
package com.obvoro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterResponseParameters;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps one network adapter for one ad: loads and shows it through the adapter and passes the
 * adapter's callbacks on to the ad's listener on the main thread.
 */
public class MediationAdapterWrapper {
    final String adUnitId;
    /**
     * Its format picks the load and show paths.
     */
    final MaxAd ad;
    final MaxAdapter adapter;
    /**
     * Passed unchanged to every adapter load call.
     */
    final MaxAdapterResponseParameters params;
    /**
     * Appears in log messages and is passed to AdLoadStarter.
     */
    final AdSpec adSpec;
    final AdapterConfig adConfig;
    /**
     * Every call shown passes its tag explicitly, so the logger's own tag does not appear in these
     * messages.
     */
    final Logger logger = new Logger("MediationAdapterWrapper");
    /**
     * The single listener handed to the adapter on every load, so all of this ad's callbacks pass
     * through it.
     */
    final ListenerBridge listenerBridge;
    /**
     * Set by the first load, so later loads count as duplicates.
     */
    final AtomicBoolean loadStarted = new AtomicBoolean(false);
    /**
     * Set by the first of loaded or load-failed, so only one of them reaches the listener.
     */
    final AtomicBoolean adResolved = new AtomicBoolean(false);

    public MediationAdapterWrapper(String adUnitId, MaxAd ad, MaxAdapter adapter, MaxAdapterResponseParameters params,
                                   AdSpec adSpec, AdapterConfig adConfig, MaxAdListener listener) {
        this.adUnitId = adUnitId;
        this.ad = ad;
        this.adapter = adapter;
        this.params = params;
        this.adSpec = adSpec;
        this.adConfig = adConfig;
        this.listenerBridge = new ListenerBridge(this, listener);
    }

    /**
     * Loads through the adapter interface of the ad's format: interstitial, rewarded, else ad view.
     */
    public void loadAd(final Activity activity) {
        Runnable startAction;
        // Each branch casts the adapter to the interface of the ad's format. The adapter must
        // implement that interface, or the cast throws ClassCastException when the action runs.
        if (ad.getFormat() == MaxAdFormat.INTERSTITIAL) {
            startAction = new Runnable() {
                @Override
                public void run() {
                    ((MaxInterstitialAdapter) adapter).loadInterstitialAd(params, activity, listenerBridge);
                }
            };
        } else if (ad.getFormat() == MaxAdFormat.REWARDED) {
            startAction = new Runnable() {
                @Override
                public void run() {
                    ((MaxRewardedAdapter) adapter).loadRewardedAd(params, activity, listenerBridge);
                }
            };
        } else {
            // Every format other than interstitial and rewarded loads as an ad view, with its
            // format passed along.
            startAction = new Runnable() {
                @Override
                public void run() {
                    ((MaxAdViewAdapter) adapter).loadAdViewAd(params, ad.getFormat(), activity, listenerBridge);
                }
            };
        }
        // AdLoadStarter receives the chosen action and the spec; this method does not call the
        // adapter itself.
        new AdLoadStarter(this, startAction, adSpec).run();
    }

    /**
     * Shows a loaded interstitial or rewarded ad.
     */
    public void showAd(Activity activity) {
        // Other formats, ad views included, show nothing here.
        if (ad.getFormat() == MaxAdFormat.INTERSTITIAL) {
            new InterstitialShower(this, activity).run();
        } else if (ad.getFormat() == MaxAdFormat.REWARDED) {
            new RewardedShower(this, activity).run();
        }
    }

    /**
     * Fails a load that nothing has resolved when the adapter's timeout ends.
     */
    class TimeoutTask implements Runnable {
        @Override
        public void run() {
            // Checks adResolved without setting it, so a load resolved before the timeout makes
            // this a no-op.
            if (!adResolved.get()) {
                logger.i("MediationAdapterWrapper", "Timed out loading " + adSpec);
                // Reported under the call name loadAd, giving the message "Failed loadAd with
                // error code -5102".
                listenerBridge.onLoadFailed("loadAd", -5102);
            }
        }
    }

    /**
     * Receives the adapter's callbacks and runs each notifier inside a CallForwarder on the main
     * thread.
     */
    static class ListenerBridge implements MaxInterstitialAdapterListener, MaxRewardedAdapterListener,
            MaxAdViewAdapterListener {
        final MediationAdapterWrapper wrapper;
        final MaxAdListener listener;
        /**
         * Posting through this main-looper handler delivers every notification on the main thread,
         * in the order the callbacks arrived.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        ListenerBridge(MediationAdapterWrapper wrapper, MaxAdListener listener) {
            this.wrapper = wrapper;
            this.listener = listener;
        }

        private void forward(String callName, Runnable notifier) {
            // The call name travels with the notifier and the listener into the CallForwarder that
            // gets posted.
            mainHandler.post(new CallForwarder(this, notifier, listener, callName));
        }

        /**
         * Left package-private and used by TimeoutTask as well as the load-failed callbacks. It
         * logs and then forwards: code 204 from an interstitial gives "Failed
         * onInterstitialAdLoadFailed with error code 204".
         */
        void onLoadFailed(String callName, int errorCode) {
            String message = "Failed " + callName + " with error code " + errorCode;
            wrapper.logger.i("MediationAdapterWrapper", message + " for " + wrapper.adSpec);
            forward("onAdLoadFailed", new LoadFailedNotifier(this, errorCode, message));
        }

        private void onLoaded() {
            // Loaded callbacks of all three formats end here, so the listener hears onAdLoaded
            // whatever the format.
            forward("onAdLoaded", new AdLoadedNotifier(this));
        }

        private void onDisplayed() {
            forward("onAdDisplayed", new AdDisplayedNotifier(this));
        }

        private void onDisplayFailed(int errorCode) {
            // The error code is both passed on and written into the message: 3 gives "Failed to
            // display ad with error code 3".
            forward("onAdDisplayFailed",
                    new DisplayFailedNotifier(this, errorCode, "Failed to display ad with error code " + errorCode));
        }

        private void onClicked() {
            forward("onAdClicked", new AdClickedNotifier(this));
        }

        private void onHidden() {
            forward("onAdHidden", new AdHiddenNotifier(this));
        }

        /**
         * Interstitial callbacks map one to one onto the shared helpers. The load failure keeps
         * its own call name for the log.
         */
        @Override
        public void onInterstitialAdLoaded() {
            onLoaded();
        }

        @Override
        public void onInterstitialAdLoadFailed(int errorCode) {
            onLoadFailed("onInterstitialAdLoadFailed", errorCode);
        }

        @Override
        public void onInterstitialAdDisplayed() {
            onDisplayed();
        }

        @Override
        public void onInterstitialAdDisplayFailed(int errorCode) {
            onDisplayFailed(errorCode);
        }

        @Override
        public void onInterstitialAdClicked() {
            onClicked();
        }

        @Override
        public void onInterstitialAdHidden() {
            onHidden();
        }

        /**
         * Rewarded callbacks use the same helpers as interstitials.
         */
        @Override
        public void onRewardedAdLoaded() {
            onLoaded();
        }

        @Override
        public void onRewardedAdLoadFailed(int errorCode) {
            onLoadFailed("onRewardedAdLoadFailed", errorCode);
        }

        @Override
        public void onRewardedAdDisplayed() {
            onDisplayed();
        }

        @Override
        public void onRewardedAdDisplayFailed(int errorCode) {
            onDisplayFailed(errorCode);
        }

        @Override
        public void onRewardedAdClicked() {
            onClicked();
        }

        @Override
        public void onRewardedAdHidden() {
            onHidden();
        }

        /**
         * Video start, video completion and reward come only from rewarded ads, and they are
         * forwarded directly rather than through the shared helpers.
         */
        @Override
        public void onRewardedAdVideoStarted() {
            forward("onRewardedVideoStarted", new RewardedStartedNotifier(this));
        }

        @Override
        public void onRewardedAdVideoCompleted() {
            forward("onRewardedVideoCompleted", new RewardedCompletedNotifier(this));
        }

        @Override
        public void onUserRewarded(MaxReward reward) {
            // The reward is passed on as the adapter gave it.
            forward("onUserRewarded", new UserRewardedNotifier(this, reward));
        }

        /**
         * Ad view callbacks also use the shared helpers.
         */
        @Override
        public void onAdViewAdLoaded() {
            onLoaded();
        }

        @Override
        public void onAdViewAdLoadFailed(int errorCode) {
            onLoadFailed("onAdViewAdLoadFailed", errorCode);
        }

        @Override
        public void onAdViewAdDisplayed() {
            onDisplayed();
        }

        @Override
        public void onAdViewAdDisplayFailed(int errorCode) {
            onDisplayFailed(errorCode);
        }

        @Override
        public void onAdViewAdClicked() {
            onClicked();
        }

        @Override
        public void onAdViewAdHidden() {
            onHidden();
        }

        /**
         * Expand and collapse come only from ad views.
         */
        @Override
        public void onAdViewAdExpanded() {
            forward("onAdExpanded", new AdExpandedNotifier(this));
        }

        @Override
        public void onAdViewAdCollapsed() {
            forward("onAdCollapsed", new AdCollapsedNotifier(this));
        }
    }
}
