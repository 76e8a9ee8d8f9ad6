/*
 * Defines one interface over BLE extended advertising, built on Android's advertising-set types.
 * Callers set the interval and TX power, start or stop an advertising set that is identified by
 * its callback, and replace service data. Each implementation decides how far these calls reach
 * the platform advertiser.
 */
package com.sdk.bwdl.AdapterLayer.BleAdv;

import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertisingSetCallback;
import android.bluetooth.le.AdvertisingSetParameters;
import android.bluetooth.le.PeriodicAdvertisingParameters;
import android.os.ParcelUuid;

public interface BleExtendAdvHelper {
    void setInterval(int interval);

    void setTxPowerLevel(int txPowerLevel);

    void startAdvertisingSet(AdvertisingSetCallback callback);

    /**
     * Full pass-through form: the caller supplies every advertising-set argument, and nothing
     * stored in the implementation is used.
     */
    void startAdvertisingSet(AdvertisingSetParameters parameters,
                             AdvertiseData advertiseData,
                             AdvertiseData scanResponse,
                             PeriodicAdvertisingParameters periodicParameters,
                             AdvertiseData periodicData,
                             AdvertisingSetCallback callback);

    /**
     * The set to stop is identified by the same callback object that was given to start it.
     */
    void stopAdvertisingSet(AdvertisingSetCallback callback);

    void updateAdvertisingSetServiceData(byte[] serviceData);

    void updateAdvertisingSetServiceData(ParcelUuid serviceUuid, byte[] serviceData);
}
