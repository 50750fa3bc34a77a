/*
 * Tests the small callback adapters around the ad services. They cover load notifiers posted for
 * the main looper, click-tracking postback listeners that open a landing page, event postbacks
 * sent to a local HttpServer, and native ad load and precache forwarders. The events and received
 * lists collect, in order, what listeners and the server saw, and idle drains the main looper so
 * posted work runs.
 */
package com.obvoro;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.impl.adview.AdViewControllerImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.sdk.NativeAdServiceImpl;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdServiceCallbacksTest {
    /**
     * Holds traces from listeners created inside each test. JUnit builds a new instance per test
     * method, so every test starts with an empty list.
     */
    final List<String> events = new ArrayList<String>();
    /**
     * Holds one line per request the local server handled: method, query, the "level" header and
     * the body.
     */
    final List<String> received = new ArrayList<String>();
    HttpServer server;

    @After
    public void stopServer() {
        // Stopping with zero delay closes the server at once. Tests that never start a server
        // leave the field null.
        if (server != null) server.stop(0);
    }

    /** Starts a server on 127.0.0.1 that records each request and answers with the status. */
    String startServer(int status) throws Exception {
        // Port 0 lets the system pick a free port, which is read back when building the returned
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Reads the request body to end of stream so POST bodies can be compared as text.
            for (int b; (b = in.read()) != -1; ) body.write(b);
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery()
                    + " h=" + exchange.getRequestHeaders().getFirst("level") + " b=" + body);
            // A response length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/track";
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadNotificationsReachListenerAndThrowsAreLogged() {
        AppLovinAdServiceImpl service = new AppLovinAdServiceImpl();
        AppLovinAd ad = new AppLovinAd() {};
        AppLovinAdLoadListener listener = new AppLovinAdLoadListener() {
            // The identity check proves that the very ad object that was posted is the one
            // delivered.
            public void adReceived(AppLovinAd a) { events.add("received " + (a == ad)); }
            // Throws on purpose: the test expects the failure notifier to log "Unable to notify
            // listener about ad load failure" under the AppLovinAdService tag while the other two
            // events are still recorded.
            public void failedToReceiveAd(int errorCode) { throw new IllegalStateException("client bug"); }
        };
        // Nothing is recorded until idle() drains the main looper; the three notifiers then run in
        // posting order.
        AppLovinAdServiceImpl.d(service).post(new AppLovinAdLoadedNotifier(service, listener, ad));
        AppLovinAdServiceImpl.d(service).post(new AppLovinAdUpdatedNotifier(service, a -> events.add("updated " + (a == ad)), ad));
        AppLovinAdServiceImpl.d(service).post(new AppLovinAdLoadFailedNotifier(service, listener, 204));
        idle();
        assertEquals(asList("received true", "updated true"), events);
        assertEquals("Unable to notify listener about ad load failure",
                ShadowLog.getLogsForTag("AppLovinAdService").get(0).msg);
    }

    @Test
    public void clickPostbackLaunchesOnceUnlessInvalidated() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AppLovinAdView adView = new AppLovinAdView(activity);
        activity.setContentView(adView);
        AppLovinAdServiceImpl service = new AppLovinAdServiceImpl();
        Uri uri = Uri.parse("https://ads.example/landing");
        ClickTrackingPostbackListener click = new ClickTrackingPostbackListener(service,
                new AdViewControllerImpl(adView), uri, new AdViewParams(), adView);
        CoreSdk sdk = new CoreSdk(Collections.<SdkBooleanKey, Boolean>emptyMap());
        // The postback goes to a local server answering 200. The listener's success path therefore
        // runs once through the real dispatch and once more from the direct call below.
        PostbackRequest ok = PostbackRequestBuilder.builder().setBaseUrl(startServer(200)).setApiKey("k").build();
        sdk.J().dispatchPostbackRequest(ok, click);
        click.onPostbackSuccess("again");
        idle();
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertEquals(uri, launched.getData());
        // Two successes start only one activity, so a listener opens the landing page at most
        // once.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second listener, with null params and its ad view set to GONE, is expected to start
        // nothing on success.
        adView.setVisibility(View.GONE);
        new ClickTrackingPostbackListener(service, new AdViewControllerImpl(adView), uri, null, adView)
                .onPostbackSuccess("url");
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedPostbackRemovesOverlayOnce() {
        AppLovinAdView adView = new AppLovinAdView(Robolectric.setupActivity(Activity.class));
        AdViewControllerImpl controller = new AdViewControllerImpl(adView) {
            @Override
            public void removeClickTrackingOverlay() {
                events.add("overlay removed");
                super.removeClickTrackingOverlay();
            }
        };
        ClickTrackingPostbackListener click = new ClickTrackingPostbackListener(new AppLovinAdServiceImpl(),
                controller, Uri.parse("https://ads.example"), null, adView);
        click.onPostbackFailure("url", 500);
        // Two failures give a single "overlay removed", so removal happens at most once per
        // listener.
        click.onPostbackFailure("url", 500);
        idle();
        assertEquals(asList("overlay removed"), events);
        // After the removal the ad view is expected to hold no child views.
        assertEquals(0, adView.getChildCount());
    }

    @Test
    public void eventPostbackSentAsHeadersOrJsonBodyUnlessDisabled() throws Exception {
        String url = startServer(200);
        EventServiceImpl on = new EventServiceImpl(
                new CoreSdk(Collections.singletonMap(SdkBooleanKey.EVENT_TRACKING_ENABLED, true)), url, "key1");
        PostbackEvent event = new PostbackEvent("level_up", Collections.singletonMap("level", "7"));
        EventFetchResult.EventResult result = new EventFetchResult.EventResult(Collections.<String, Object>singletonMap("ts", 42));
        // The boolean picks the transport. True sends a GET carrying the parameters as headers,
        // and false sends a POST with them as a JSON body. Both query strings also carry the
        // fetched ts of 42.
        new EventTrackingCallback(on, event, true).onEventFetched(result);
        new EventTrackingCallback(on, event, false).onEventFetched(result);
        EventServiceImpl off = new EventServiceImpl(
                new CoreSdk(Collections.singletonMap(SdkBooleanKey.EVENT_TRACKING_ENABLED, false)), url, "key1");
        // With tracking disabled, neither call reaches the server.
        new EventTrackingCallback(off, event, true).onEventFetched(result);
        new EventTrackingCallback(off, event, false).onEventFetched(result);
        // A null fetch result is expected to send nothing and to log exactly one entry under
        // EventServiceImpl.
        new EventTrackingCallback(on, event, true).onEventFetched(null);
        assertEquals(asList("GET api_key=key1&event=level_up&ts=42 h=7 b=",
                "POST api_key=key1&event=level_up&ts=42 h=null b={\"level\":\"7\"}"), received);
        assertEquals(1, ShadowLog.getLogsForTag("EventServiceImpl").size());
    }

    /**
     * Implements both native listener interfaces, so every forwarder in the test reports into the
     * shared events list.
     */
    class NativeRecorder implements AppLovinNativeAdLoadListener, AppLovinNativeAdPrecacheListener {
        public void onNativeAdsLoaded(List<AppLovinNativeAd> ads) { events.add("loaded " + ads.size()); }
        public void onNativeAdsFailedToLoad(int errorCode) { events.add("failed " + errorCode); }
        public void onNativeAdImagesPrecached(AppLovinNativeAd ad) { events.add("images"); }
        public void onNativeAdVideoPreceached(AppLovinNativeAd ad) { events.add("video"); }
        public void onNativeAdImagePrecachingFailed(AppLovinNativeAd ad, int errorCode) { events.add("image failed " + errorCode); }
        public void onNativeAdVideoPrecachingFailed(AppLovinNativeAd ad, int errorCode) { events.add("video failed " + errorCode); }
    }

    @Test
    public void nativeResultsReachListenerDirectlyOrThroughService() {
        NativeAdServiceImpl service = new NativeAdServiceImpl();
        NativeRecorder rec = new NativeRecorder();
        AppLovinNativeAd ad = new AppLovinNativeAd() {};
        List<AppLovinNativeAd> two = asList(ad, ad);
        new NativeAdLoadDelegate(service, rec).onNativeAdsLoaded(two);
        new NativeAdLoadForwarder(service, rec).onNativeAdsFailedToLoad(3);
        new NativeAdLoadForwarder(service, rec).onNativeAdsLoaded(two);
        new NativeAdLoadNotifier(service, rec).onNativeAdsLoaded(two);
        // The merged listener reports three ads in total, combining the lists it was built with
        // and the list it receives.
        new MergedNativeAdLoadListener(service, two, rec, Collections.singletonList(ad)).onNativeAdsLoaded(two);
        // This single images-precached call is expected to produce both "images" and "video".
        new NativePrecacheForwarder(service, rec).onNativeAdImagesPrecached(ad);
        new NativePrecacheForwarder(service, rec).onNativeAdImagePrecachingFailed(ad, 5);
        new NativeVideoPrecacheForwarder(service, rec).onNativeAdVideoPrecachingFailed(ad, 6);
        assertEquals(asList("loaded 2", "failed 3", "loaded 2", "loaded 2", "loaded 3", "images", "video",
                "image failed 5", "video failed 6"), events);
    }
}
