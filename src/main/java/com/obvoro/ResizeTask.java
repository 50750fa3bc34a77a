/*
 * Reports a resized position (posX, posY), together with the resizer's resize parameters, to the
 * position listener; it does nothing when no listener is set.
 */
package com.obvoro;

class ResizeTask implements Runnable {
    final MraidWebView.Resizer owner;
    final int posX;
    final int posY;

    ResizeTask(MraidWebView.Resizer owner, int posX, int posY) {
        this.owner = owner;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public void run() {
        if (owner.positionListener != null) {
            owner.positionListener.onPositionChanged(posX, posY, owner.resizeParams);
        }
    }
}
