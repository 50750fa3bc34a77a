/*
 * Covers several smaller parts of the SDK, one per test. Motion timings are read from a platform
 * animator resource and then extended with a timing built in code. LiveDataCompat,
 * AdInstanceRegistry and AdUnitsState are checked to keep their values, the last one through a
 * Parcel round trip. OpenUrlActivity is started with the immersive flag to check that it restores
 * its system UI flags some time after the bars show.
 */
package com.obvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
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

@RunWith(RobolectricTestRunner.class)
public class RestOfSdkTest {
    @Test
    public void motionSpecFromAnimatorResource() {
        MotionSpec spec = MotionSpec.createFromResource(RuntimeEnvironment.getApplication(), android.R.animator.fade_in);
        AnimationTiming alpha = spec.getTiming("alpha");
        // The fade-in resource has one alpha timing, so the total is that timing's duration.
        assertEquals(alpha.getDuration(), spec.getTotalDuration());
        // Two specs read from the same resource compare equal, so equals compares values.
        assertEquals(spec, MotionSpec.createFromResource(RuntimeEnvironment.getApplication(), android.R.animator.fade_in));
        ObjectAnimator scale = ObjectAnimator.ofFloat(null, "scale", 0f, 1f).setDuration(200);
        scale.setStartDelay(300);
        spec.setTiming("scale", AnimationTiming.createFromAnimator(scale));
        // The scale timing ends at its 300 ms delay plus its 200 ms duration, 500 ms, so the total
        // is the later of that and the alpha end.
        assertEquals(Math.max(alpha.getDuration(), 500), spec.getTotalDuration());
        // A resource that is not an animator gives null rather than an exception.
        assertNull(MotionSpec.createFromResource(RuntimeEnvironment.getApplication(), android.R.string.ok));
        try {
            spec.getTiming("rotation");
            throw new AssertionError("unknown name accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void liveDataRegistryAndParcelKeepTheirValues() {
        LiveDataCompat<String> live = new LiveDataCompat<String>();
        live.setValue("shown");
        assertEquals("shown", live.getValue());

        AdInstanceRegistry registry = new AdInstanceRegistry();
        registry.createAd(AdConstants.AdType.Interstitial, "p1", "a1");
        AdInstance latest = registry.createAd(AdConstants.AdType.Interstitial, "p2", "a2");
        // A second ad of the same type replaces the first, so the registry returns only the
        // latest.
        assertSame(latest, registry.getAd(AdConstants.AdType.Interstitial));
        assertNull(registry.getAd(AdConstants.AdType.OfferWall));
        assertNull(registry.getAd(null));

        AdUnitsState state = new AdUnitsState();
        state.displayedAdId = "a2";
        state.shouldRestore = true;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds to the start; the read would otherwise begin where writing stopped.
        parcel.setDataPosition(0);
        AdUnitsState back = AdUnitsState.CREATOR.createFromParcel(parcel);
        assertEquals("a2", back.displayedAdId);
        assertEquals(true, back.shouldRestore);
    }

    @Test
    public void immersiveFlagsAppliedAgainAfterBarsShow() {
        Intent intent = new Intent().putExtra("immersive", true).putExtra("url", "https://ads.example/offer");
        OpenUrlActivity activity = Robolectric.buildActivity(OpenUrlActivity.class, intent).setup().get();
        View decor = activity.getWindow().getDecorView();
        // The flags applied on create are exactly those of getFlags(true).
        assertEquals(SystemUiFlags.getFlags(true), decor.getSystemUiVisibility());
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_VISIBLE);
        // Still visible 400 ms after the bars show, so the flags are not reapplied at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, decor.getSystemUiVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // By 600 ms the immersive flags are back, so they are reapplied between 400 and 600 ms
        // after the change.
        assertEquals(SystemUiFlags.getFlags(true), decor.getSystemUiVisibility());
    }
}
