package com.ixderia.sgsdk.tgsdklib.ad;

/**
 * Fetch failures and skipped plays.
 */
public interface ITGADMonitorListener {
    /**
     * Set on an adapter through setADMonitorListener. The error arrives as text.
     */
    void onADFetchFailed(String name, String error);

    void onADSkip(String name);
}
