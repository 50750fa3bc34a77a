/*
 * Small view helpers: one detaches a view from its parent layout when that parent is a ViewGroup,
 * and one finds the hosting activity by walking the chain of wrapped contexts.
 */
package com.obvoro;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

final class ViewUtils {
    static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The activity the view's context wraps, or null.
     */
    static Activity getActivityForView(View view) {
        Context context = view.getContext();
        // Each wrapper is unwrapped through getBaseContext until an Activity turns up. A context
        // that is not a ContextWrapper ends the loop, and the method returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
