/*
 * Runs a wrapped listener call and logs any Exception it throws, naming the call and the listener
 * class, instead of letting it escape.
 */
package com.obvoro;

import com.applovin.mediation.MaxAdListener;

class CallForwarder implements Runnable {
    final MediationAdapterWrapper.ListenerBridge bridge;
    final Runnable action;
    final MaxAdListener listener;
    final String callName;
    
    CallForwarder(MediationAdapterWrapper.ListenerBridge bridge, Runnable action, MaxAdListener listener, String callName) {
        this.bridge = bridge;
        this.action = action;
        this.listener = listener;
        this.callName = callName;
    }
    
    @Override
    public void run() {
        // Only Exception is caught, so an Error from the action still propagates to the caller.
        try
        {
            action.run();
        }
        catch (Exception e)
        {
            // A null listener is logged with the class name null instead of causing a second
            // exception inside the handler.
            String adListenerClass = listener != null ? listener.getClass().getName() : null;
            bridge.wrapper.logger.e("MediationAdapterWrapper", "Failed to forward call (" + callName + ") to " + adListenerClass, e);
        }
    }
}
