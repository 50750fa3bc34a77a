package com.obvoro;

/**
 * The ad view's parameters for a click, handed on as they are.
 */
public class AdViewParams {
}
