/*
 * Collects a postback's base URL, API key, event parameters, headers and JSON body through chained
 * setters, then build() turns them into a PostbackRequest. Maps and the body are stored as passed.
 */
package com.obvoro;

import org.json.JSONObject;

import java.util.Map;

/**
 * Builds a PostbackRequest; reached through builder() or PostbackRequest.builder(sdk).
 */
public class PostbackRequestBuilder {
    String baseUrl;
    String apiKey;
    Map<String, Object> eventParams;
    Map<String, String> headers;
    JSONObject jsonBody;
    /**
     * Requests are enabled unless setEnabled(false) is called.
     */
    boolean enabled = true;

    public static PostbackRequestBuilder builder() {
        return new PostbackRequestBuilder();
    }

    public PostbackRequestBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public PostbackRequestBuilder setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public PostbackRequestBuilder setEventParams(Map<String, Object> eventParams) {
        this.eventParams = eventParams;
        return this;
    }

    public PostbackRequestBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public PostbackRequestBuilder setJsonBody(JSONObject jsonBody) {
        this.jsonBody = jsonBody;
        return this;
    }

    public PostbackRequestBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public PostbackRequest build() {
        // The request reads the builder's fields at this moment, so later setter calls do not
        // change an already built request.
        return new PostbackRequest(this);
    }
}
