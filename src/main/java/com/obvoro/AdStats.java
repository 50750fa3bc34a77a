/*
 * Holds one counter per stat type in an EnumMap. record reads the current count through get, which
 * returns 0 when the type is absent, and stores it plus one. Both methods are synchronized on the
 * instance, so concurrent increments are not lost.
 */
package com.obvoro;

import java.util.EnumMap;
import java.util.Map;

/**
 * Counts how often each stat was recorded.
 */
public class AdStats {
    private final Map<AdStatType, Long> counts = new EnumMap<AdStatType, Long>(AdStatType.class);

    public synchronized void record(AdStatType type) {
        counts.put(type, get(type) + 1);
    }

    public synchronized long get(AdStatType type) {
        Long count = counts.get(type);
        return count != null ? count : 0L;
    }
}
