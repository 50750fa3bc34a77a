/*
 * Every ad adapter implements this contract. It covers identity (version, name, platformId), a
 * parameter check and init, and setters for three listener kinds. It also covers preload, show and
 * couldShow for a given ad config, plus the hosting activity's lifecycle, result and permission
 * callbacks passed on to the adapter.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

import android.app.Activity;
import android.content.Intent;

/**
 * What the SDK core calls on every ad adapter.
 */
public interface ITGSDKAD {
    String version();

    String name();

    String platformId();

    boolean checkParams(TGSDKAD para);

    void init(TGSDKAD para);

    void setADListener(ITGADListener listener);

    void setRewardVideoADListener(ITGRewardVideoADListener listener);

    void setADMonitorListener(ITGADMonitorListener listener);

    void preload(Activity context, TGSDKAD para, TGSDKADConfig config, ITGPreloadListener listener);

    void show(Activity context, TGSDKAD para, TGSDKADConfig config);

    void back(Activity context);

    void reloadAd(Activity context, TGSDKAD para);

    boolean couldShow(TGSDKADConfig config);

    void onActivityResult(Activity context, int requestCode, int resultCode, Intent intent);

    void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults);

    void onStart(Activity context);

    void onStop(Activity context);

    void onResume(Activity context);

    void onPause(Activity context);

    void onDestroy(Activity context);
}
