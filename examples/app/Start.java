/*
 * Launches RedirectActivity under Robolectric with a launcher intent and reads the intent it
 * started next. It then builds and sets up the activity that intent names, and prints that
 * activity's class name and every non-empty text in its view tree.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.redirect.RedirectActivity;

/**
 * Starts the app as the launcher would and prints the screen that is then in front.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // The explicit component makes Robolectric build RedirectActivity from this intent, and
        // setup() takes it through create, start and resume.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("app.redirect", RedirectActivity.class.getName());
        RedirectActivity redirect = Robolectric.buildActivity(RedirectActivity.class, launch).setup().get();
        // getNextStartedActivity returns the intent that the redirect passed to startActivity, or
        // null if it started none; with null, the next line would throw NullPointerException.
        Intent next = Shadows.shadowOf(redirect).getNextStartedActivity();
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity front = Robolectric.buildActivity(type, next).setup().get();
        System.out.println("Activity in front: " + front.getClass().getName());
        printText(front.getWindow().getDecorView());
    }

    private static void printText(View view) {
        // Empty TextViews print nothing. Recursion descends only through ViewGroups, depth first
        // in child order, so every text in the tree is reached.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
