/*
 * Runnable that sets whether file URLs in the controller's WebView may access other file URLs,
 * using the allow value given at construction.
 */
package com.obvoro;

import android.os.Build;

class EnableFileAccessTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final boolean allow;

    EnableFileAccessTask(ControllerWebView.ControllerListener handler, boolean allow) {
        this.handler = handler;
        this.allow = allow;
    }

    @Override
    public void run() {
        // The call only runs on API 16 and up, where the setting exists, and any failure is
        // printed and ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                handler.controller.getSettings().setAllowFileAccessFromFileURLs(allow);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
