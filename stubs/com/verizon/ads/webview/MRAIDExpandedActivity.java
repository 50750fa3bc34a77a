/* Stand-in for the ad SDK's expanded-ad activity, which this project cannot get: it shows the cached view, or a new ExpandedWebView for a url. */
package com.verizon.ads.webview;

import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.obvoro.MraidWebView;
import com.obvoro.OrientableActivity;

public class MRAIDExpandedActivity extends OrientableActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MraidWebView view = MraidWebView.webViewCache.take(getIntent().getIntExtra("webview_cached_id", 0));
        if (view == null) {
            finish();
            return;
        }
        applyOrientation(getIntent().getStringExtra("orientation"));
        if (getIntent().getBooleanExtra("immersive", false)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        float density = getResources().getDisplayMetrics().density;
        int width = getIntent().getIntExtra("expand_width", -1);
        int height = getIntent().getIntExtra("expand_height", -1);
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        MraidWebView shown = view;
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            shown = new MraidWebView.ExpandedWebView(this, view);
            shown.loadUrl(url);
        } else {
            ((MutableContextWrapper) view.getContext()).setBaseContext(this);
        }
        root.addView(shown, new FrameLayout.LayoutParams(width > 0 ? Math.round(width * density) : -1,
                height > 0 ? Math.round(height * density) : -1, Gravity.CENTER));
        view.jsBridge.setState("expanded");
        view.getWebViewListener().onExpanded();
    }
}
