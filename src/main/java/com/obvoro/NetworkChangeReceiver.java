/*
 * Broadcast receiver that, only while the controller state is Ready, classifies the current
 * connection and passes the label to setConnectionType. In any other state, broadcasts are
 * ignored.
 */
package com.obvoro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 네트워크 Change Receiver
class NetworkChangeReceiver extends BroadcastReceiver {

    // ControllerWebView
    final ControllerWebView controller;

    NetworkChangeReceiver(ControllerWebView controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (controller.controllerState == AdConstants.ControllerState.Ready) {
            // Wi-Fi is checked first, so it wins over mobile. A mobile connection is reported as
            // "3g", and with neither connection the label stays "none".
            String connectionType = "none";
            if (NetworkUtils.isWifiConnected(context)) {
                connectionType = "wifi";
            } else if (NetworkUtils.isMobileConnected(context)) {
                connectionType = "3g";
            }
            controller.setConnectionType(connectionType);
        }
    }

}
