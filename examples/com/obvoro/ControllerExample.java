/*
 * Builds one dynamic proxy that implements four listener interfaces and prints every call, and
 * hands it to a ControllerWebView. The example then calls the object the view registered as the
 * "Android" JavaScript interface directly, the way page scripts would: rewarded init, two credits
 * and a close. It prints the last script the view evaluated.
 */
package com.obvoro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * A controller view with listeners that print, driven by a few page calls: rewarded init, a credit
 * and a close. Run: mvn -q test -Dtest=ControllerExample
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerExample {
    @Test
    public void run() {
        Object printer = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{InterstitialListener.class,
                RewardedVideoListener.class, OfferwallListener.class, ConfigListener.class}, (proxy, method, args) -> {
            System.out.println("listener: " + method.getName() + " " + Arrays.toString(args));
            // Methods that return boolean get TRUE, and all others get null. Every other method of
            // these interfaces must therefore return void or an object type.
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
        Activity activity = Robolectric.setupActivity(Activity.class);
        ControllerWebView view = new ControllerWebView(activity, (InterstitialListener) printer,
                (RewardedVideoListener) printer, (OfferwallListener) printer, (ConfigListener) printer);
        view.loadUrl("https://controller.example/index.html");
        // shadowOf(view).getJavascriptInterface returns the object the view added under the name
        // "Android", or null if none was added.
        ControllerWebView.ControllerListener page =
                (ControllerWebView.ControllerListener) shadowOf(view).getJavascriptInterface("Android");

        // These payloads use single quotes, which the org.json parser accepts.
        page.rewardedVideoInit("{'adType':'RewardedVideo','adId':'rv-1','count':'3'}");
        page.adCredited("{'adType':'RewardedVideo','adId':'rv-1','credits':10}");
        page.adCredited("{'adType':'OfferWall','creditable':true,'credits':5,'total':15,"
                + "'timestampKey':'ow-ts','timestamp':'1765500000','reportUrl':'credit-42'}");
        // Idling runs the work posted to the main looper, so any script the view evaluates in
        // response is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("sent to page: " + shadowOf(view).getLastEvaluatedJavascript());
        page.adClosed("{'adType':'RewardedVideo','adId':'rv-1'}");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
