/*
 * Countdown that logs each tick. When it expires, it either consumes a pending ignoreCloseEvent
 * flag or makes the controller close with the reason "forceClose".
 */
package com.obvoro;

import android.os.CountDownTimer;

class CloseEventTimer extends CountDownTimer {

    final ControllerWebView.CloseEventController closeEventController;

    CloseEventTimer(ControllerWebView.CloseEventController closeEventController, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.closeEventController = closeEventController;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AdLogger.log(this.closeEventController.controller.tag, "Close Event Timer Tick " + millisUntilFinished);
    }

    @Override
    public void onFinish() {
        AdLogger.log(this.closeEventController.controller.tag, "Close Event Timer Finish");
        // The flag suppresses one forced close and is reset here, so the next timer to finish will
        // close unless the flag is set again first.
        if (this.closeEventController.controller.ignoreCloseEvent) {
            this.closeEventController.controller.ignoreCloseEvent = false;
        } else {
            this.closeEventController.controller.closeWithReason("forceClose");
        }
    }

}
