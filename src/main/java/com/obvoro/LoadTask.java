/*
 * Creates and runs a new SetupTask for the web view, stored on the view, but only if the bridge is
 * still active when this runs.
 */
package com.obvoro;

class LoadTask implements Runnable {
    final MraidWebView.JsBridge owner;

    LoadTask(MraidWebView.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.active) {
            owner.outer.setupTask = new MraidWebView.SetupTask(owner.outer.getContext(), owner);
            owner.outer.setupTask.execute();
        }
    }
}
