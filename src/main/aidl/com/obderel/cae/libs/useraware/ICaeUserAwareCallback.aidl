package com.obderel.cae.libs.useraware;

import android.location.Address;
import com.obderel.cae.libs.location.geofence.StarGeofence;
import com.obderel.cae.libs.useraware.BtAwareInfo;
import com.obderel.cae.libs.useraware.CellAwareInfo;
import com.obderel.cae.libs.useraware.GnssSvAwareInfo;
import com.obderel.cae.libs.useraware.LocationAwareInfo;
import com.obderel.cae.libs.useraware.WifiStandardData;

interface ICaeUserAwareCallback {
    void onCellInfoChange(in CellAwareInfo cellInfo);
    void onCellNeighourInfoChange(in List<CellAwareInfo> cellInfoList);
    void onBtInfoConnChange(in BtAwareInfo btinfo);
    void onWifiScanInfoChanged(in List<WifiStandardData> results);
    void onWifiConnectInfoChanged(in WifiStandardData info);
    void onWifiScanNeighborApChanged(in List<WifiStandardData> results);
    void onWifiRomingChanged(in List<WifiStandardData> results);
    void onWifiNetworkAvailable(boolean isAvailable);
    void onWifiSignalSuddenChangeEvent(int rssiChange);
    void onGnssEngineOn(boolean status);
    void onLocationInfoChange(in LocationAwareInfo locationAwareInfo);
    void onGnssSvInfoChange(in GnssSvAwareInfo gnssSvAwareInfo);
    void onReportAddress(in List<Address> locationList);
    void onLocationReportError(byte stateLocation);
    void onRecordNearbyStatus(boolean recording);
    void onLocationStateValueChange(String locationState);
    void onGeofenceInfoChange(in StarGeofence geofence);
}
