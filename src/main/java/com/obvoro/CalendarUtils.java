/*
 * Builds an ACTION_INSERT intent on the calendar events URI from a JSON event, starts it, and
 * reports through CalendarCallback whether it started or why it did not.
 */
package com.obvoro;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Opens the calendar's insert screen for a creative's event: description, location, and start and
 * end as "yyyy-MM-dd'T'HH:mm:ssXXX" dates.
 */
final class CalendarUtils {
    interface CalendarCallback {
        void onCalendarStarted();

        void onCalendarFailed(String err);
    }

    static void addEvent(Context context, JSONObject event, CalendarCallback callback) {
        // A new formatter is made for each call because SimpleDateFormat is not thread-safe.
        // Locale.US fixes how digits are parsed, and XXX accepts offsets such as Z or +02:00.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        try {
            // A missing start reads as an empty string, which parse rejects with ParseException,
            // so no intent is started.
            Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.TITLE, event.optString("description"))
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, event.optString("location"))
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, format.parse(event.optString("start")).getTime());
            if (event.has("end")) {
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, format.parse(event.optString("end")).getTime());
            }
            context.startActivity(intent);
            // Reached only after startActivity returns, so an unparsable end date fails the call
            // before the calendar opens.
            callback.onCalendarStarted();
        } catch (ParseException e) {
            callback.onCalendarFailed("Invalid calendar event date: " + e.getMessage());
        } catch (ActivityNotFoundException e) {
            callback.onCalendarFailed("No calendar app");
        }
    }
}
