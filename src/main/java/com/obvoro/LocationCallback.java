/*
 * Location listener that, on each location update, merges the location into the session payload
 * for adId through the controller. It then sends that payload's string form to the server through
 * reportToServer, passing true and two nulls.
 */
package com.obvoro;

import android.location.Location;

class LocationCallback implements LocationHelper.LocationListener {

    final ControllerWebView.ControllerListener handler;
    final String adId;

    LocationCallback(ControllerWebView.ControllerListener handler, String adId) {
        this.handler = handler;
        this.adId = adId;
    }

    @Override
    public void onLocationChanged(Location location) {
        AdPayload pb = this.handler.controller.updateSessionPayload(adId, location);
        this.handler.controller.reportToServer(pb.toString(), true, null, null);
    }

}
