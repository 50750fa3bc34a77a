package com.obvoro;

/**
 * Settings of one network adapter: a load timeout of 0 fails at once, a negative one never times
 * out.
 */
public class AdapterConfig {
    private final long timeoutMs;

    /**
     * Stored as given with no range check; zero and negatives pass through unchanged.
     */
    public AdapterConfig(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }
}
