/* Stand-in for the Dianjoy video SDK, which this project cannot get: a plain replacement that lets the adapter run. */
package com.dianjoy.video;

import android.app.Activity;

/**
 * The SDK's player activity, which the app must declare.
 */
public class DianViewActivity extends Activity {
}
