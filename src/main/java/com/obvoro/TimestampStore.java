package com.obvoro;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last credit timestamp per key, with its extra data.
 */
final class TimestampStore {
    /**
     * Created eagerly, so every caller shares this single map.
     */
    private static final TimestampStore instance = new TimestampStore();

    private final Map<String, String[]> timestamps = new HashMap<String, String[]>();

    static TimestampStore getInstance() {
        return instance;
    }

    /**
     * False when there is no timestamp value to store.
     */
    synchronized boolean saveTimestamp(String key, String value, String extra) {
        // Null and "" both count as empty, so nothing is stored for them.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // Replaces any earlier entry for the key; extra may be null.
        timestamps.put(key, new String[]{value, extra});
        return true;
    }
}
