/*
 * Adapts the Dianjoy video and interstitial library to the ITGSDKAD adapter contract. It checks
 * configuration keys and initializes the library on the first preload. It then shows a video,
 * rewarded video or interstitial ad according to the config type, and forwards the library's
 * callbacks to the registered listeners. The activity and placements are stored only by initSDK,
 * so couldShow and show depend on preload or reloadAd having run first. This instance is passed to
 * the library as the playback and interstitial listener, so those callbacks arrive on its own
 * methods. A couldReward flag is cleared by each show and set by the award callback; at close time
 * it decides whether the reward listener hears success or failure.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;

import com.dianjoy.video.DianViewInterstitial;
import com.dianjoy.video.DianViewListener;
import com.dianjoy.video.DianViewVideo;
import com.dianjoy.video.DianViewVideoPlayListener;
import com.dianjoy.video.InterstitialAdListener;
import com.dianjoy.video.InterstitialInitListener;
import com.dianjoy.video.InterstitialListener;
import com.dianjoy.video.ScreenOrientationTpye;
import com.dianjoy.video.VideoCommon;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

public class TGSDKADDianjoy extends TGSDKADDianjoyVersion implements DianViewVideoPlayListener,
        InterstitialAdListener, InterstitialListener {

    /**
     * Set by initSDK; couldShow passes it to the library, so it stays null until preload or
     * reloadAd has run.
     */
    private Activity activity;

    /**
     * Kept from the last non-null listener given to preload; onSuccess notifies it on the UI
     * thread when interstitial ads finish fetching.
     */
    ITGPreloadListener preloadListener = null;
    private ITGADListener adListener = null;
    private ITGRewardVideoADListener rewardListener = null;
    ITGADMonitorListener monitorListener = null;
    /**
     * Placement IDs are read from the promo configuration in initSDK. interstitialPlacement is
     * forced to null when its key is missing or empty, which makes couldShow report false for the
     * pop and CP types.
     */
    private String videoPlacement = null;
    private String rewardPlacement = null;
    String interstitialPlacement = null;

    /**
     * True only after onVideoPlayAwardSuccess during the current show; onVideoPlayClose reads it
     * to choose between award success and award failure.
     */
    private boolean couldReward = false;

    /**
     * Makes preload initialize the library once; reloadAd calls initSDK directly and does not
     * consult this flag.
     */
    private boolean hasInited = false;

    public boolean checkParams(TGSDKAD para) {
        boolean result = false;
        // Needs the app ID, both video placements and the library's activity declaration; the &&
        // chain stops at the first failed check, so later checks are skipped.
        result = TGSDKADSDKFactory.checkADSDKParams(name(), "DianJoyAppID")
                && TGSDKADSDKFactory.checkADSDKParams(name(), "DianJoyVideoPlacement") &&
                TGSDKADSDKFactory.checkADSDKParams(name(), "DianJoyRewardPlacement") &&
                TGSDKADSDKFactory.checkADSDKActivity(name(), "com.dianjoy.video.DianViewActivity");

        return result;
    }

    public void init(final TGSDKAD para) {

    }

    /**
     * Null arguments are ignored, here and in the two setters below, so a listener that has been
     * set cannot be cleared through them.
     */
    public void setADListener(final ITGADListener listener) {
        if (listener != null) {
            adListener = listener;
        }
    }

    public void setRewardVideoADListener(final ITGRewardVideoADListener listener) {
        if (listener != null) {
            rewardListener = listener;
        }
    }

    public void setADMonitorListener(final ITGADMonitorListener listener) {
        if (listener != null) {
            monitorListener = listener;
        }
    }

    public void preload(final Activity context, final TGSDKAD para, final TGSDKADConfig config, final
    ITGPreloadListener listener) {
        if (listener != null) {
            preloadListener = listener;
        }

        // Only the first preload initializes; later calls just replace the preload listener and
        // start no new fetch.
        if (!hasInited) {
            hasInited = true;
            initSDK(context, para);
        }
    }

    public void show(final Activity context, final TGSDKAD para, final TGSDKADConfig config) {
        // Reset before playback so an award from an earlier show cannot carry over into this one.
        couldReward = false;
        // couldShow branches on config.type the same way; an unsupported type yields false and
        // reaches onShowFailed below, so the default case here is not reached through couldShow.
        if (couldShow(config)) {
            switch (config.type) {
                case TGAdType3rdVideo:
                    DianViewVideo.playBuffer(context, videoPlacement, ScreenOrientationTpye.AUTO, this);
                    break;
                case TGAdType3rdAward:
                    DianViewVideo.playBuffer(context, rewardPlacement, ScreenOrientationTpye.AUTO, this);
                    break;
                case TGAdType3rdPop:
                case TGAdType3rdCP:
                    // No placement is passed here; onAdClicked, onAdClosed, onShowFailed and
                    // onShowSuccess on this instance receive the outcome.
                    DianViewInterstitial.show(context, ScreenOrientationTpye.AUTO, this);
                    break;
                default:
                    break;
            }
        } else {
            if (adListener != null) {
                adListener.onShowFailed(name(), "Dianjoy couldShow return false");
            }
        }
    }

    public void back(final Activity context) {

    }

    public void reloadAd(final Activity context, final TGSDKAD para) {
        // Repeats the full initialization on every call: it re-reads the placements and calls the
        // library's init methods again.
        initSDK(context, para);
    }

    /**
     * For example, a TGAdType3rdAward config asks the library whether rewardPlacement has a
     * buffered video for the stored activity, while pop and CP types also need a non-null
     * interstitialPlacement.
     */
    public boolean couldShow(TGSDKADConfig config) {
        boolean result = false;
        switch (config.type) {
            case TGAdType3rdVideo:
                result = DianViewVideo.canShowBuffer(activity, videoPlacement);
                break;
            case TGAdType3rdAward:
                result = DianViewVideo.canShowBuffer(activity, rewardPlacement);
                break;
            case TGAdType3rdPop:
            case TGAdType3rdCP:
                if (interstitialPlacement != null) {
                    result = DianViewInterstitial.canShow(activity, interstitialPlacement, ScreenOrientationTpye.AUTO);
                }
                break;
            default:
                TGSDKUtil.warning(name() + " not support [" + config.scene + "] AD type");
                break;
        }

        return result;
    }

    /**
     * Stores the activity and placements and starts video init, then starts interstitial init when
     * an interstitial placement is configured. The init results are only logged, except
     * interstitial success, which starts the ad fetch.
     */
    private void initSDK(final Activity context, final TGSDKAD para) {
        activity = context;
        videoPlacement = para.getFromSGPROMO("DianJoyVideoPlacement");
        rewardPlacement = para.getFromSGPROMO("DianJoyRewardPlacement");

        DianViewVideo.init(context, para.getFromSGPROMO("DianJoyAppID"), TGSDK.getInstance().appID,
                new DianViewListener<VideoCommon>() {
                    @Override
                    public void onComplete(VideoCommon arg0) {
                        TGSDKUtil.debug("Dianjoy Video init onComplete");
                    }

                    @Override
                    public void onVideoError(VideoCommon message) {
                        String msg = "Dianjoy Video init onVideoError";
                        TGSDKUtil.warning(msg);
                    }
                });

        interstitialPlacement = para.getFromSGPROMO("DianJoyInterstitialPlacement");
        // An empty string is treated like a missing key and turned into null, which couldShow
        // relies on.
        if (interstitialPlacement != null && interstitialPlacement.length() > 0) {
            DianViewInterstitial.init(context, para.getFromSGPROMO("DianJoyAppID"),
                    new InterstitialInitListener() {

                @Override
                public void onSuccess() {
                    TGSDKUtil.debug("Dianjoy Interstitial init onSuccess");
                    // The interstitial fetch is posted to the UI thread with the outer instance as
                    // its listener; results return through onSuccess or onFailed below.
                    TGSDK.getInstance().runAtUIThread(new Runnable() {
                        public void run() {
                            DianViewInterstitial.getInterstitialAds(context,
                                    interstitialPlacement, TGSDKADDianjoy.this);
                        }
                    });
                }

                @Override
                public void onFailed(String message) {
                    TGSDKUtil.warning("Dianjoy Interstitial init onFailed : " + message);
                }
            });
        } else {
            interstitialPlacement = null;
        }
    }

    public void onActivityResult(final Activity context, int requestCode, int resultCode, Intent intent) {

    }

    public void onRequestPermissionsResult(final Activity context, int requestCode, String[] permissions,
                                           int[] grantResults) {

    }

    public void onStart(final Activity context) {

    }

    public void onStop(final Activity context) {

    }

    public void onResume(final Activity context) {

    }

    public void onPause(final Activity context) {

    }

    public void onDestroy(final Activity context) {

    }

    public String name() {
        return "dianjoy";
    }

    public String platformId() {
        return "11";
    }

    /**
     * Playback callbacks shared by the plain and rewarded video paths.
     */
    public void onVideoPlaySuccess() {
        TGSDKUtil.debug("Dianjoy onVideoPlaySuccess");

        if (adListener != null) {
            adListener.onShowSuccess(name());
        }
    }

    public void onVideoPlayFail() {
        TGSDKUtil.debug("Dianjoy onVideoPlayFail");

        if (adListener != null) {
            adListener.onShowFailed(name(), "Dianjoy onVideoPlayFail");
        }
    }

    /**
     * Only records the award; listeners hear about it when the video closes.
     */
    public void onVideoPlayAwardSuccess() {
        TGSDKUtil.debug("Dianjoy onVideoPlayAwardSuccess");
        couldReward = true;
    }

    public void onVideoPlayAwardFail() {
        TGSDKUtil.debug("Dianjoy onVideoPlayAwardFail");
        couldReward = false;
    }

    public void onVideoPlaySkip() {
        TGSDKUtil.debug("Dianjoy onVideoPlaySkip");

        if (monitorListener != null) {
            monitorListener.onADSkip(name());
        }
    }

    /**
     * The reward listener hears first, then the ad listener gets complete (only when rewarded) and
     * close. For a plain video couldReward stays false, so a set reward listener receives a
     * failure.
     */
    public void onVideoPlayClose() {
        if (rewardListener != null) {
            if (couldReward) {
                rewardListener.onADAwardSuccess(name());
            } else {
                rewardListener.onADAwardFailed(name(), "Dianjoy couldReward is false");
            }
        }
        if (adListener != null) {
            if (couldReward) {
                adListener.onADComplete(name());
            }
            adListener.onADClose(name());
        }
    }

    public void onAdClicked() {
        TGSDKUtil.debug("Dianjoy Interstitial onAdClicked");

        if (adListener != null) {
            adListener.onADClick(name());
        }
    }

    public void onAdClosed() {
        TGSDKUtil.debug("Dianjoy Interstitial onAdClosed");
        if (adListener != null) {
            adListener.onADClose(name());
        }
    }

    /**
     * Interstitial fetch failure; the message is captured in a final local so the Runnable can
     * forward it to the monitor on the UI thread.
     */
    public void onFailed(final String message) {
        final String msg = "Dianjoy Interstitial onFailed: " + message;
        TGSDKUtil.debug(msg);

        if (monitorListener != null) {
            TGSDK.getInstance().runAtUIThread(new Runnable() {
                public void run() {
                    monitorListener.onADFetchFailed(name(), msg);
                }
            });
        }
    }

    public void onShowFailed(final String message) {
        TGSDKUtil.warning("Dianjoy Interstitial onShowFailed: " + message);
        if (adListener != null) {
            adListener.onShowFailed(name(), message);
        }
    }

    public void onShowSuccess() {
        TGSDKUtil.debug("Dianjoy Interstitial onShowSuccess");
        if (adListener != null) {
            adListener.onShowSuccess(name());
        }
    }

    /**
     * Interstitial fetch success, reported to the preload listener on the UI thread as a CP ad
     * loaded.
     */
    public void onSuccess() {
        TGSDKUtil.debug("Dianjoy Interstitial onSuccess");

        if (preloadListener != null) {
            TGSDK.getInstance().runAtUIThread(new Runnable() {
                public void run() {
                    preloadListener.onCPADLoaded(name());
                }
            });
        }
    }
}
