/*
 * Holds named animation timings, one per animated property, and builds them from animator
 * resources. createFromResource inflates an animator, splits an AnimatorSet into its direct
 * children, and stores each ObjectAnimator's timing under its property name. Any failure while
 * loading yields null. Equality and hashing depend only on the stored timings.
 */
package com.obvoro;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MotionSpec {
   private final IndexedMap<String, AnimationTiming> timings = new IndexedMap<>();

   public boolean hasTiming(String name) {
      return this.timings.get(name) != null;
   }

   /**
    * Throws IllegalArgumentException rather than returning null when no timing exists for the
    * name.
    */
   public AnimationTiming getTiming(String name) {
      if(this.hasTiming(name)) {
         return this.timings.get(name);
      } else {
         throw new IllegalArgumentException();
      }
   }

   public void setTiming(String name, AnimationTiming timing) {
      this.timings.put(name, timing);
   }

   /**
    * The result is the latest end time, not a sum. Timings of delay 0 with duration 300 and delay
    * 100 with duration 150 give max(300, 250) = 300. An empty spec gives 0.
    */
   public long getTotalDuration() {
      long totalDuration = 0L;
      int index = 0;

      for(int count = this.timings.size(); index < count; ++index) {
         AnimationTiming timing = this.timings.valueAt(index);
         totalDuration = Math.max(totalDuration, timing.getDelay() + timing.getDuration());
      }

      return totalDuration;
   }

   /**
    * Returns null when the attribute is absent or its resource id is 0.
    */
   public static MotionSpec createFromAttribute(Context context, TypedArray attributes, int index) {
      if(attributes.hasValue(index)) {
         int resourceId = attributes.getResourceId(index, 0);
         if(resourceId != 0) {
            return createFromResource(context, resourceId);
         }
      }
      return null;
   }

   public static MotionSpec createFromResource(Context context, int resourceId) {
      MotionSpec spec;
      try {
         Animator animator = AnimatorInflater.loadAnimator(context, resourceId);
         // Only the direct children of a set are read, and each one must be an ObjectAnimator.
         if(animator instanceof AnimatorSet) {
            spec = createSpecFromAnimators(((AnimatorSet)animator).getChildAnimations());
         } else if(animator != null) {
            List<Animator> animators = new ArrayList<>();
            animators.add(animator);
            spec = createSpecFromAnimators(animators);
         } else {
            spec = null;
         }
      } catch (Exception e) {
         Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(resourceId), e);
         spec = null;
      }

      return spec;
   }

   private static MotionSpec createSpecFromAnimators(List<Animator> animators) {
      MotionSpec spec = new MotionSpec();
      int index = 0;

      for(int count = animators.size(); index < count; ++index) {
         addTimingFromAnimator(spec, animators.get(index));
      }

      return spec;
   }

   private static void addTimingFromAnimator(MotionSpec spec, Animator animator) {
      if(!(animator instanceof ObjectAnimator)) {
         throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
      } else {
         ObjectAnimator objectAnimator = (ObjectAnimator)animator;
         AnimationTiming timing = AnimationTiming.createFromAnimator(objectAnimator);
         spec.setTiming(objectAnimator.getPropertyName(), timing);
      }
   }

   public boolean equals(Object o) {
      boolean result;
      if(this == o) {
         result = true;
      } else {
         if(o != null && this.getClass() == o.getClass()) {
            MotionSpec other = (MotionSpec)o;
            result = this.timings.equals(other.timings);
         } else {
            result = false;
         }
      }

      return result;
   }

   public int hashCode() {
      return this.timings.hashCode();
   }

   public String toString() {
      return "\n" + this.getClass().getName() + '{' + Integer.toHexString(System.identityHashCode(this))
            + " timings: " + this.timings + "}\n";
   }
}
