/*
 * Acts as a pass-through screen: all its work happens in onCreate, and it never shows a layout of
 * its own.
 */
package app.redirect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.privacy.PrivacyActivity;

/**
 * Forwards straight to {@link PrivacyActivity} and closes itself.
 */
public class RedirectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivity(new Intent(this, PrivacyActivity.class));

        // Finishing after the start takes this screen off the back stack, so pressing Back on the
        // privacy screen does not return here.
        finish();
    }
}
