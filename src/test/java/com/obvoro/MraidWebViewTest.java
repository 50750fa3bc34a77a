/*
 * Tests an MRAID web view hosted in a real activity, with the view inside a FrameLayout inside a
 * ScrollView. view() builds a RecordingMraidWebView, loads its bridge with empty JSON and lets it
 * settle. From then on js holds the scripts the view sends to the page and events holds the
 * listener callbacks. calls() reduces recorded scripts to their mraid function names and clears
 * js, so each check sees only what happened since the last one. Tests drive jsBridge commands the
 * way a page would. They then check the bridge state, where the view is attached, which activities
 * start, and the errors sent both to the listener and back to the page.
 */
package com.obvoro;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.sun.net.httpserver.HttpServer;
import com.verizon.ads.webview.MRAIDExpandedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MraidWebViewTest {
    final List<String> events = new ArrayList<String>();
    /**
     * Every view() call in a test reuses this activity and its content view.
     */
    final Activity activity = Robolectric.setupActivity(Activity.class);
    final FrameLayout parent = new FrameLayout(activity);
    final ScrollView scroll = new ScrollView(activity);

    {
        // The scroll view holds the parent, so scrolling moves the ad view and changes how much of
        // it shows.
        scroll.addView(parent);
    }

    /**
     * Replaced by each view() call with the newest view's list, so scripts from earlier views are
     * no longer seen.
     */
    List<String> js = new ArrayList<String>();

    /** A view in the activity, loaded; its page calls go to js. */
    MraidWebView view(boolean interstitial, int size) {
        // Runs AsyncTask background work inline on the calling thread, so the view's background
        // steps do not wait on a real executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RecordingMraidWebView view = new RecordingMraidWebView(activity, interstitial);
        js = view.js;
        view.setWebViewListener(new NoOpListener(view) {
            @Override public void onClosed() { events.add("closed"); }
            @Override public void onResized() { events.add("resized"); }
            @Override public void onUnloaded() { events.add("unloaded"); }
            @Override public void onReady(PageInfo pageInfo) { events.add("ready"); }
            @Override public void onError(ErrorInfo err) { events.add(err.action + ": " + err.message); }
        });
        // Full width and 150 px high, so a 300 px square view shows 150 of its 300 rows, which
        // gives the exposure of 50 seen in the scroll check.
        activity.setContentView(scroll, new ViewGroup.LayoutParams(-1, 150));
        // A size of 0 gives the view no area; the tests show such a view stays in the loading
        // state and never receives setPlacementType.
        parent.addView(view, new FrameLayout.LayoutParams(size, size));
        view.jsBridge.load("{}");
        // Fifty milliseconds are enough for a sized view to reach ready before the caller looks at
        // js.
        idle(50);
        return view;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    List<String> calls() {
        List<String> names = new ArrayList<String>();
        // Strips the bridge prefix and everything from the first parenthesis on, so
        // "MmJsBridge.mraid.setExposureChange(50,{...})" becomes "setExposureChange".
        for (String script : js) names.add(script.substring("MmJsBridge.mraid.".length(), script.indexOf('(')));
        js.clear();
        return names;
    }

    @Test
    public void readySendsEnvironmentThenStateAndTracksChanges() {
        view(false, 0);
        assertFalse(calls().contains("setPlacementType"));
        MraidWebView view = view(false, 300);
        // The third script is setSupports, which reports that calendar events are not supported.
        assertTrue(js.get(2).contains("\"calendar\":false"));
        // Exposure comes first, then the environment calls, a second exposure and the screen size,
        // and the state comes last.
        assertEquals(asList("setExposureChange", "setPlacementType", "setSupports", "setPositions", "setViewable", "setVolume",
                "setExposureChange", "setScreenSize", "setState"), calls());
        assertEquals(asList("ready"), events);
        assertEquals("default", view.jsBridge.state);
        idle(250);
        // Discards whatever arrived while idling, so the scroll check below starts from an empty
        // list.
        calls();

        scroll.scrollTo(0, 100);
        // The view root passes a scroll on to the tree observer when it draws, which it does not here.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        idle(250);
        // Still 50 percent: after a scroll of 100 px the visible part runs from y 100 to 250,
        // which is 150 of the 300 rows.
        assertEquals(asList("MmJsBridge.mraid.setExposureChange(50,{\"x\":0,\"y\":100,\"width\":300,\"height\":150})"), js);
        js.clear();
        RuntimeEnvironment.setQualifiers("+land");
        // After a rotation and a one-pixel shift only setPositions is sent; the exposure is not
        // sent again.
        view.layout(1, 0, 301, 300);
        idle(10);
        assertEquals(asList("setPositions"), calls());
    }

    @Test
    public void expandAndResizeThenCloseRestoresTheView() {
        // A zero-size view is still loading, so expand is refused with an error naming that state.
        view(false, 0).jsBridge.expand("{}");
        idle(10);
        assertEquals("expand: Cannot expand in current state<loading>", events.get(0));

        MraidWebView view = view(false, 300);
        // Offsets are in dp; the view moves into resizeContainer and is shifted down by 20 times
        // the density in pixels.
        view.jsBridge.resize("{'width':100,'height':50,'offsetX':10,'offsetY':20}");
        idle(10);
        assertSame(view.resizeContainer, view.getParent());
        assertEquals(20f * activity.getResources().getDisplayMetrics().density, view.getTranslationY(), 0.1);
        assertEquals("resized", view.jsBridge.state);
        // Expanding from the resized state starts a separate activity with the requested width and
        // the immersive flag, and detaches the view until that activity takes it.
        view.jsBridge.expand("{'width':320,'height':480}");
        idle(10);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(320, intent.getIntExtra("expand_width", 0));
        assertTrue(intent.getBooleanExtra("immersive", false));
        assertNull(view.getParent());
        // Creating the expanded activity from the intent puts the view inside it and sets the
        // state to expanded.
        MRAIDExpandedActivity expanded = Robolectric.buildActivity(MRAIDExpandedActivity.class, intent).setup().get();
        assertEquals("expanded", view.jsBridge.state);
        assertTrue(ViewUtils.getActivityForView(view) == expanded);
        // A resize while expanded is refused and leaves the view in the expanded activity.
        view.jsBridge.resize("{'width':100,'height':50}");
        idle(10);
        assertTrue(ViewUtils.getActivityForView(view) == expanded);
        view.jsBridge.setOrientationProperties("{'forceOrientation':'landscape'}");
        idle(10);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, expanded.getRequestedOrientation());
        // One close from expanded goes all the way back: the activity finishes, the view returns
        // to its first parent, the resize shift is cleared and the indicator hides.
        view.closeIndicator.performClick();
        assertTrue(expanded.isFinishing());
        assertSame(parent, view.getParent());
        assertEquals(0f, view.getTranslationY(), 0.1);
        assertEquals(View.GONE, view.closeIndicator.getVisibility());
        // Starts at index 1 to skip the loading-state error from the zero-size view.
        assertEquals(asList("ready", "resized", "resize: Cannot resize in current state<expanded>", "closed"),
                events.subList(1, events.size()));

        // Unload detaches the view and is reported last.
        view.jsBridge.unload("{}");
        idle(10);
        assertNull(view.getParent());
        assertEquals("unloaded", events.get(events.size() - 1));
    }

    @Test
    public void interstitialCloseHidesAndOrientationNeedsOrientableActivity() {
        MraidWebView view = view(true, 300);
        // The plain test Activity cannot apply a forced orientation, so the listener gets an error
        // rather than a change.
        view.jsBridge.setOrientationProperties("{'forceOrientation':'portrait'}");
        view.jsBridge.close("{}");
        idle(10);
        // An interstitial's close ends in the hidden state, where the inline view in the other
        // test went back to its parent.
        assertEquals("hidden", view.jsBridge.state);
        assertEquals(asList("ready", "setOrientationProperties: Cannot apply requested orientation.", "closed"), events);
    }

    @Test
    public void mediaCallsStartTheirScreensOrReportErrors() throws Exception {
        // Port 0 picks a free local port; .png paths answer 200 with a 3-byte body, and other
        // paths answer 404, whose length of -1 means no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().endsWith(".png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? 3 : -1);
            if (found) exchange.getResponseBody().write(new byte[]{1, 2, 3});
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        MraidWebView view = view(false, 300);
        events.clear();
        view.jsBridge.storePicture("{'uri':'" + base + "cat.png'}");
        // Two short idles let the stored picture finish before the toast is checked.
        idle(10);
        idle(10);
        assertEquals("cat.png stored in gallery", ShadowToast.getTextOfLatestToast());
        // The picture is saved under its URL's file name in the public Pictures directory, and its
        // path is handed to the media scanner.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cat.png");
        assertEquals(3, picture.length());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(picture.getAbsolutePath()));
        // One failing call for each media command, along with a video URL and a valid calendar
        // event, which should each start an activity.
        view.jsBridge.storePicture("{'uri':'" + base + "missing.jpg'}");
        view.jsBridge.playVideo("{'uri':'https://cdn.example/v.mp4'}");
        view.jsBridge.playVideo("{}");
        view.jsBridge.createCalendarEvent("{'description':'Sale','start':'2027-01-02T10:00:00+00:00'}");
        view.jsBridge.createCalendarEvent("{'start':'soon'}");
        idle(10);
        server.stop(0);
        // The calendar event's description becomes the intent's title, and the video opens through
        // an ACTION_VIEW intent.
        assertEquals("Sale", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // The 404 error arrives after the errors of the later calls, because it waits on the
        // download, while those calls fail at once.
        assertEquals(asList("playVideo: No video url", "createCalendarEvent: Invalid calendar event date: Unparseable "
                + "date: \"soon\"", "storePicture: Failed to download picture, HTTP status 404"), events);
        idle(10);
        // The same failure is also sent to the page as throwMraidError, with the message and the
        // action name.
        assertTrue(js.contains("MmJsBridge.mraid.throwMraidError(\"Failed to download picture, HTTP status 404\",\"storePicture\")"));
    }
}
