package com.obvoro;

/**
 * An error reported to the page, with the action that failed.
 */
public class ErrorInfo {
    public final String action;
    public final String message;

    /**
     * Package-private, so instances are created only inside com.obvoro.
     */
    ErrorInfo(String action, String message) {
        this.action = action;
        this.message = message;
    }
}
