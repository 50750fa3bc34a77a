/* Stand-in for the ad SDK's open-URL activity, which this project cannot get: it shows the url it is given, in immersive mode when asked. */
package com.ironsource.sdk.controller;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.obvoro.ImmersiveModeTask;
import com.obvoro.SystemUiVisibilityListener;

public class OpenUrlActivity extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable immersiveModeTask = new ImmersiveModeTask(this);
    private boolean immersive;

    /**
     * Whether the activity runs in immersive mode.
     */
    public static boolean w(OpenUrlActivity activity) {
        return activity.immersive;
    }

    /**
     * The task that applies the system UI flags.
     */
    public static Runnable c(OpenUrlActivity activity) {
        return activity.immersiveModeTask;
    }

    public static Handler d(OpenUrlActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersive = getIntent().getBooleanExtra("immersive", false);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        immersiveModeTask.run();
    }
}
