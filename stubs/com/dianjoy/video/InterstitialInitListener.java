/* Stand-in for the Dianjoy video SDK, which this project cannot get: a plain replacement that lets the adapter run. */
package com.dianjoy.video;

public interface InterstitialInitListener {
    void onSuccess();

    void onFailed(String message);
}
