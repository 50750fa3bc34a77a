/*
 * Runnable that asks the controller's config listener to refresh its configuration when run.
 */
package com.obvoro;

class ConfigRefreshTask implements Runnable {

    final ControllerWebView.ControllerListener handler;

    ConfigRefreshTask(ControllerWebView.ControllerListener handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.controller.configListener.refreshConfig();
    }

}
