/*
 * Drives TGSDKADDianjoy through TGSDK configuration and its own callbacks, recording every
 * listener call in one shared RecordingListener. start sets the four DianJoy config keys and
 * registers the recorder as every listener. It then preloads and drains the main looper, so work
 * posted during preload has run before any assertion.
 */
package com.ixderia.sgsdk.adsdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADDianjoyTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final RecordingListener rec = new RecordingListener();
    private final TGSDKADDianjoy adapter = new TGSDKADDianjoy();

    /**
     * The interstitial placement is a parameter so that an empty value can exercise the refused
     * path while the other keys stay set.
     */
    private void start(String interstitialPlacement) {
        Map<String, String> config = new HashMap<String, String>();
        config.put("DianJoyAppID", "app-1");
        config.put("DianJoyVideoPlacement", "video-1");
        config.put("DianJoyRewardPlacement", "reward-1");
        config.put("DianJoyInterstitialPlacement", interstitialPlacement);
        TGSDK.initialize(activity, "tg-app", config);
        adapter.setADListener(rec);
        adapter.setRewardVideoADListener(rec);
        adapter.setADMonitorListener(rec);
        adapter.preload(activity, new TGSDKAD(), null, rec);
        // Idling delivers whatever the adapter posted to the main thread during preload; the first
        // assertion then expects exactly one "cpLoaded".
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(TGAdType type) {
        adapter.show(activity, new TGSDKAD(), new TGSDKADConfig(type, "scene"));
    }

    @Test
    public void preloadAndShowAwardAndInterstitial() {
        start("inter-1");
        assertTrue(adapter.checkParams(new TGSDKAD()));
        assertEquals(asList("cpLoaded"), rec.events);
        show(TGAdType.TGAdType3rdAward);
        show(TGAdType.TGAdType3rdCP);
        // The award show reports success, award, complete and close in that order. The
        // TGAdType3rdCP show reports only success and close.
        assertEquals(asList("cpLoaded", "showSuccess", "awardSuccess", "complete", "close", "showSuccess", "close"),
                rec.events);
    }

    @Test
    public void missingParamOrInterstitialPlacementIsRefused() {
        start("");
        // Reinitialising TGSDK with an empty map is expected to make checkParams return false.
        TGSDK.initialize(activity, "tg-app", new HashMap<String, String>());
        assertFalse(adapter.checkParams(new TGSDKAD()));
        show(TGAdType.TGAdType3rdPop);
        assertEquals(asList("showFailed:Dianjoy couldShow return false"), rec.events);
    }

    @Test
    public void awardFailureSkipAndFetchFailureReachTheirListeners() {
        start("inter-1");
        rec.events.clear();
        adapter.onVideoPlaySkip();
        adapter.onVideoPlayAwardFail();
        adapter.onVideoPlayClose();
        adapter.onFailed("timeout");
        assertEquals(asList("skip", "awardFailed", "close"), rec.events);
        // The three callbacks above record synchronously, but the fetch failure appears only after
        // the looper is drained. It therefore sits at index 3, with the text "timeout" wrapped in
        // the adapter's own prefix.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fetchFailed:Dianjoy Interstitial onFailed: timeout", rec.events.get(3));
    }
}
