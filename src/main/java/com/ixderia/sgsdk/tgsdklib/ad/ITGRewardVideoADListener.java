package com.ixderia.sgsdk.tgsdklib.ad;

/**
 * The reward outcome of a closed video.
 */
public interface ITGRewardVideoADListener {
    /**
     * Set separately from ITGADListener, through setRewardVideoADListener.
     */
    void onADAwardSuccess(String name);

    void onADAwardFailed(String name, String error);
}
