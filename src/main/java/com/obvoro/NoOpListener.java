/*
 * Implements each WebViewListener callback as an empty method, so the closed, expanded, resized,
 * unloaded, error, loaded and ready events are all ignored while this listener is installed.
 */
package com.obvoro;

class NoOpListener implements MraidWebView.WebViewListener {
    final MraidWebView owner;

    NoOpListener(MraidWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onExpanded() {
    }

    @Override
    public void onResized() {
    }

    @Override
    public void onUnloaded() {
    }

    @Override
    public void onError(ErrorInfo err) {
    }

    @Override
    public void onLoaded(PageInfo pageInfo) {
    }

    @Override
    public void onReady(PageInfo pageInfo) {
    }
}
