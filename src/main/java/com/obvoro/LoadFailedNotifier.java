/*
 * Runnable that reports a failed load, with its code and message, to the bridge's listener,
 * identified by the ad unit id rather than by the ad.
 */
package com.obvoro;

class LoadFailedNotifier implements Runnable {
    final MediationAdapterWrapper.ListenerBridge bridge;
    final int errorCode;
    final String message;
    
    LoadFailedNotifier(MediationAdapterWrapper.ListenerBridge bridge, int errorCode, String message) {
        this.bridge = bridge;
        this.errorCode = errorCode;
        this.message = message;
    }
    
    @Override
    public void run() {
        // The adResolved flag is shared with AdLoadedNotifier, so a failure that arrives after a
        // load, or a second failure, is dropped.
        if (bridge.wrapper.adResolved.compareAndSet(false, true))
        {
            bridge.listener.onLoadFailed(bridge.wrapper.adUnitId, errorCode, message);
        }
    }
}
