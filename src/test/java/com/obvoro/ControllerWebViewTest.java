/*
 * Tests ControllerWebView, a WebView whose JavaScript interface named "Android" takes JSON strings
 * from the page. It relays them on the main thread to the interstitial, rewarded video, offerwall
 * and config listeners. It answers the page by evaluating AdController script. One Recorder
 * implements all four listener interfaces and logs each call, while lastJs drains the main looper
 * and reads the last evaluated script.
 */
package com.obvoro;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControllerWebViewTest {
    final List<String> events = new ArrayList<String>();
    final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * This is the value onOWAdCredited returns; a test sets it to false to check that the page
     * then gets no reply.
     */
    boolean acceptCredits = true;

    class Recorder implements InterstitialListener, RewardedVideoListener, OfferwallListener, ConfigListener {
        public void onInitSuccess(AdConstants.AdType t, String adId, AdResult r) { events.add("initSuccess " + t); }
        public void onInitFail(AdConstants.AdType t, String adId, String m) { events.add("initFail " + t + " " + m); }
        public void onAdClosed(AdConstants.AdType t, String adId) { events.add("closed " + t); }
        public void onAdEvent(AdConstants.AdType t, String adId) { events.add("event " + t); }
        public void onAdEventWithData(AdConstants.AdType t, String adId, String n, JSONObject d) { events.add("event " + n); }
        public void onAdLoaded(AdConstants.AdType t, String adId) { events.add("loaded " + adId); }
        public void onAdReady(String adId) { events.add("ready " + adId); }
        public void forwardInitFail(String adId, String m) { events.add("forwardInitFail " + m); }
        public void forwardShowFail(String adId, String m) { events.add("forwardShowFail " + m); }
        public void reportEvent(String data) { events.add("report " + data); }
        public void onNoAdAvailable(String adId) { events.add("noAd " + adId); }
        public void onShowFail(String adId, String m) { events.add("rvShowFail " + m); }
        public void onRewardCredited(String adId, int credits) { events.add("rvCredited " + credits); }
        public void onOfferwallInitSuccess() { events.add("owInit"); }
        public void onOfferwallInitFail(String m) { events.add("owInitFail " + m); }
        public void onOWShowSuccess(String adId) { events.add("owShow " + adId); }
        public void onOWShowFail(String m) { events.add("owShowFail " + m); }
        public void onGetOWCreditsFailed(String m) { events.add("owCreditsFail " + m); }
        /**
         * Logs credits over total and returns acceptCredits. True together with a stored timestamp
         * leads to an onSuccess reply, and false leads to no reply.
         */
        public boolean onOWAdCredited(int c, int total, boolean secure) { events.add("owCredited " + c + "/" + total); return acceptCredits; }
        public void onOWAdClosed() { events.add("owClosed"); }
        public void onOfferwallEventNotificationReceived(String n, JSONObject d) { events.add("owEvent " + n); }
        public void loadConfig(String config) { events.add("config " + config); }
        public void refreshConfig() { events.add("refresh"); }
    }

    final Recorder rec = new Recorder();

    ControllerWebView.ControllerListener page(ControllerWebView view) {
        // Fetches the object registered under "Android", which is the same interface the page's
        // script calls.
        return (ControllerWebView.ControllerListener) shadowOf(view).getJavascriptInterface("Android");
    }

    static String lastJs(ControllerWebView view) {
        // Draining first lets scripts posted to the main thread run, so the value read reflects
        // all pending work.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    @Test
    public void pageCallsReachListenersOnMainThread() {
        ControllerWebView view = new ControllerWebView(activity, rec, rec, rec, rec);
        ControllerWebView.ControllerListener js = page(view);
        // The page sends single-quoted JSON, which the org.json parser accepts.
        js.interstitialInitSuccess("{'adId':'i1'}");
        // With no message field, the listener is expected to get the generic apology text.
        js.interstitialInitFail("{}");
        js.interstitialInitFailForward("{'message':'m1'}");
        // One load call is expected to produce both "loaded i1" and "ready i1".
        js.interstitialLoad("{'adId':'i1'}");
        js.interstitialShowFailForward("{'message':'m2'}");
        js.reportEvent("{'e':1}");
        // A positive count reports init success, while a count of 0 reports no ad for the given
        // adId.
        js.rewardedVideoInit("{'adType':'RewardedVideo','count':'2'}");
        js.rewardedVideoInit("{'adType':'RewardedVideo','count':'0','adId':'r0'}");
        js.rewardedVideoInitFail("{'message':'m3'}");
        js.rewardedVideoShowFail("{}");
        js.offerWallInitSuccess("{}");
        js.offerWallInitFail("{'message':'m4'}");
        js.offerWallShowSuccess("{'adId':'o1'}");
        js.offerWallShowFail("{'message':'m5'}");
        js.offerWallCreditsFail("{'message':'m6'}");
        js.adClosed("{'adType':'Interstitial'}");
        js.adClosed("{'adType':'OfferWall'}");
        js.adEvent("{'adType':'RewardedVideo'}");
        js.adEventWithData("{'adType':'OfferWall','eventName':'view'}");
        js.loadConfig("{'c':1}");
        js.refreshConfig("{}");
        // These two calls change WebView settings rather than reaching a listener; the last two
        // assertions check them.
        js.disableFileAccess("{}");
        js.setMixedContent("{}");
        // Nothing has run yet, because every listener call is posted to the main looper instead of
        // being made on the calling thread.
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        String sorry = "We're sorry, some error occurred. we will investigate it";
        assertEquals(asList("initSuccess Interstitial", "initFail Interstitial " + sorry, "forwardInitFail m1",
                "loaded i1", "ready i1", "forwardShowFail m2", "report {'e':1}", "initSuccess RewardedVideo",
                "noAd r0", "initFail RewardedVideo m3", "rvShowFail " + sorry, "owInit", "owInitFail m4", "owShow o1",
                "owShowFail m5", "owCreditsFail m6", "closed Interstitial", "owClosed", "event RewardedVideo",
                "owEvent view", "config {'c':1}", "refresh"), events);
        assertFalse(view.getSettings().getAllowFileAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, view.getSettings().getMixedContentMode());
    }

    @Test
    public void creditsGoByTypeAndAnswerThePageWithTheTimestamp() {
        ControllerWebView view = new ControllerWebView(activity, rec, rec, rec, rec);
        ControllerWebView.ControllerListener js = page(view);
        // Credits are routed by adType: RewardedVideo goes to onRewardCredited and OfferWall goes
        // to onOWAdCredited.
        js.adCredited("{'adType':'RewardedVideo','credits':5}");
        js.adCredited("{'adType':'OfferWall','creditable':true,'credits':3,'total':9,'timestampKey':'k','timestamp':'100','reportUrl':'cb1'}");
        // The timestamp is stored and the listener accepts, so the page receives onSuccess with
        // the reportUrl value.
        assertEquals("AdController.onSuccess(\"cb1\")", lastJs(view));
        // Without a timestamp the store step fails. The page gets onFailure with that reason and
        // an empty third argument, yet the listener is still called, as "owCredited 1/0" shows.
        js.adCredited("{'adType':'OfferWall','creditable':true,'credits':1,'timestampKey':'k','reportUrl':'cb2'}");
        assertEquals("AdController.onFailure(\"cb2\",\"Time Stamp could not be stored\",\"\")", lastJs(view));
        acceptCredits = false;
        js.adCredited("{'adType':'OfferWall','creditable':true,'credits':2,'timestampKey':'k','timestamp':'200','reportUrl':'cb3'}");
        // The previous answer is unchanged, because a listener that refuses the credit leads to no
        // new script.
        assertEquals("AdController.onFailure(\"cb2\",\"Time Stamp could not be stored\",\"\")", lastJs(view));
        // Credits without a total are reported with a total of 0.
        assertEquals(asList("rvCredited 5", "owCredited 3/9", "owCredited 1/0", "owCredited 2/0"), events);
    }

    @Test
    public void scriptFallsBackToLoadUrlAndLogsWhenBothFail() {
        ControllerWebView view = new ControllerWebView(activity, rec, rec, rec, rec);
        view.injectJavascript("a()");
        assertEquals("a()", lastJs(view));
        // When evaluateJavascript works, the script is passed unchanged and evaluateJsSupported
        // stays true.
        assertTrue(view.evaluateJsSupported);

        final boolean[] loadFails = {false};
        ControllerWebView failing = new ControllerWebView(activity, rec, rec, rec, rec) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                events.add("evaluate " + script);
                throw new IllegalStateException("no evaluate");
            }

            @Override
            public void loadUrl(String url) {
                if (loadFails[0]) throw new IllegalStateException("no loadUrl");
                super.loadUrl(url);
            }
        };
        // Here evaluateJavascript throws for b(), so the view falls back to loadUrl with a
        // "javascript:" prefix. Only "evaluate b()" is recorded, so evaluate is not tried again
        // for c().
        failing.injectJavascript("b()");
        failing.injectJavascript("c()");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:c()", shadowOf(failing).getLastLoadedUrl());
        assertEquals(asList("evaluate b()"), events);

        List<Runnable> logRequests = new ArrayList<Runnable>();
        // Captures queued AsyncTask work instead of running it, so the log request can be counted.
        ShadowPausedAsyncTask.overrideExecutor(logRequests::add);
        loadFails[0] = true;
        // With both evaluate and loadUrl failing, exactly one background log request is expected.
        failing.injectJavascript("d()");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logRequests.size());
    }

    @Test
    public void networkChangeSetsConnectionTypeOnlyWhenReady() {
        ControllerWebView view = new ControllerWebView(activity, rec, rec, rec, rec);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Before the page finishes loading, a connectivity broadcast produces no script.
        assertNull(lastJs(view));
        // After the page finishes loading, the same broadcast is expected to send the active
        // connection type, here wifi.
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://controller.example/");
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("AdController.setConnectionType(\"wifi\")", lastJs(view));
    }

    @Test
    public void closeTimerForcesCloseUnlessIgnored() {
        ControllerWebView view = new ControllerWebView(activity, rec, rec, rec, rec);
        ControllerWebView.ControllerListener js = page(view);
        js.startCloseEventTimer("{'timeout':2000}");
        // Setting ignore after the timer has started still suppresses the forced close when the
        // 2000 ms timeout passes within the 3 s idle. The flag is cleared afterwards.
        js.setIgnoreCloseEvent("{'ignore':true}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(lastJs(view));
        assertFalse(view.ignoreCloseEvent);
        // Restarted without ignore, the timer fires within the 3 s idle and tells the page to
        // close with "forceClose".
        js.startCloseEventTimer("{'timeout':2000}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("AdController.close(\"forceClose\")", lastJs(view));
    }

    @Test
    public void debugToastLocationAndTrackingAnswers() {
        ControllerWebView view = new ControllerWebView(activity, rec, rec, rec, rec);
        ControllerWebView.ControllerListener js = page(view);
        js.refreshConfig("{}");
        shadowOf(Looper.getMainLooper()).idle();
        // Without debug mode no toast is shown; with MODE_3, each page call shows a toast naming
        // the call and its JSON.
        assertNull(ShadowToast.getTextOfLatestToast());
        view.setDebugMode(AdConstants.DebugMode.MODE_3.getValue());
        js.refreshConfig("{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("refreshConfig : {}", ShadowToast.getTextOfLatestToast());

        // Grants location permission and sets a last known GPS fix, so getLocation has something
        // to report.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.5);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        js.getLocation("{'adId':'a7'}");
        // The location is sent inside an escaped JSON string, hence the backslash-escaped quotes
        // around latitude.
        assertTrue(lastJs(view).contains("\\\"latitude\\\":52.5"));

        js.moatAPI("{'success':'ok','fail':'ko'}");
        // While the view is not in the activity's layout, the tracking call reports failure with
        // the "fail" value. Once it is set as the content view, it reports success with the
        // "success" value.
        assertEquals("AdController.onTrackingResult(\"ko\",false,\"WebView\")", lastJs(view));
        activity.setContentView(view);
        js.moatAPI("{'success':'ok','fail':'ko'}");
        assertEquals("AdController.onTrackingResult(\"ok\",true,\"WebView\")", lastJs(view));
    }
}
