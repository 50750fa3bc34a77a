package com.obvoro;

import android.os.Build;
import android.webkit.WebSettings;

class MixedContentTask implements Runnable {

    final ControllerWebView.ControllerListener handler;

    MixedContentTask(ControllerWebView.ControllerListener handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // on API 21 and above, allow passive mixed (http & https) content such as images and media
            this.handler.controller.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

}
