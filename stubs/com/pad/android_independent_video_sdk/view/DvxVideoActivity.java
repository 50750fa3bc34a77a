/* Stand-in for the Domob independent video SDK, which this project cannot get: a plain replacement that lets the adapter run. */
package com.pad.android_independent_video_sdk.view;

import android.app.Activity;

/**
 * The SDK's player activity, which the app must declare.
 */
public class DvxVideoActivity extends Activity {
}
