/*
 * Carries out an MRAID expand request by starting MRAIDExpandedActivity with the web view's cache
 * id, size, orientation and immersive flag. Without a URL, the current web view itself moves into
 * the activity, so it is detached first. If it was resized, the resize is undone. Otherwise its
 * parent and layout params are saved for a later restore. With a URL, only the URL is added and
 * the web view stays where it is.
 */
package com.obvoro;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.verizon.ads.webview.MRAIDExpandedActivity;

class ExpandTask implements Runnable {
    final MraidWebView.JsBridge owner;
    final MraidWebView.ExpandProperties params;

    ExpandTask(MraidWebView.JsBridge owner, MraidWebView.ExpandProperties params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void run() {

        // Expand is refused in the expanded, hidden and loading states, and the error message
        // names the current state; default and resized get through.
        if (TextUtils.equals(owner.state, "expanded") || TextUtils.equals(owner.state, "hidden") || TextUtils.equals(owner.state, "loading")) {
            owner.notifyError(String.format("Cannot expand in current state<%s>", owner.state), "expand");
        } else {
            Intent intent = new Intent(owner.outer.getContext(), MRAIDExpandedActivity.class);
            // The web view is handed over to the expanded activity through a cache id
            intent.putExtra("webview_cached_id", MraidWebView.webViewCache.put(owner.outer, 5000L));
            intent.putExtra("expand_width", params.width);
            intent.putExtra("expand_height", params.height);
            intent.putExtra("orientation", params.orientation);
            intent.putExtra("immersive", owner.outer.immersive);

            if (TextUtils.isEmpty(params.url)) {
                // A resized view already sits in a resize container, so the resize is undone and
                // its translations are cleared, and its parent is not saved.
                if (TextUtils.equals(owner.state, "resized")) {
                    owner.undoResize();
                    ViewUtils.removeFromParent(owner.outer);
                    owner.outer.setTranslationX(0.0f);
                    owner.outer.setTranslationY(0.0f);
                } else {
                    ViewParent parent = owner.outer.getParent();
                    if (!(parent instanceof ViewGroup)) {
                        MraidWebView.logger.w("WebView parent is not a ViewGroup. Expansion cannot proceed.");
                        owner.notifyError("Unable to expand", "expand");
                        return;
                    }
                    // These are what ResetStateTask uses to re-add the view to this parent, with
                    // these layout params, when it closes.
                    owner.outer.originalParent = (ViewGroup) parent;
                    owner.outer.originalLayoutParams = owner.outer.getLayoutParams();
                    ViewUtils.removeFromParent(owner.outer);
                }
            } else {
                intent.putExtra("url", params.url);
            }
            owner.outer.getContext().startActivity(intent);
        }
    }
}
