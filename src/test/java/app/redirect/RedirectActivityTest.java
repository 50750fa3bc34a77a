/*
 * Checks that launching RedirectActivity starts PrivacyActivity and finishes itself. It then
 * checks that PrivacyActivity, started with the captured intent, shows the privacy notice string.
 */
package app.redirect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.privacy.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedirectActivityTest {
    @Test
    public void launchOpensPrivacyScreenAndFinishes() {
        RedirectActivity redirect = Robolectric.setupActivity(RedirectActivity.class);
        Intent next = org.robolectric.Shadows.shadowOf(redirect).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(redirect.isFinishing());

        // PrivacyActivity is built from the captured intent rather than a fresh one, so the screen
        // is checked with exactly what the redirect passed along.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, next).setup().get();
        TextView notice = privacy.findViewById(R.id.privacy_notice);
        assertEquals(privacy.getString(R.string.privacy_notice), notice.getText().toString());
    }
}
