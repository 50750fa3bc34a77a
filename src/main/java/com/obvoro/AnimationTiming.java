/*
 * Immutable pair of a start delay and a duration, copied from an ObjectAnimator when created.
 * Equality, hashing and text all use both values, so two animators with the same timing give equal
 * objects.
 */
package com.obvoro;

import android.animation.ObjectAnimator;

/**
 * When one property's animation starts and how long it runs, in milliseconds.
 */
public class AnimationTiming {
    private final long delay;
    private final long duration;

    private AnimationTiming(long delay, long duration) {
        this.delay = delay;
        this.duration = duration;
    }

    static AnimationTiming createFromAnimator(ObjectAnimator animator) {
        return new AnimationTiming(animator.getStartDelay(), animator.getDuration());
    }

    public long getDelay() {
        return delay;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AnimationTiming)) {
            return false;
        }
        AnimationTiming other = (AnimationTiming) o;
        return delay == other.delay && duration == other.duration;
    }

    @Override
    public int hashCode() {
        // Combines both values: delay 100 and duration 300 give 31 * 100 + 300 = 3400, cut to an
        // int.
        return (int) (31 * delay + duration);
    }

    @Override
    public String toString() {
        return "{delay: " + delay + ", duration: " + duration + "}";
    }
}
