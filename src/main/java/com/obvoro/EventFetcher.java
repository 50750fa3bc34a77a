package com.obvoro;

/**
 * Fetches the values of a tracked event.
 */
public final class EventFetcher {
    /**
     * Called with the result of one fetch, holding that event's values.
     */
    public interface EventFetchCallback {
        void onEventFetched(EventFetchResult.EventResult eventResult);
    }
}
