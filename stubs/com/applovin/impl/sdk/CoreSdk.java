/* Stand-in for the AppLovin ad service SDK, which this project cannot get: a plain replacement that lets the project's callbacks run. */
package com.applovin.impl.sdk;

import com.obvoro.Logger;
import com.obvoro.SdkBooleanKey;

import java.util.Map;

/**
 * The SDK object: its settings, logger and postback sender.
 */
public class CoreSdk {
    private final Map<SdkBooleanKey, Boolean> settings;
    private final Logger logger = new Logger("AppLovinSdk");
    private final PostbackService postbackService = new PostbackService(logger);

    public CoreSdk(Map<SdkBooleanKey, Boolean> settings) {
        this.settings = settings;
    }

    /**
     * The sender for direct postbacks.
     */
    public PostbackService F() {
        return postbackService;
    }

    /**
     * The postback service.
     */
    public PostbackService J() {
        return postbackService;
    }

    public Logger l() {
        return logger;
    }

    public boolean c(SdkBooleanKey key) {
        return Boolean.TRUE.equals(settings.get(key));
    }
}
