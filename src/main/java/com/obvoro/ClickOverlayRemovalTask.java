/*
 * Runnable that removes the owner's click tracking overlay. overlayRemovedFlag makes the removal
 * happen at most once per owner, however many tasks run.
 */
package com.obvoro;

class ClickOverlayRemovalTask implements Runnable {
    final ClickTrackingPostbackListener owner;
    
    ClickOverlayRemovalTask(ClickTrackingPostbackListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if (owner.overlayRemovedFlag.compareAndSet(false, true)) {
            owner.controller.removeClickTrackingOverlay();
        }
    }
}
