package com.obvoro;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs delayed tasks on the main thread.
 */
public class TaskScheduler {
    /**
     * Bound to the main looper, so tasks run on the UI thread whichever thread schedules them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void schedule(Runnable task, TaskType.TaskKind kind, long delayMs) {
        // The delay is measured on the uptime clock, so time spent in deep sleep does not count.
        handler.postDelayed(task, delayMs);
    }
}
