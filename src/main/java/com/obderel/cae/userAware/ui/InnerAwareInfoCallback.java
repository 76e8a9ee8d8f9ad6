/*
 * Declares a listener base for user-aware updates: cell, Bluetooth, Wi-Fi, location, GNSS,
 * geofence, sensor and step events. Every hook has an empty body, so a subclass overrides only the
 * events it needs and ignores the rest. The activity's inner callback is such a subclass. It is
 * passed to the user-aware service's register and unregister calls, and it overrides only the
 * location-state, geofence and three Wi-Fi hooks.
 */
package com.obderel.cae.userAware.ui;

import android.hardware.SensorEvent;
import android.location.Address;

import com.obderel.cae.libs.location.geofence.StarGeofence;
import com.obderel.cae.libs.useraware.BtAwareInfo;
import com.obderel.cae.libs.useraware.CellAwareInfo;
import com.obderel.cae.libs.useraware.GnssSvAwareInfo;
import com.obderel.cae.libs.useraware.LocationAwareInfo;
import com.obderel.cae.libs.useraware.WifiStandardData;

import java.util.List;

/**
 * Declared abstract but has no abstract methods, so it cannot be created directly. A subclass with
 * an empty body still compiles and does nothing on every event.
 */
public abstract class InnerAwareInfoCallback {
    /**Cell **/
    public void onCellInfoChange(CellAwareInfo cellInfo) {}
    public void onCellNeighourInfoChange(List<CellAwareInfo> cellInfoList){};

    /**Bt */
    public void onBtInfoConnChange(BtAwareInfo btinfo) {}
    /* Wifi */
    public void onWifiScanInfoChanged(List<WifiStandardData> results) {}
    public void onWifiConnectInfoChanged(WifiStandardData info) {}
    public void onWifiScanNeighborApChanged(List<WifiStandardData> results) {}
    public void onWifiRomingChanged(List<WifiStandardData> results) {}
    public void onWifiNetworkAvailable(boolean isAvailable) {}
    public void onWifiSignalSuddenChangeEvent(int rssiChange) {}
    /* loc */
    public void onGnssEngineOn(boolean status){};
    public void onLocationInfoChange(LocationAwareInfo locationAwareInfo) {}

    public void onGnssSvInfoChange(GnssSvAwareInfo gnssSvAwareInfo) {}

    public void onReportAddress(List<Address>locationList){};

    public void onLocationReportError(byte stateLocation){};

    public void onRecordNearbyStatus(boolean recording){};


    public void onLocationStateValueChange(String locationState) {}
    public void onGeofenceInfoChange(StarGeofence geofence) {}

    public void onSensorDataChange(SensorEvent event){};
    public void onStepsCounterChanged( int step){};
}
