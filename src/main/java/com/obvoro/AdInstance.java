package com.obvoro;

/**
 * One ad of a provider.
 */
public class AdInstance {
    /**
     * Both ids are fixed when the instance is built.
     */
    public final String providerId;
    public final String adId;

    public AdInstance(String providerId, String adId) {
        this.providerId = providerId;
        this.adId = adId;
    }
}
