/*
 * Runs a mediation adapter's load action, records load statistics and arms the load timeout. The
 * ad format selects the interstitial, rewarded or banner counters, and any other format is counted
 * as banner. After the action, an ad that is still unresolved is failed at once if the timeout is
 * 0 ms, gets a scheduled TimeoutTask if the timeout is positive, and gets no timeout if it is
 * negative.
 */
package com.obvoro;

import com.applovin.mediation.MaxAdFormat;

/**
 * Launches the adapter load after telemetry accounting, scheduling the watchdog if not yet resolved.
 */
class AdLoadStarter implements Runnable {
    final MediationAdapterWrapper wrapper;
    final Runnable startAction;
    final AdSpec adSpec;
    
    AdLoadStarter(MediationAdapterWrapper wrapper, Runnable startAction, AdSpec adSpec) {
        this.wrapper = wrapper;
        this.startAction = startAction;
        this.adSpec = adSpec;
    }
    
    @Override
    public void run() {
        try {
            // compareAndSet lets only the first run per wrapper count as a start; every later run
            // is counted as a duplicate.
            if (wrapper.loadStarted.compareAndSet(false, true)) {
                if (wrapper.ad.getFormat() == MaxAdFormat.INTERSTITIAL) {
                    wrapper.adSpec.getStats().record(AdStatType.INTERSTITIAL_LOAD_START);
                } else if (wrapper.ad.getFormat() == MaxAdFormat.REWARDED) {
                    wrapper.adSpec.getStats().record(AdStatType.REWARDED_LOAD_START);
                } else {
                    wrapper.adSpec.getStats().record(AdStatType.BANNER_LOAD_START);
                }
            } else {
                if (wrapper.ad.getFormat() == MaxAdFormat.INTERSTITIAL) {
                    wrapper.adSpec.getStats().record(AdStatType.INTERSTITIAL_LOAD_DUPLICATE);
                } else if (wrapper.ad.getFormat() == MaxAdFormat.REWARDED) {
                    wrapper.adSpec.getStats().record(AdStatType.REWARDED_LOAD_DUPLICATE);
                } else {
                    wrapper.adSpec.getStats().record(AdStatType.BANNER_LOAD_DUPLICATE);
                }
            }
            startAction.run();
        } catch (Throwable th) {
            // An exception from the action or from the statistics calls is logged and reported as
            // a load failure with code -1, so it does not escape run().
            wrapper.logger.e("MediationAdapterWrapper", "Failed start loading " + adSpec, th);
            wrapper.listenerBridge.onLoadFailed("loadAd", -1);
        }
        // The timeout step runs even after a failure above. It is skipped once adResolved is set,
        // which AdLoadedNotifier and LoadFailedNotifier do.
        if (!wrapper.adResolved.get()) {
            if (wrapper.adConfig.getTimeoutMs() == 0) {
                wrapper.logger.i("MediationAdapterWrapper", "Failing ad " + adSpec + " since it has 0 timeout");
                wrapper.listenerBridge.onLoadFailed("loadAd", -5102);
            } else if (wrapper.adConfig.getTimeoutMs() > 0) {
                wrapper.logger.i("MediationAdapterWrapper", "Setting timeout " + wrapper.adConfig.getTimeoutMs() + "ms. for " + adSpec);
                long timeoutMs = wrapper.adConfig.getTimeoutMs();
                // Example: a 3000 ms timeout schedules one TimeoutTask of kind MEDIATION_TIMEOUT
                // to run after 3000 ms.
                wrapper.adSpec.getScheduler().schedule(wrapper.new TimeoutTask(), TaskType.TaskKind.MEDIATION_TIMEOUT, timeoutMs);
            } else {
                wrapper.logger.i("MediationAdapterWrapper", "Negative timeout set for " + adSpec + ", not scheduling a timeout");
            }
        }
    }
}
