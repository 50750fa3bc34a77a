/*
 * Receives calendar-event outcomes for the MRAID bridge: a start is only logged, and only at debug
 * level, while a failure is sent back to the bridge as a createCalendarEvent error.
 */
package com.obvoro;

import android.util.Log;

class CalendarListener implements CalendarUtils.CalendarCallback {
    final MraidWebView.JsBridge owner;

    CalendarListener(MraidWebView.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void onCalendarStarted() {
        if (Logger.isLogLevelEnabled(Log.DEBUG)) {
            MraidWebView.logger.d("Calendar activity started");
        }
    }

    @Override
    public void onCalendarFailed(String err) {
        owner.notifyError(err, "createCalendarEvent");
    }
}
