/*
 * Receives what WifiAwareInfoManager reports: full and neighbor scan lists, sudden signal events,
 * connection details, whether Wi-Fi is connected, and the list of BSSIDs roamed within one SSID.
 */
package com.obderel.cae.userAware;

import com.obderel.cae.libs.useraware.WifiStandardData;

import java.util.List;

public interface WifiAwareInfoMonitor {
    public void onWifiScanInfoChanged(List<WifiStandardData> wifiScanInfo);

    public void onWifiScanNeighborApChanged(List<WifiStandardData> wifiScanNeighborAp);

    public void onWifiSignalSuddenChangeEvent(int wifiSignalEvent);

    public void onWifiConnectInfoChanged(WifiStandardData wifiConnectInfo);

    public void onWifiNetworkAvailable(boolean wifiConnected);

    public void onWifiRoamingChanged(List<WifiStandardData> wifiRomingChanged);
}
