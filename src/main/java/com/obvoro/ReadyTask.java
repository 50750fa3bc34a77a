/*
 * Sends the initial MRAID environment to the page: placement type, supported features, current
 * position, viewability, volume, exposure and screen size. The view's initial state is set last,
 * after each of these values has been sent, so the page has the full environment by the time its
 * state changes.
 */
package com.obvoro;

class ReadyTask implements Runnable {
    final MraidWebView.JsBridge owner;

    ReadyTask(MraidWebView.JsBridge owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        owner.outer.callJavascript("MmJsBridge.mraid.setPlacementType",
                owner.outer.interstitial ? "interstitial" : "inline");
        owner.outer.callJavascript("MmJsBridge.mraid.setSupports", owner.getSupports());

        owner.updateCurrentPosition();
        owner.outer.callJavascript("MmJsBridge.mraid.setViewable", owner.viewable);

        owner.outer.callJavascript("MmJsBridge.mraid.setVolume", MraidWebView.getVolume(owner.outer.getContext()));

        owner.setExposureChange(owner.outer.exposureInfo.exposurePercentage, owner.outer.exposureInfo.visibleArea);

        EnvironmentInfo sz = new EnvironmentInfo(owner.outer.getContext());

        owner.setScreenSize(sz.getScreenSize());
        owner.setState(owner.outer.getInitialState());
    }
}
