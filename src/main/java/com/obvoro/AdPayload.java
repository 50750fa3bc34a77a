package com.obvoro;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON payload exchanged with the page.
 */
class AdPayload extends JSONObject {
    /**
     * Throws JSONException for text that is not a JSON object.
     */
    AdPayload(String json) throws JSONException {
        super(json);
    }
}
