/*
 * Closes the view: it detaches the web view from its parent, finishes the hosting activity if that
 * is an MRAIDExpandedActivity, and reports onUnloaded to the listener unless the view is an
 * ExpandedWebView.
 */
package com.obvoro;

import android.app.Activity;

import com.verizon.ads.webview.MRAIDExpandedActivity;

class CloseTask implements Runnable {
    final MraidWebView.JsBridge owner;

    CloseTask(MraidWebView.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ViewUtils.removeFromParent(owner.outer);

        Activity activity = ViewUtils.getActivityForView(owner.outer);
        if (activity instanceof MRAIDExpandedActivity) {
            activity.finish();
        }

        if (!(owner.outer instanceof MraidWebView.ExpandedWebView)) {
            owner.outer.getWebViewListener().onUnloaded();
        }
    }
}
