/*
 * Stand-in for Qualcomm's com.qti.extphone.ServiceCallback (vendor extphone SDK, not served by
 * any registry): told when ExtTelephonyManager is connected to / disconnected from the service.
 */
package com.qti.extphone;

public interface ServiceCallback {
    void onConnected();

    void onDisconnected();
}
