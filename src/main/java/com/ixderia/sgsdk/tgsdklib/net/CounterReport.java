/*
 * Stores one report as a JSON object holding enabled and lastTime; parse reads that same form back
 * into a new report.
 */
package com.ixderia.sgsdk.tgsdklib.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One report waiting in the counter queue.
 */
public class CounterReport {
    public boolean enabled = true;
    public long lastTime = 0;

    public String getPayload() {
        try {
            return new JSONObject().put("enabled", enabled).put("lastTime", lastTime).toString();
        } catch (JSONException e) {
            // For these puts, a JSONException can come only from a null name, and the names are
            // constants, so it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static CounterReport parse(String payload) throws JSONException {
        JSONObject json = new JSONObject(payload);
        CounterReport report = new CounterReport();
        // getBoolean and getLong throw JSONException when a key is missing or cannot be converted.
        report.enabled = json.getBoolean("enabled");
        report.lastTime = json.getLong("lastTime");
        return report;
    }
}
