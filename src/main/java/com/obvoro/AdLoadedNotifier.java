/*
 * Runnable that reports a successful load of the wrapper's ad, at most once for each wrapper.
 */
package com.obvoro;

class AdLoadedNotifier implements Runnable {
    final MediationAdapterWrapper.ListenerBridge listenerBridge;
    
    AdLoadedNotifier(MediationAdapterWrapper.ListenerBridge listenerBridge) {
        this.listenerBridge = listenerBridge;
    }
    
    @Override
    public void run() {
        // The adResolved flag is shared with LoadFailedNotifier, so only the first load or failure
        // report gets through.
        if (listenerBridge.wrapper.adResolved.compareAndSet(false, true))
        {
            listenerBridge.listener.onAdLoaded(listenerBridge.wrapper.ad);
        }
    }
}
