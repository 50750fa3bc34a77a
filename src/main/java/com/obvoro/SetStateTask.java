/*
 * Sends a state name to the page through setState, paired with the bridge's current position as
 * read when the task runs, not when it was created.
 */
package com.obvoro;

import org.json.JSONObject;

class SetStateTask implements Runnable {
    final MraidWebView.JsBridge owner;
    final String state;

    SetStateTask(MraidWebView.JsBridge owner, String state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        JSONObject size = owner.getCurrentPosition();
        owner.outer.callJavascript("MmJsBridge.mraid.setState", state, size);
    }
}
