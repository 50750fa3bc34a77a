/*
 * One recorder implements all four adapter listener interfaces. A test can hand the same object to
 * every listener setter and assert the interleaved order of callbacks as a single list of strings.
 */
package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;

import java.util.ArrayList;
import java.util.List;

/** Records every adapter callback as "callback" or "callback:detail". */
class RecordingListener implements ITGADListener, ITGADMonitorListener, ITGPreloadListener, ITGRewardVideoADListener {
    /**
     * Entries are appended in call order and never removed here. Tests clear the list themselves
     * when they want to check only later events.
     */
    final List<String> events = new ArrayList<String>();

    public void onShowSuccess(String name) { events.add("showSuccess"); }
    public void onShowFailed(String name, String error) { events.add("showFailed:" + error); }
    public void onADComplete(String name) { events.add("complete"); }
    public void onADClick(String name) { events.add("click"); }
    public void onADClose(String name) { events.add("close"); }
    public void onADFetchFailed(String name, String error) { events.add("fetchFailed:" + error); }
    public void onADSkip(String name) { events.add("skip"); }
    public void onCPADLoaded(String name) { events.add("cpLoaded"); }
    public void onVideoADLoaded(String name) { events.add("videoLoaded"); }
    public void onADAwardSuccess(String name) { events.add("awardSuccess"); }
    /**
     * Unlike the other failure callbacks, this one drops the error text, so assertions see only
     * "awardFailed".
     */
    public void onADAwardFailed(String name, String error) { events.add("awardFailed"); }
}
