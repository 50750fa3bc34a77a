/*
 * Runnable that shows a long toast reading "title : message" on the current activity. It only does
 * so when the controller's debug mode equals MODE_3; any other mode makes it a no-op.
 */
package com.obvoro;

import android.widget.Toast;

// Debug Toast 작업
class DebugToastTask implements Runnable {

    final ControllerWebView controller;
    final String title;
    final String message;

    DebugToastTask(ControllerWebView controller, String title, String message) {
        this.controller = controller;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        if (controller.getDebugMode() == AdConstants.DebugMode.MODE_3.getValue()) {
            Toast.makeText(controller.getCurrentActivityContext(), title + " : " + message, Toast.LENGTH_LONG).show();
        }
    }

}
