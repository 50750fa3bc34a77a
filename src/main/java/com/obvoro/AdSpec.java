package com.obvoro;

/**
 * Describes an ad for logs and carries the stats and scheduler it is loaded with.
 */
public class AdSpec {
    private final String description;
    private final AdStats stats;
    private final TaskScheduler scheduler;

    /**
     * The stats and scheduler are kept as passed in, so counts recorded through getStats show up
     * in the caller's AdStats.
     */
    public AdSpec(String description, AdStats stats, TaskScheduler scheduler) {
        this.description = description;
        this.stats = stats;
        this.scheduler = scheduler;
    }

    public AdStats getStats() {
        return stats;
    }

    public TaskScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public String toString() {
        // The description is wrapped in brackets for log lines, for example "[example
        // interstitial]".
        return "[" + description + "]";
    }
}
