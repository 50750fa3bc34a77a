/*
 * Runnable that passes the stored config string to the controller's config listener through
 * loadConfig when run.
 */
package com.obvoro;

class ConfigLoadTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final String config;

    ConfigLoadTask(ControllerWebView.ControllerListener handler, String config) {
        this.handler = handler;
        this.config = config;
    }

    @Override
    public void run() {
        this.handler.controller.configListener.loadConfig(this.config);
    }

}
