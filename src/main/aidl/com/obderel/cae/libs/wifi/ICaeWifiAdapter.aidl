package com.obderel.cae.libs.wifi;

interface ICaeWifiAdapter {
    boolean setLatencyLevel(int ifaceIndex, int latencyLevel);
    boolean setRoamRssiThreshold(int ifaceIndex, int rssiThreshold);
    int getRoamRssiThreshold(int ifaceIndex);
}
