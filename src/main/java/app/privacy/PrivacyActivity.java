/*
 * Inflates activity_privacy, taken from the app.redirect R class, as the screen's content when the
 * activity is created.
 */
package app.privacy;

import android.app.Activity;
import android.os.Bundle;

import app.redirect.R;

/**
 * Shows the app's privacy notice.
 */
public class PrivacyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }
}
