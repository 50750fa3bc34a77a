/*
 * Runnable that reports a failed display of the wrapper's ad, with its error code and message.
 * Unlike the load callbacks, it does not check or set adResolved.
 */
package com.obvoro;

class DisplayFailedNotifier implements Runnable {
    final MediationAdapterWrapper.ListenerBridge bridge;
    final int errorCode;
    final String message;
    
    DisplayFailedNotifier(MediationAdapterWrapper.ListenerBridge bridge, int errorCode, String message) {
        this.bridge = bridge;
        this.errorCode = errorCode;
        this.message = message;
    }
    
    @Override
    public void run() {
        bridge.listener.onDisplayFailed(bridge.wrapper.ad, errorCode, message);
    }
}
