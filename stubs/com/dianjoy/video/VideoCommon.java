/* Stand-in for the Dianjoy video SDK, which this project cannot get: a plain replacement that lets the adapter run. */
package com.dianjoy.video;

/**
 * What the SDK reports to an init listener: the app id it was initialised with.
 */
public class VideoCommon {
    public final String appId;

    VideoCommon(String appId) {
        this.appId = appId;
    }
}
