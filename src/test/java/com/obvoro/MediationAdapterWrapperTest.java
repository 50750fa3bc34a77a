/*
 * Tests the wrapper that sits between a mediation listener and a network adapter, using a fake
 * network and listeners that all write to one shared events list. Each test builds wrappers
 * through wrapper(), which fixes the ad unit id, the format, the timeout and a shared AdStats. It
 * then calls loadAd or showAd, or calls the wrapper's listenerBridge directly, and runs the main
 * looper before comparing events. The fake network's onLoad mode decides whether a load succeeds,
 * throws or never answers, so the success, failure and timeout paths are all reached.
 */
package com.obvoro;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapterResponseParameters;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterWrapperTest {
    /**
     * Shared by Network, Listener and FullListener, so its order shows how adapter calls and
     * listener callbacks interleave.
     */
    final List<String> events = new ArrayList<String>();
    /**
     * One instance for every wrapper in a test, so load counters add up across wrappers.
     */
    final AdStats stats = new AdStats();
    /**
     * FullListener compares by identity against this instance, so "rewarded" proves the wrapper
     * passes on the adapter's own reward object.
     */
    final MaxReward reward = new MaxReward();

    /** A network adapter that loads as told and plays a full show. */
    class Network implements MaxInterstitialAdapter, MaxRewardedAdapter, MaxAdViewAdapter {
        /**
         * "loaded" calls back at once, "throw" throws from the load call, and any other value,
         * such as "silent", returns with no callback, which leaves only the wrapper's timeout to
         * end the load.
         */
        String onLoad = "loaded";

        void load(Runnable loaded) {
            // Recorded before the mode check, so throwing and silent loads also add "adapter
            // load".
            events.add("adapter load");
            if (onLoad.equals("throw")) throw new IllegalStateException("boom");
            if (onLoad.equals("loaded")) loaded.run();
        }
        public void loadInterstitialAd(MaxAdapterResponseParameters p, Activity a, MaxInterstitialAdapterListener l) { load(l::onInterstitialAdLoaded); }
        public void loadRewardedAd(MaxAdapterResponseParameters p, Activity a, MaxRewardedAdapterListener l) { load(l::onRewardedAdLoaded); }
        public void loadAdViewAd(MaxAdapterResponseParameters p, MaxAdFormat f, Activity a, MaxAdViewAdapterListener l) { load(l::onAdViewAdLoaded); }
        public void showInterstitialAd(MaxAdapterResponseParameters p, Activity a, MaxInterstitialAdapterListener l) {
            // A full interstitial in a fixed order; the throwing-listener test relies on clicked
            // and hidden coming after displayed.
            l.onInterstitialAdDisplayed(); l.onInterstitialAdClicked(); l.onInterstitialAdHidden();
        }
        public void showRewardedAd(MaxAdapterResponseParameters p, Activity a, MaxRewardedAdapterListener l) {
            // The whole rewarded sequence, so a listener's type decides which of these steps it
            // hears.
            l.onRewardedAdDisplayed(); l.onRewardedAdVideoStarted(); l.onRewardedAdVideoCompleted();
            l.onUserRewarded(reward); l.onRewardedAdHidden();
        }
    }

    /**
     * Implements only MaxAdListener, so the rewarded and ad view callbacks have nowhere to go and
     * must be dropped by the wrapper.
     */
    class Listener implements MaxAdListener {
        public void onAdLoaded(MaxAd ad) { events.add("loaded"); }
        public void onLoadFailed(String adUnitId, int errorCode, String message) { events.add("failed " + adUnitId + " " + errorCode); }
        public void onAdDisplayed(MaxAd ad) { events.add("displayed"); }
        public void onAdClicked(MaxAd ad) { events.add("clicked"); }
        public void onAdHidden(MaxAd ad) { events.add("hidden"); }
        public void onDisplayFailed(MaxAd ad, int errorCode, String message) { events.add("display failed " + errorCode); }
    }

    /**
     * Adds the rewarded and ad view callbacks, so every step the network plays shows up in events.
     */
    class FullListener extends Listener implements MaxRewardedAdListener, MaxAdViewAdListener {
        public void onRewardedVideoStarted(MaxAd ad) { events.add("started"); }
        public void onRewardedVideoCompleted(MaxAd ad) { events.add("completed"); }
        public void onUserRewarded(MaxAd ad, MaxReward r) { events.add(r == reward ? "rewarded" : "another reward"); }
        public void onAdExpanded(MaxAd ad) { events.add("expanded"); }
        public void onAdCollapsed(MaxAd ad) { events.add("collapsed"); }
    }

    final Network network = new Network();

    /**
     * As the tests use it, a negative timeoutMs never fails a load, 0 fails it on the next idle,
     * and 500 fails it once the clock passes that point.
     */
    MediationAdapterWrapper wrapper(MaxAdFormat format, long timeoutMs, MaxAdListener listener) {
        return new MediationAdapterWrapper("unit-1", () -> format, network, null,
                new AdSpec("test ad", stats, new TaskScheduler()), new AdapterConfig(timeoutMs), listener);
    }

    /**
     * Runs only the main-looper tasks already due, without moving the clock, so pending timeouts
     * stay pending.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadRecordsStartThenDuplicateAndReportsOnce() {
        // A 1000 ms timeout, so the two-second idle below would expose a late failure after the
        // success.
        MediationAdapterWrapper w = wrapper(MaxAdFormat.INTERSTITIAL, 1000, new Listener());
        w.loadAd(null);
        // Both loads reach the adapter, yet stats count the first as a start and the second as a
        // duplicate, and the listener hears "loaded" only once.
        w.loadAd(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(asList("adapter load", "adapter load", "loaded"), events);
        assertEquals(1, stats.get(AdStatType.INTERSTITIAL_LOAD_START));
        assertEquals(1, stats.get(AdStatType.INTERSTITIAL_LOAD_DUPLICATE));
        // Each format keeps its own start counter in the shared stats, so the rewarded and banner
        // loads each count one.
        wrapper(MaxAdFormat.REWARDED, -1, new Listener()).loadAd(null);
        wrapper(MaxAdFormat.BANNER, -1, new Listener()).loadAd(null);
        assertEquals(1, stats.get(AdStatType.REWARDED_LOAD_START));
        assertEquals(1, stats.get(AdStatType.BANNER_LOAD_START));
    }

    @Test
    public void throwingAdapterAndTimeoutsFailTheLoad() {
        // An exception from the adapter becomes a load failure with error code -1, reported on the
        // next idle.
        network.onLoad = "throw";
        wrapper(MaxAdFormat.INTERSTITIAL, -1, new Listener()).loadAd(null);
        idle();
        network.onLoad = "silent";
        // With a zero timeout, a silent adapter fails with -5102 as soon as the looper runs.
        wrapper(MaxAdFormat.INTERSTITIAL, 0, new Listener()).loadAd(null);
        idle();
        wrapper(MaxAdFormat.INTERSTITIAL, 500, new Listener()).loadAd(null);
        wrapper(MaxAdFormat.INTERSTITIAL, -1, new Listener()).loadAd(null);
        idle();
        // Six events: the 500 ms and the no-timeout loads have both reached the adapter, but
        // neither has failed yet.
        assertEquals(6, events.size());
        // After 60 seconds only one more failure arrives, from the 500 ms wrapper; the wrapper
        // with -1 never times out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(asList("adapter load", "failed unit-1 -1", "adapter load", "failed unit-1 -5102",
                "adapter load", "adapter load", "failed unit-1 -5102"), events);
    }

    @Test
    public void showForwardsLifecycleByListenerType() {
        // A FullListener hears every step of the rewarded show, including the reward.
        wrapper(MaxAdFormat.REWARDED, -1, new FullListener()).showAd(null);
        idle();
        assertEquals(asList("displayed", "started", "completed", "rewarded", "hidden"), events);
        events.clear();
        // A plain Listener hears only displayed and hidden; started, completed and the reward are
        // dropped.
        wrapper(MaxAdFormat.REWARDED, -1, new Listener()).showAd(null);
        MediationAdapterWrapper plain = wrapper(MaxAdFormat.BANNER, -1, new Listener());
        // listenerBridge is the listener the adapter reports to; expand and collapse on a banner
        // whose listener is only a MaxAdListener add nothing.
        plain.listenerBridge.onAdViewAdExpanded();
        plain.listenerBridge.onAdViewAdCollapsed();
        MediationAdapterWrapper view = wrapper(MaxAdFormat.BANNER, -1, new FullListener());
        view.listenerBridge.onAdViewAdExpanded();
        // The ad view's display failure reaches onDisplayFailed with its code, 7.
        view.listenerBridge.onAdViewAdDisplayFailed(7);
        idle();
        assertEquals(asList("displayed", "hidden", "expanded", "display failed 7"), events);
    }

    @Test
    public void throwingListenerIsLoggedAndLaterCallbacksArrive() {
        // onAdDisplayed throws, yet the test still passes and the clicked and hidden callbacks
        // still reach the listener.
        wrapper(MaxAdFormat.INTERSTITIAL, -1, new Listener() {
            @Override
            public void onAdDisplayed(MaxAd ad) {
                throw new RuntimeException("listener bug");
            }
        }).showAd(null);
        idle();
        assertEquals(asList("clicked", "hidden"), events);
    }
}
