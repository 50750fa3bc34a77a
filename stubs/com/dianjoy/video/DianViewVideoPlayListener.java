/* Stand-in for the Dianjoy video SDK, which this project cannot get: a plain replacement that lets the adapter run. */
package com.dianjoy.video;

public interface DianViewVideoPlayListener {
    void onVideoPlaySuccess();

    void onVideoPlayFail();

    void onVideoPlayAwardSuccess();

    void onVideoPlayAwardFail();

    void onVideoPlaySkip();

    void onVideoPlayClose();
}
