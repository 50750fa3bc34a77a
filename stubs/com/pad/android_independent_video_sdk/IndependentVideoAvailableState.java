/* Stand-in for the Domob independent video SDK, which this project cannot get: a plain replacement that lets the adapter run. */
package com.pad.android_independent_video_sdk;

public enum IndependentVideoAvailableState {
    VideoStateDownloading,
    VideoStateFinishedCache,
    VideoStateNoExist
}
