package com.obvoro;

import java.util.Map;

/**
 * What fetching an event gave.
 */
public final class EventFetchResult {
    /**
     * The values fetched for one event.
     */
    public static class EventResult {
        private final Map<String, Object> values;

        /**
         * The map is kept as given, not copied, so later changes to it show through getValues.
         */
        public EventResult(Map<String, Object> values) {
            this.values = values;
        }

        public Map<String, Object> getValues() {
            return values;
        }
    }
}
