package com.obvoro;

/**
 * Kinds of scheduled tasks.
 */
public class TaskType {
    public enum TaskKind {
        /**
         * Sole kind; TaskScheduler.schedule takes one with every delay.
         */
        MEDIATION_TIMEOUT
    }
}
