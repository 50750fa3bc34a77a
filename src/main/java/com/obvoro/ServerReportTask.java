/*
 * Runnable that hands the stored report data to the interstitial listener's reportEvent when run.
 */
package com.obvoro;

class ServerReportTask implements Runnable {

    final ControllerWebView.ControllerListener handler;
    final String reportData;

    ServerReportTask(ControllerWebView.ControllerListener handler, String reportData) {
        this.handler = handler;
        this.reportData = reportData;
    }

    @Override
    public void run() {
        this.handler.controller.interstitialListener.reportEvent(this.reportData);
    }

}
