/*
 * Runnable that sets the activity's decor-view system UI visibility to the flags
 * SystemUiFlags.getFlags computes from the value OpenUrlActivity.w returns for the activity.
 */
package com.obvoro;

import com.ironsource.sdk.controller.OpenUrlActivity;

public class ImmersiveModeTask implements Runnable {

    final OpenUrlActivity activity;

    public ImmersiveModeTask(OpenUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getWindow().getDecorView().setSystemUiVisibility(SystemUiFlags.getFlags(OpenUrlActivity.w(activity)));
    }

}
