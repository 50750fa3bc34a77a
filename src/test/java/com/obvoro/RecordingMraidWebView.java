package com.obvoro;

import android.content.Context;
import android.webkit.ValueCallback;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * An MraidWebView that records the scripts it sends to the page, and takes its frame as a real
 * WebView would (Robolectric's WebView measures, but its setFrame and setLayoutParams do nothing).
 */
class RecordingMraidWebView extends MraidWebView {
    final List<String> js = new ArrayList<String>();

    RecordingMraidWebView(Context context, boolean interstitial) {
        super(context, interstitial, true);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        // Scripts are only recorded: the page never runs them and the callback is never called.
        js.add(script);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // The old size is read before the fields change, because it is passed on as the previous
        // size.
        int w = getWidth(), h = getHeight();
        boolean changed = l != getLeft() || t != getTop() || r != getRight() || b != getBottom();
        ReflectionHelpers.setField(this, "mLeft", l);
        ReflectionHelpers.setField(this, "mTop", t);
        ReflectionHelpers.setField(this, "mRight", r);
        ReflectionHelpers.setField(this, "mBottom", b);
        // onSizeChanged only fires when width or height differs, so a pure move like layout(1, 0,
        // 301, 300) reports no size change.
        if (w != r - l || h != b - t) {
            onSizeChanged(r - l, b - t, w, h);
        }
        // True when any edge moved, even if the size stayed the same.
        return changed;
    }
}
