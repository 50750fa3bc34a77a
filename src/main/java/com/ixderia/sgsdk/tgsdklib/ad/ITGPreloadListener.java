package com.ixderia.sgsdk.tgsdklib.ad;

/**
 * Ads that became ready to show.
 */
public interface ITGPreloadListener {
    /**
     * This listener is passed to preload on each call, not set once on the adapter.
     */
    void onCPADLoaded(String name);

    void onVideoADLoaded(String name);
}
