/* Stand-in for the AppLovin ad service SDK, which this project cannot get: a plain replacement that lets the project's callbacks run. */
package com.applovin.impl.sdk;

import com.obvoro.EventFetchResult;
import com.obvoro.PostbackEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * The event service: where tracked events are posted and the parameters it adds to each.
 */
public class EventServiceImpl {
    private final CoreSdk sdk;
    private final String baseUrl;
    private final String apiKey;

    public EventServiceImpl(CoreSdk sdk, String baseUrl, String apiKey) {
        this.sdk = sdk;
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
    }

    /**
     * The event's name and the values fetched for it.
     */
    public static Map<String, Object> c(EventServiceImpl service, PostbackEvent event, EventFetchResult.EventResult result) {
        Map<String, Object> params = new HashMap<String, Object>(result.getValues());
        params.put("event", event.getName());
        return params;
    }

    public static CoreSdk c(EventServiceImpl service) {
        return service.sdk;
    }

    public static String b(EventServiceImpl service) {
        return service.baseUrl;
    }

    public static String d(EventServiceImpl service) {
        return service.apiKey;
    }
}
