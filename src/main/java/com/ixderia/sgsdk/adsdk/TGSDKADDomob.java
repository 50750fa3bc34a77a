/*
 * Adapts the Domob independent-video library to the ITGSDKAD contract for plain and rewarded
 * video. The first preload configures the library's manager and registers this instance as its
 * listener; every preload, reload, play error and close then asks it to check for a video.
 * Availability callbacks keep hasLoaded current, and show plays only while it is true. After
 * playback closes, the adapter requests the next video, reports the reward from couldReward and
 * resets that flag.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;

import com.pad.android_independent_video_sdk.IndependentVideoAvailableState;
import com.pad.android_independent_video_sdk.IndependentVideoListener;
import com.pad.android_independent_video_sdk.IndependentVideoManager;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

public final class TGSDKADDomob extends TGSDKADDomobVersion implements IndependentVideoListener {
    private ITGADListener adListener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGRewardVideoADListener rewardAdListener = null;
    private ITGADMonitorListener monitorListener = null;

    private boolean hasInit = false;
    /**
     * Mirrors the library's last availability report and gates couldShow.
     */
    private boolean hasLoaded = false;
    /**
     * Set when playback completes, then read and cleared when the video closes.
     */
    private boolean couldReward = false;

    /**
     * Kept from the latest preload and reused by reloadAd and the playback callbacks when they
     * request the next video.
     */
    private Activity _activity = null;

    public boolean checkParams(TGSDKAD para) {
        boolean result = false;
        // Needs the publisher ID and the library's video activity declaration; it stops at the
        // first check that fails.
        result = TGSDKADSDKFactory.checkADSDKParams(name(), "DomobPublisherId") &&
                TGSDKADSDKFactory.checkADSDKActivity(name(), "com.pad.android_independent_video_sdk.view.DvxVideoActivity");
        return result;
    }

    public void init(TGSDKAD para) {

    }

    public void setADListener(final ITGADListener listener) {
        if (listener != null) {
            adListener = listener;
        }
    }

    //激励视屏广告播放结束(仅评估激励视觉广告)
    public void setRewardVideoADListener(final ITGRewardVideoADListener listener) {
        if (listener != null) {
            rewardAdListener = listener;
        }
    }

    //广告关键变化监听(广告拉去失败,广告拉取成功，跳过播放)
    public void setADMonitorListener(final ITGADMonitorListener listener) {
        if (listener != null) {
            monitorListener = listener;
        }
    }

    //提前拉广告
    public void preload(Activity context, TGSDKAD para, TGSDKADConfig config, final ITGPreloadListener listener) {
        if (listener != null) {
            preloadListener = listener;
        }

        // Updated on every preload, before the init guard, so later availability checks use the
        // newest activity.
        _activity = context;
        if (!hasInit) {
            //--NOTE: Setting debug model
            IndependentVideoManager.newInstance().enableLog(TGSDK.getInstance().debugEnv);
            //--NOTE: initialize AD platform API
            IndependentVideoManager.newInstance().init(_activity, para.getFromSGPROMO("DomobPublisherId"));

            final String userId = TGSDK.getInstance().tgid;
            // The user ID is pushed only when tgid is non-empty.
            if (userId != null && userId.length() > 0) {
                //--NOTE: Setting UserId for ad platform
                IndependentVideoManager.newInstance().updateUserID(_activity, userId);
            }

            String disableShowAlerStr = para.getFromSGPROMO("DomobDisableShowAlert");
            // disableShowAlert receives true only when DomobDisableShowAlert equals "no" ignoring
            // case; a missing or any other value passes false.
            if (disableShowAlerStr != null && disableShowAlerStr.equalsIgnoreCase("no")) {
                IndependentVideoManager.newInstance().disableShowAlert(context, true);
            }else {
                IndependentVideoManager.newInstance().disableShowAlert(context, false);
            }

            //--NOTE: initialize callback
            IndependentVideoManager.newInstance().addIndependentVideoListener(this);

            // Set after this instance is registered, so a repeat preload neither repeats setup nor
            // adds the listener a second time.
            hasInit = true;
        }

        //--NOTE: fetch ad from AD platform
        IndependentVideoManager.newInstance().checkVideoAvailable(_activity);
    }

    //播放视频
    public void show(Activity context, TGSDKAD para, TGSDKADConfig config) {
        // Cleared before playback so only a completion during this show grants the reward.
        couldReward = false;
        if (couldShow(config)) {
            // The config type is not passed on; the library plays whichever video it has cached.
            IndependentVideoManager.newInstance().presentIndependentVideo(context);
        } else {
            if (adListener != null) {
                adListener.onShowFailed(name(), "Domob hasLoaded is false");
            }
        }
    }

    //物竞返回键处理
    public void back(Activity context) {

    }

    //重新拉广告
    public void reloadAd(Activity context, TGSDKAD para) {
        // Uses the activity saved by preload rather than the one passed in.
        IndependentVideoManager.newInstance().checkVideoAvailable(_activity);
    }

    //时候能播放视频
    public boolean couldShow(TGSDKADConfig config) {
        boolean result = false;
        // Both video types share the one readiness flag; every other type logs a warning and
        // returns false.
        switch (config.type) {
            case TGAdType3rdVideo:
            case TGAdType3rdAward:
                result = hasLoaded;
                break;
            default:
                TGSDKUtil.warning(name() + " not support [" + config.scene + "] AD type");
                result = false;
                break;
        }
        return result;
    }

    //响应activity的接口
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent intent) {

    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded to the library's manager; the other lifecycle hooks here do nothing.
        IndependentVideoManager.newInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //Activity life cycle
    public void onStart(Activity context) {

    }

    public void onStop(Activity context) {

    }

    public void onResume(Activity context) {

    }

    public void onPause(Activity context) {

    }

    public void onDestroy(Activity context) {

    }

    public String name() {
        return "domob";
    }

    //平台ID
    public String platformId() {
        return "17";
    }
    //----END interface methods





    //--NOTE: ----start domob interface methods
    public void videoVailable(IndependentVideoAvailableState state) {
        // onVideoADLoaded fires only on a change from not loaded to cached, so repeated
        // FinishedCache reports notify once. Every other state clears the flag.
        switch (state) {
            case VideoStateDownloading:
                TGSDKUtil.debug("Domob videoVailable : VideoStateDownloading");
                hasLoaded = false;
                break;
            case VideoStateFinishedCache:
                TGSDKUtil.debug("Domob videoVailable : VideoStateFinishedCache");
                if (!hasLoaded && preloadListener != null) {
                    preloadListener.onVideoADLoaded(name());
                }
                hasLoaded = true;
                break;
            case VideoStateNoExist:
                TGSDKUtil.debug("Domob videoVailable : VideoStateNoExist");
                hasLoaded = false;
                break;
            default:
                TGSDKUtil.debug("Domob videoVailable : unknow");
                hasLoaded = false;
                break;
        }
    }

    public void videoDidStartLoad() {
        TGSDKUtil.debug("Domob videoDidStartLoad");
        // A new load marks the cached video unavailable until a FinishedCache report arrives.
        hasLoaded = false;
    }

    public void videoDidFinishLoad(boolean isSucc) {
        TGSDKUtil.debug("Domob videoDidFinishLoad: " + String.valueOf(isSucc));
    }

    public void videoDidLoadError(String error) {
        TGSDKUtil.debug("Domob videoDidLoadError");
        hasLoaded = false;
        if (monitorListener != null) {
            monitorListener.onADFetchFailed(name(), error);
        }
    }

    /**
     * A play failure clears readiness, reports the failed show and immediately requests another
     * video check.
     */
    public void videoPlayError(String error) {
        TGSDKUtil.debug("Domob videoPlayError: " + error);
        hasLoaded = false;

        if (adListener != null) {
            adListener.onShowFailed(name(), error);
        }

        IndependentVideoManager.newInstance().checkVideoAvailable(_activity);
    }

    /**
     * Completion sets the reward flag and notifies the ad listener right away, before the close
     * callback.
     */
    public void videoCompletePlay() {
        TGSDKUtil.debug("Domob videoCompletePlay");
        couldReward = true;

        if (adListener != null) {
            adListener.onADComplete(name());
        }
    }

    /**
     * Order matters: clear readiness and request the next video, report the reward, report the
     * close, then reset couldReward so the next show starts unrewarded.
     */
    public void videoDidClosed() {
        TGSDKUtil.debug("Domob videoDidClosed");
        hasLoaded = false;
        IndependentVideoManager.newInstance().checkVideoAvailable(_activity);

        if (rewardAdListener != null) {
            if (couldReward) {
                rewardAdListener.onADAwardSuccess(name());
            } else {
                rewardAdListener.onADAwardFailed(name(), "Domob couldRewoard is false");
            }
        }
        if (adListener != null) {
            adListener.onADClose(name());
        }

        couldReward = false;
    }

    /**
     * The start of presentation is reported as a successful show.
     */
    public void videoWillPresent() {
        TGSDKUtil.debug("Domob videoWillPresent");
        if (adListener != null) {
            adListener.onShowSuccess(name());
        }
    }
    //--NOTE: ----end domob interface methods
}
