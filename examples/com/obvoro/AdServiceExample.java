/*
 * Starts a JDK HttpServer on a free loopback port; it prints the method, URI, "level" header and
 * body of each request, then answers 200. The ad service is then exercised in three steps. A load
 * notifier is posted and the main looper idled. A click postback is dispatched through a CoreSdk
 * with event tracking on, and the activity it started is printed. One event is run through
 * EventTrackingCallback twice, first with true and then with false. The server is stopped at the
 * end.
 */
package com.obvoro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.applovin.adview.AppLovinAdView;
import com.applovin.impl.adview.AdViewControllerImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Scanner;

/**
 * Plays the ad service: a load notification, a click postback and a tracked event, both posted to
 * a local server. Run: mvn -q test -Dtest=AdServiceExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdServiceExample {
    @Test
    public void run() throws Exception {
        // Port 0 lets the system pick a free port, and getAddress().getPort() below reads the
        // chosen one. Backlog 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter makes next() return the whole body as one token. An empty body has
            // no token, so the empty-string fallback is used.
            Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String body = in.hasNext() ? in.next() : "";
            System.out.println("server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " header level=" + exchange.getRequestHeaders().getFirst("level") + " body=" + body);
            // A length of -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/event";

        AppLovinAdServiceImpl adService = new AppLovinAdServiceImpl();
        AppLovinAdServiceImpl.d(adService).post(new AppLovinAdLoadedNotifier(adService, new AppLovinAdLoadListener() {
            public void adReceived(AppLovinAd ad) { System.out.println("load listener: ad received"); }
            public void failedToReceiveAd(int errorCode) { System.out.println("load listener: failed " + errorCode); }
        }, new AppLovinAd() {}));
        // Idling here runs the work queued on the main looper, so the load listener's output
        // prints before the click step starts.
        shadowOf(Looper.getMainLooper()).idle();

        Activity activity = Robolectric.setupActivity(Activity.class);
        AppLovinAdView adView = new AppLovinAdView(activity);
        activity.setContentView(adView);
        // The settings map turns EVENT_TRACKING_ENABLED on for this CoreSdk instance.
        CoreSdk sdk = new CoreSdk(Collections.singletonMap(SdkBooleanKey.EVENT_TRACKING_ENABLED, true));
        ClickTrackingPostbackListener click = new ClickTrackingPostbackListener(adService,
                new AdViewControllerImpl(adView), Uri.parse("https://ads.example/landing"), new AdViewParams(), adView);
        // The postback goes to the local server's /event path, with the API key and the event
        // params {click=1}. The click listener is passed as the callback for its result.
        sdk.J().dispatchPostbackRequest(PostbackRequestBuilder.builder().setBaseUrl(baseUrl)
                .setApiKey("example-key").setEventParams(Collections.<String, Object>singletonMap("click", 1)).build(), click);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity is null if the click listener started nothing; in that case the
        // print on the next line would throw NullPointerException.
        Intent launched = shadowOf(activity).getNextStartedActivity();
        System.out.println("click launched: " + launched.getAction() + " " + launched.getData());

        EventServiceImpl events = new EventServiceImpl(sdk, baseUrl, "example-key");
        PostbackEvent event = new PostbackEvent("level_up", Collections.singletonMap("level", "7"));
        EventFetchResult.EventResult values = new EventFetchResult.EventResult(Collections.<String, Object>singletonMap("score", 1200));
        // The same event and values are sent with the flag true and then false, so the server
        // output for the two calls can be compared.
        new EventTrackingCallback(events, event, true).onEventFetched(values);
        new EventTrackingCallback(events, event, false).onEventFetched(values);
        // stop(0) closes the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }
}
