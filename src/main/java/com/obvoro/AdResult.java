package com.obvoro;

/**
 * A value the page reported, such as the number of ads available.
 */
public class AdResult {
    /**
     * The value is kept as a string even when it holds a number, such as a count of "3".
     */
    private final String value;

    public AdResult(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
