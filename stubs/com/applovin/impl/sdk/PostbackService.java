/* Stand-in for the AppLovin ad service SDK, which this project cannot get: a plain replacement that lets the project's callbacks run. */
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinPostbackListener;
import com.obvoro.Logger;
import com.obvoro.PostbackRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends postbacks over HTTP: a POST with the JSON body when there is one, else a GET.
 */
public class PostbackService {
    private final Logger logger;

    PostbackService(Logger logger) {
        this.logger = logger;
    }

    /**
     * Sends the request without reporting back.
     */
    public void c(PostbackRequest request) {
        dispatchPostbackRequest(request, null);
    }

    public void dispatchPostbackRequest(PostbackRequest request, AppLovinPostbackListener listener) {
        if (!request.isEnabled()) {
            logger.d("Postback disabled, not sent: " + request.getUrl());
            return;
        }
        int status;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.getJsonBody() != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(request.getJsonBody().toString().getBytes("UTF-8"));
                out.close();
            }
            status = connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            logger.w("Postback failed: " + e);
            status = -1;
        }
        if (listener != null) {
            if (status >= 200 && status < 300) {
                listener.onPostbackSuccess(request.getUrl());
            } else {
                listener.onPostbackFailure(request.getUrl(), status);
            }
        }
    }
}
