/*
 * Runnable that stops file URLs in the controller's WebView from accessing other file URLs.
 */
package com.obvoro;

import android.os.Build;

class DisableFileAccessTask implements Runnable {

    final ControllerWebView.ControllerListener handler;

    DisableFileAccessTask(ControllerWebView.ControllerListener handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // setAllowFileAccessFromFileURLs exists from API 16 (Jelly Bean), so older devices skip
        // the call. Any exception is printed and swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                handler.controller.getSettings().setAllowFileAccessFromFileURLs(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
