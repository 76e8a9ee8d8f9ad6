package com.obderel.cae.libs.wifi;

interface ISecondaryWifiCallback {
    void onAvailable(String ssid, int rssi);
    void onSignalStrength(int rssi);
    void onLost();
    void onUnavailable();
}
