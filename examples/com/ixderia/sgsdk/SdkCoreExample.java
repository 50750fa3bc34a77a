/*
 * Exercises the SDK core under Robolectric. initialize stores the context, app id and a copy of
 * the config, and opens the counter queue. Each of the two adapters then prints its checkParams
 * result, gets one printing object as all three listeners, preloads an award ad and shows it. The
 * main looper is idled between preload and show, so work posted to the main thread runs first.
 * Last, one report goes into the counter queue and is taken back out.
 */
package com.ixderia.sgsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixderia.sgsdk.adsdk.TGSDKADDianjoy;
import com.ixderia.sgsdk.adsdk.TGSDKADDomob;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.ixderia.sgsdk.tgsdklib.counter.CounterQueue;
import com.ixderia.sgsdk.tgsdklib.net.CounterReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the SDK core: initialize, create both adapters, check, preload, show an award video, and
 * queue one report. Run: mvn -q test -Dtest=SdkCoreExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkCoreExample {
    /**
     * One object implements all three listener interfaces, so the same instance can be passed to
     * setADListener, setRewardVideoADListener and preload. Every callback prints the adapter name
     * with the event.
     */
    static class Printer implements ITGADListener, ITGPreloadListener, ITGRewardVideoADListener {
        public void onShowSuccess(String name) { System.out.println(name + ": show success"); }
        public void onShowFailed(String name, String error) { System.out.println(name + ": show failed, " + error); }
        public void onADComplete(String name) { System.out.println(name + ": complete"); }
        public void onADClick(String name) { System.out.println(name + ": click"); }
        public void onADClose(String name) { System.out.println(name + ": close"); }
        public void onCPADLoaded(String name) { System.out.println(name + ": CP ad loaded"); }
        public void onVideoADLoaded(String name) { System.out.println(name + ": video ad loaded"); }
        public void onADAwardSuccess(String name) { System.out.println(name + ": award success"); }
        public void onADAwardFailed(String name, String error) { System.out.println(name + ": award failed, " + error); }
    }

    @Test
    public void run() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // initialize copies this map into TGSDK's config, so a put made after the call would not
        // be seen by TGSDK.getSDKConfig.
        Map<String, String> config = new HashMap<String, String>();
        config.put("DianJoyAppID", "dj-app");
        config.put("DianJoyVideoPlacement", "dj-video");
        config.put("DianJoyRewardPlacement", "dj-reward");
        config.put("DianJoyInterstitialPlacement", "dj-inter");
        config.put("DomobPublisherId", "domob-pub");
        // This must run before the adapters are used. It sets the context and config they read
        // through TGSDK, and calls CounterQueue.initialize for the queue used at the end.
        TGSDK.initialize(activity, "example-app", config);

        TGSDKADConfig award = new TGSDKADConfig(TGAdType.TGAdType3rdAward, "level-end");
        Printer printer = new Printer();
        for (ITGSDKAD adapter : new ITGSDKAD[]{new TGSDKADDianjoy(), new TGSDKADDomob()}) {
            System.out.println(adapter.name() + " " + adapter.version() + ": checkParams " + adapter.checkParams(new TGSDKAD()));
            adapter.setADListener(printer);
            adapter.setRewardVideoADListener(printer);
            adapter.preload(activity, new TGSDKAD(), award, printer);
            // idle runs every runnable queued on the main looper, including any posted through
            // TGSDK.runAtUIThread, so preload output prints before show is called.
            shadowOf(Looper.getMainLooper()).idle();
            adapter.show(activity, new TGSDKAD(), award);
        }

        CounterReport report = new CounterReport();
        // A non-zero lastTime makes the enqueued payload differ from the default 0, so it can be
        // compared with the dequeued one printed below.
        report.lastTime = System.currentTimeMillis();
        System.out.println("enqueue " + report.getPayload());
        CounterQueue.getInstance().enqueue(report);
        // dequeue is used without a null check; if it returned null, getPayload on the next line
        // would throw.
        CounterReport back = CounterQueue.getInstance().dequeue();
        System.out.println("dequeue " + back.getPayload() + " (lastTime is the row id)");
    }
}
