/*
 * Handles an MRAID close; nothing happens while the bridge is still loading. An interstitial is
 * only marked hidden. An expanded or resized inline view goes back into its original parent and
 * returns to default, and an expanded one also finishes its MRAIDExpandedActivity. Afterwards the
 * close indicator is hidden, and the listener gets onClosed unless the view is an ExpandedWebView.
 */
package com.obvoro;

import android.app.Activity;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.view.View;

import com.verizon.ads.webview.MRAIDExpandedActivity;

class ResetStateTask implements Runnable {
    final MraidWebView.JsBridge owner;

    ResetStateTask(MraidWebView.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!TextUtils.equals("loading", owner.outer.jsBridge.state)) {

            // An interstitial skips the restore path entirely and only moves to hidden.
            if (owner.outer.interstitial) {
                owner.outer.jsBridge.setState("hidden");
            } else if (TextUtils.equals("expanded", owner.outer.jsBridge.state) ||
                    TextUtils.equals("resized", owner.outer.jsBridge.state)) {
                if (TextUtils.equals("expanded", owner.outer.jsBridge.state)) {
                    Activity activity = ViewUtils.getActivityForView(owner.outer);
                    if (activity instanceof MRAIDExpandedActivity) {
                        activity.finish();
                    }
                    if (owner.outer instanceof MraidWebView.ExpandedWebView) {
                        ((MraidWebView.ExpandedWebView) owner.outer).collapse();
                    }
                }
                if (owner.outer.originalParent != null) {
                    if (TextUtils.equals("resized", owner.outer.jsBridge.state))
                        owner.undoResize();
                    ViewUtils.removeFromParent(owner.outer);
                    Activity activity = ViewUtils.getActivityForView(owner.outer.originalParent);
                    if (activity != null) {
                        ((MutableContextWrapper) owner.outer.getContext()).setBaseContext(activity);
                        if (owner.outer.originalTranslation != null) {
                            owner.outer.setTranslationX(owner.outer.originalTranslation.x);
                            owner.outer.setTranslationY(owner.outer.originalTranslation.y);
                        }
                        owner.outer.originalParent.addView(owner.outer, owner.outer.originalLayoutParams);
                    }
                    // The saved restore state is cleared even when no activity was found. In that
                    // case the view stays detached, and a later close will not try to restore it
                    // again.
                    owner.outer.originalParent = null;
                    owner.outer.resizeContainer = null;
                    owner.outer.originalLayoutParams = null;
                    owner.outer.originalTranslation = null;
                }
                owner.outer.jsBridge.setState("default");
            }
            owner.outer.closeIndicator.setVisibility(View.GONE);
            if (!(owner.outer instanceof MraidWebView.ExpandedWebView)) {
                owner.outer.getWebViewListener().onClosed();
            }
        }
    }
}
