/*
 * Places a RecordingMraidWebView at 320x50 in a FrameLayout set as the activity's content, loads a
 * small creative, and drives the view's jsBridge through load, expand and close as the page would.
 * After each step, flush prints the listener calls and the scripts the view sent to the page.
 * Expand starts an activity, and that activity is built from the recorded intent. The last line
 * prints whether the view is back in its first parent and the bridge's final state.
 */
package com.obvoro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.verizon.ads.webview.MRAIDExpandedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * An MRAID view in an activity with a small creative, made ready, expanded and closed; prints the
 * listener calls and the scripts the view sent to the page. Run: mvn -q test -Dtest=MraidExample
 */
@RunWith(RobolectricTestRunner.class)
public class MraidExample {
    /**
     * flush idles first, so posted work records its scripts, then prints them in order and clears
     * the list so each step shows only its own scripts.
     */
    private static void flush(RecordingMraidWebView view) {
        shadowOf(Looper.getMainLooper()).idle();
        for (String script : view.js) {
            System.out.println("  page <- " + script);
        }
        view.js.clear();
    }

    @Test
    public void run() {
        // AsyncTask work now runs inline on the calling thread, so background tasks the view
        // starts finish before the next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        RecordingMraidWebView view = new RecordingMraidWebView(activity, false);
        // The proxy returns null for every call, so the listener's methods must return void or an
        // object type. args is null for a method with no parameters, hence the check.
        view.setWebViewListener((MraidWebView.WebViewListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MraidWebView.WebViewListener.class}, (proxy, method, args) -> {
                    System.out.println("listener: " + method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                    return null;
                }));
        parent.addView(view, new FrameLayout.LayoutParams(320, 50));
        view.loadDataWithBaseURL("https://ads.example/", "<html><body><script src=\"mraid.js\"></script>"
                + "<a onclick=\"mraid.expand()\">Tap to expand</a></body></html>", "text/html", "UTF-8", null);

        System.out.println("page: load");
        view.jsBridge.load("{}");
        flush(view);

        System.out.println("page: expand");
        // The expand payload asks for 320 by 480, using single-quoted JSON.
        view.jsBridge.expand("{'width':320,'height':480}");
        flush(view);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        System.out.println("started " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        // setup() takes the expanded activity through create, start and resume; the flush that
        // follows prints the scripts this produced.
        Robolectric.buildActivity(MRAIDExpandedActivity.class, intent).setup();
        flush(view);

        System.out.println("page: close");
        view.jsBridge.close("{}");
        flush(view);
        // The == check compares identity with the FrameLayout the view was first added to.
        System.out.println("view back in its parent: " + (view.getParent() == parent) + ", state " + view.jsBridge.state);
    }
}
