/*
 * Sends a plain GET to each URL on a background thread and ignores the reply.
 */
package com.obvoro;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests each error log URL it is given, in the background.
 */
class ErrorLogTask extends AsyncTask<String, Void, Void> {
    @Override
    protected Void doInBackground(String... urls) {
        for (String url : urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Reading the status sends the request and waits for the answer; neither the body
                // nor the status is used.
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                // A failed URL is logged, and the remaining URLs are still tried.
                Log.w("ErrorLogTask", "Error log request failed: " + url, e);
            }
        }
        return null;
    }
}
