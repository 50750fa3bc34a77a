/*
 * Runs several separate pieces one after another and prints each result. It builds a motion spec
 * from the platform fade_in animator and sets and reads a LiveDataCompat value. It registers two
 * rewarded ads in AdInstanceRegistry, then builds OpenUrlActivity in immersive mode and watches
 * its flags after the bars are shown. Last, it round-trips AdUnitsState through a Parcel.
 */
package com.obvoro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import com.ironsource.sdk.controller.OpenUrlActivity;
import com.ironsource.sdk.data.AdUnitsState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Uses the motion spec, live data, the ad instance registry, the open-URL activity in immersive
 * mode and the ad units state, and prints the results. Run: mvn -q test -Dtest=RestOfSdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class RestOfSdkExample {
    @Test
    public void run() {
        // android.R.animator.fade_in is a platform resource, so no app resource is needed.
        MotionSpec spec = MotionSpec.createFromResource(RuntimeEnvironment.getApplication(), android.R.animator.fade_in);
        System.out.println("motion spec of fade_in: alpha " + spec.getTiming("alpha") + ", total " + spec.getTotalDuration() + " ms");

        LiveDataCompat<String> live = new LiveDataCompat<String>();
        live.setValue("ad shown");
        System.out.println("live data: " + live.getValue());

        AdInstanceRegistry registry = new AdInstanceRegistry();
        // Two rewarded ads are registered under the same type, and the print shows which one getAd
        // returns. OfferWall is never registered.
        registry.createAd(AdConstants.AdType.RewardedVideo, "provider-1", "rv-1");
        registry.createAd(AdConstants.AdType.RewardedVideo, "provider-2", "rv-2");
        AdInstance ad = registry.getAd(AdConstants.AdType.RewardedVideo);
        System.out.println("registry: rewarded video is " + ad.providerId + "/" + ad.adId + ", offerwall is "
                + registry.getAd(AdConstants.AdType.OfferWall));

        Intent intent = new Intent().putExtra("immersive", true).putExtra("url", "https://ads.example/offer");
        OpenUrlActivity activity = Robolectric.buildActivity(OpenUrlActivity.class, intent).setup().get();
        View decor = activity.getWindow().getDecorView();
        System.out.println("open-URL activity flags: 0x" + Integer.toHexString(decor.getSystemUiVisibility()));
        // The bars are shown by clearing the flags and dispatching the change the way the system
        // would, so the activity's visibility listener runs.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_VISIBLE);
        System.out.println("bars shown: 0x" + Integer.toHexString(decor.getSystemUiVisibility()));
        // idleFor moves the main looper clock forward 600 ms and runs everything posted with a
        // delay up to then; the print after it shows the flags at that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        System.out.println("600 ms later: 0x" + Integer.toHexString(decor.getSystemUiVisibility()));

        AdUnitsState state = new AdUnitsState();
        state.displayedAdId = "rv-2";
        state.shouldRestore = true;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinding to position 0 makes createFromParcel read from the first value written instead
        // of from the end of the data.
        parcel.setDataPosition(0);
        AdUnitsState restored = AdUnitsState.CREATOR.createFromParcel(parcel);
        System.out.println("ad units state from parcel: " + restored.displayedAdId + ", restore " + restored.shouldRestore);
    }
}
