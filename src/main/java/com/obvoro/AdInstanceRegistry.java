/*
 * Keeps at most one AdInstance per AdType in a map: createAd builds and stores an instance, and
 * getAd looks it up by type.
 */
package com.obvoro;

import com.obvoro.AdConstants.AdType;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one ad instance per ad type.
 */
public class AdInstanceRegistry {
    private Map<AdType, AdInstance> adInstances;

    public AdInstanceRegistry() {
        adInstances = new HashMap<>();
    }

    public AdInstance createAd(AdType adType, String providerId ,String adId) {
        AdInstance adInstance = new AdInstance(providerId, adId);
        // Any instance already stored for this type is replaced, so the earlier one can no longer
        // be reached through getAd.
        adInstances.put(adType, adInstance);
        return adInstance;
    }


    /**
     * Returns null both for a null type and for a type never passed to createAd.
     */
    public AdInstance getAd(AdType adType) {
        AdInstance adInstance = null;
        if (adType != null) {
            adInstance = adInstances.get(adType);
        }
        return adInstance;
    }
}
