package com.ixderia.sgsdk.tgsdklib.ad;

/**
 * Show outcome and lifecycle of a played ad; each call names the adapter.
 */
public interface ITGADListener {
    /**
     * A listener is set once per adapter through setADListener.
     */
    void onShowSuccess(String name);

    void onShowFailed(String name, String error);

    void onADComplete(String name);

    void onADClick(String name);

    void onADClose(String name);
}
