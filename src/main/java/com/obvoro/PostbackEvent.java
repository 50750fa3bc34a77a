/*
 * Holds an event name and its string parameters as given, and prints both for logging.
 */
package com.obvoro;

import java.util.Map;

/**
 * A named event to track, with its own parameters.
 */
public class PostbackEvent {
    private final String name;
    private final Map<String, String> parameters;

    public PostbackEvent(String name, Map<String, String> parameters) {
        this.name = name;
        this.parameters = parameters;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        return "PostbackEvent{name=" + name + ", parameters=" + parameters + "}";
    }
}
