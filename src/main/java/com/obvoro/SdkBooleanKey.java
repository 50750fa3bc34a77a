package com.obvoro;

/**
 * The SDK's on/off settings.
 */
public enum SdkBooleanKey {
    /**
     * This is the only key the enum defines.
     */
    EVENT_TRACKING_ENABLED
}
