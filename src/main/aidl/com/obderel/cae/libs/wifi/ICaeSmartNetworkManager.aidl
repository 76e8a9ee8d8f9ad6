package com.obderel.cae.libs.wifi;

import com.obderel.cae.libs.wifi.ICaeWifiLinkThroughputListener;
import com.obderel.cae.libs.wifi.ISecondaryWifiCallback;

interface ICaeSmartNetworkManager {
    void registerLinkThroughputListener(ICaeWifiLinkThroughputListener listener);
    void unregisterLinkThroughputListener(ICaeWifiLinkThroughputListener listener);
    int getLinkThroughput();
    int getLinkThroughputJitter();
    float getLinkThroughputJitterWeight();
    void requestSecondaryWifi(String bssid, String ssid, String capabilities, String password, ISecondaryWifiCallback callback);
    void releaseSecondaryWifi(ISecondaryWifiCallback cb);
    void registerSecondaryWifiListener(ISecondaryWifiCallback callback);
    void unregisterSecondaryWifiListener(ISecondaryWifiCallback callback);
    void releaseAll();
    String getCurrentSecondarySsid();
}
