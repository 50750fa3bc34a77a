/*
 * Exercises TGSDKADDomob with a publisher id supplied through TGSDK configuration, recording its
 * callbacks in one RecordingListener. Results are asserted directly after each call, without
 * draining the looper.
 */
package com.ixderia.sgsdk.adsdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADDomobTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final RecordingListener rec = new RecordingListener();
    private final TGSDKADDomob adapter = new TGSDKADDomob();
    /**
     * The rewarded-award config is shared by every show and preload in these tests.
     */
    private final TGSDKADConfig award = new TGSDKADConfig(TGAdType.TGAdType3rdAward, "scene");

    private void start(String publisherId) {
        TGSDK.initialize(activity, "tg-app", Collections.singletonMap("DomobPublisherId", publisherId));
        adapter.setADListener(rec);
        adapter.setRewardVideoADListener(rec);
        adapter.setADMonitorListener(rec);
    }

    @Test
    public void preloadOnceThenShowAward() {
        start("pub-1");
        assertTrue(adapter.checkParams(new TGSDKAD()));
        adapter.show(activity, new TGSDKAD(), award);
        adapter.preload(activity, new TGSDKAD(), award, rec);
        adapter.preload(activity, new TGSDKAD(), award, rec);
        adapter.show(activity, new TGSDKAD(), award);
        // Expected order: a show before any preload fails, and the two preloads produce a single
        // "videoLoaded". The later show reports success and complete, then another "videoLoaded"
        // before the award and close.
        assertEquals(asList("showFailed:Domob hasLoaded is false", "videoLoaded",
                "showSuccess", "complete", "videoLoaded", "awardSuccess", "close"), rec.events);
        // A config of type TGAdType3rdCP is expected not to be showable by this adapter.
        assertFalse(adapter.couldShow(new TGSDKADConfig(TGAdType.TGAdType3rdCP, "scene")));
    }

    @Test
    public void playErrorChecksAgainAndLoadErrorReachesMonitor() {
        start("pub-1");
        adapter.preload(activity, new TGSDKAD(), award, rec);
        adapter.videoPlayError("decoder");
        // A play error is reported as a show failure carrying the error text, followed by another
        // "videoLoaded".
        assertEquals(asList("videoLoaded", "showFailed:decoder", "videoLoaded"), rec.events);

        TGSDKADDomob other = new TGSDKADDomob();
        start("");
        assertFalse(adapter.checkParams(new TGSDKAD()));
        other.setADMonitorListener(rec);
        other.preload(activity, new TGSDKAD(), award, rec);
        // The recorder still holds the three earlier events, so the second adapter's fetch failure
        // for the empty publisher id lands at index 3.
        assertEquals("fetchFailed:publisher id is empty", rec.events.get(3));
    }
}
