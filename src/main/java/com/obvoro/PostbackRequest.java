/*
 * Fixes a postback's URL when it is built: the base URL, then api_key, then each event parameter,
 * all URL-encoded. Headers and the JSON body are kept beside the URL. The enabled flag travels
 * with the request.
 */
package com.obvoro;

import com.applovin.impl.sdk.CoreSdk;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * A postback to send: the base URL with the API key and event parameters as its query, plus
 * headers or a JSON body. A disabled request is not sent.
 */
public class PostbackRequest {
    private final String url;
    private final Map<String, String> headers;
    private final JSONObject jsonBody;
    private final boolean enabled;

    PostbackRequest(PostbackRequestBuilder builder) {
        // Example: base "b", key "k" and params {a: "x y"} give "b?api_key=k&a=x+y". Parameters
        // follow the map's iteration order, and a null value is written as "null".
        StringBuilder url = new StringBuilder(builder.baseUrl).append("?api_key=").append(encode(builder.apiKey));
        if (builder.eventParams != null) {
            for (Map.Entry<String, Object> param : builder.eventParams.entrySet()) {
                url.append('&').append(encode(param.getKey())).append('=').append(encode(String.valueOf(param.getValue())));
            }
        }
        this.url = url.toString();
        // Missing headers become an empty map, so getHeaders never returns null.
        this.headers = builder.headers != null ? builder.headers : Collections.<String, String>emptyMap();
        this.jsonBody = builder.jsonBody;
        this.enabled = builder.enabled;
    }

    public static PostbackRequestBuilder builder(CoreSdk sdk) {
        return PostbackRequestBuilder.builder();
    }

    private static String encode(String value) {
        try {
            // Every Java platform must support UTF-8, so the catch only turns a checked exception
            // into an unchecked one.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public JSONObject getJsonBody() {
        return jsonBody;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
