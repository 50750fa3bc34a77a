/* Stand-in for the Dianjoy video SDK, which this project cannot get: a plain replacement that lets the adapter run. */
package com.dianjoy.video;

public interface DianViewListener<T> {
    void onComplete(T result);

    void onVideoError(T result);
}
