/* Stand-in for the Domob independent video SDK, which this project cannot get: a plain replacement that lets the adapter run. */
package com.pad.android_independent_video_sdk;

public interface IndependentVideoListener {
    void videoVailable(IndependentVideoAvailableState state);

    void videoDidStartLoad();

    void videoDidFinishLoad(boolean isSucc);

    void videoDidLoadError(String error);

    void videoPlayError(String error);

    void videoCompletePlay();

    void videoDidClosed();

    void videoWillPresent();
}
