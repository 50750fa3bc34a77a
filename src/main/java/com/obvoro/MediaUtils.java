/*
 * Two media actions for creatives, each ending in a callback. storePicture downloads a picture off
 * the main thread into the public pictures folder and answers on the main thread with the file or
 * an error text. playVideo opens the URL in a video app and answers at once.
 */
package com.obvoro;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stores pictures and plays videos for creatives.
 */
final class MediaUtils {
    interface PictureCallback {
        void onPictureStored(File file);

        void onPictureFailed(String err);
    }

    interface VideoCallback {
        void onVideoStarted(Uri uri);

        void onVideoFailed(String err);
    }

    /**
     * Downloads the picture in the background into the device's shared pictures folder and hands
     * it to the media scanner, so that gallery apps show it.
     */
    static void storePicture(final Context context, final String url, final PictureCallback callback) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        // Any status other than 200 fails: 404 gives "Failed to download picture,
                        // HTTP status 404".
                        return "Failed to download picture, HTTP status " + connection.getResponseCode();
                    }
                    File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // The result of mkdirs is ignored, so a folder that already exists causes no
                    // problem.
                    folder.mkdirs();
                    // The file is named after the URL's last path segment: .../img/cat.jpg?s=1
                    // saves cat.jpg and overwrites any file of that name. A URL with no path gives
                    // null, which makes File throw, and the catch below turns that into a failure.
                    File file = new File(folder, Uri.parse(url).getLastPathSegment());
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                    return file;
                } catch (Exception e) {
                    return "Failed to store picture: " + e.getMessage();
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // Runs on the main thread and tells the two result kinds apart by type.
                if (result instanceof File) {
                    callback.onPictureStored((File) result);
                } else {
                    callback.onPictureFailed((String) result);
                }
            }
        }.execute();
    }

    static void playVideo(Context context, String url, VideoCallback callback) {
        // A null or empty URL fails before any intent is built.
        if (TextUtils.isEmpty(url)) {
            callback.onVideoFailed("No video url");
            return;
        }
        Uri uri = Uri.parse(url);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*"));
            callback.onVideoStarted(uri);
        } catch (ActivityNotFoundException e) {
            callback.onVideoFailed("No video player for " + url);
        }
    }
}
