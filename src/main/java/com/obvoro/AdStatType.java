package com.obvoro;

/**
 * The load events counted per ad format.
 */
public enum AdStatType {
    /**
     * Each ad format has a counter for load starts and one for duplicate loads.
     */
    INTERSTITIAL_LOAD_START,
    REWARDED_LOAD_START,
    BANNER_LOAD_START,
    INTERSTITIAL_LOAD_DUPLICATE,
    REWARDED_LOAD_DUPLICATE,
    BANNER_LOAD_DUPLICATE
}
