/*
 * Describes one device seen during discovery: advertising fields, radio readings, identity
 * strings, decoded advertising entries and a last-seen timestamp. Builder writes straight into a
 * single instance, and build() returns that same object. Calling setters after build() therefore
 * changes data already handed out, and building twice yields one object. The timestamp lets
 * callers drop stale entries through isTimeout, and updateTimeStamp replaces it.
 */
package com.sdk.bwdl.ExternalAPI;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;
import android.util.SparseArray;

import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.Utils.BWDLInnerConstant;

import java.util.ArrayList;
import java.util.List;

public class BWDLDiscoveryData {
    private short companyID;
    private byte advVersion;
    private short serviceCapabilities;
    private short productPriPID;
    private byte productSubPID;
    private byte battery;
    private int deviceId;
    private int deviceType;
    private boolean connected;
    private String macAddress;
    private String deviceName;
    private int rssi;
    private int periodMillis;
    private int txPower;
    private byte[] serviceData;
    private SparseArray<byte[]> manufacturerData;
    private List<ParcelUuid> uuids;
    private BluetoothDevice bluetoothDevice;
    /**
     * The field is package-private, so code in this package can read and write it directly,
     * besides the timestamp methods.
     */
    long timestamp;
    private BWDLAdvertisingData mAdvertisingData;
    /**
     * Holds every decoded advertising entry in insertion order; mAdvertisingData points at the
     * first one.
     */
    private List<BWDLAdvertisingData> mBWDLAdvertisingData = new ArrayList<BWDLAdvertisingData>();
    private BluetoothDevice mBluetoothDevice;
    private BWDLDevice mBWDLDevice;

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Device type and connection state have public setters, so they can change after build, unlike
     * most other fields.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getRssi() {
        return rssi;
    }

    public int getPeriodMillis() {
        return periodMillis;
    }

    public int getTxPower() {
        return txPower;
    }

    public byte[] getServiceData() {
        return serviceData;
    }

    public SparseArray<byte[]> getManufacturerData() {
        return manufacturerData;
    }

    public BluetoothDevice getBluetoothDevice() { return mBluetoothDevice; }

    public BWDLDevice getBWDLDevice() { return mBWDLDevice; }

    public BWDLAdvertisingData getAdvertisingData() { return mAdvertisingData; }

    /**
     * Returns the live list, so changes made by the caller alter this object's entries.
     */
    public List<BWDLAdvertisingData> getBWDLAdvertisingData() {
        return mBWDLAdvertisingData;
    }

    public List<ParcelUuid> getUuids() {
        return uuids;
    }

    public long getTimeStamp() { return timestamp; }

    public void updateTimeStamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Compares wall-clock time with the stored timestamp, and a gap exactly equal to timeout does
     * not count as a timeout. Example: timestamp 1000, now 4000 and timeout 2000 give 3000 > 2000,
     * so it returns true.
     */
    public boolean isTimeout(long timeout) {
        long timeDiff = System.currentTimeMillis() - timestamp;
        return timeDiff > timeout;
    }

    public static class Builder {
        private BWDLDiscoveryData mBwdlDiscoveryData;

        public Builder() {
            mBwdlDiscoveryData = new BWDLDiscoveryData();
        }

        public Builder setCompanyID(short value) {
            mBwdlDiscoveryData.companyID = value;
            return this;
        }

        public Builder setAdvVersion(byte value) {
            mBwdlDiscoveryData.advVersion = value;
            return this;
        }

        public Builder setServiceCapabilities(short value) {
            mBwdlDiscoveryData.serviceCapabilities = value;
            return this;
        }

        public Builder setProductPriPID(short value) {
            mBwdlDiscoveryData.productPriPID = value;
            return this;
        }

        public Builder setProductSubPID(byte value) {
            mBwdlDiscoveryData.productSubPID = value;
            return this;
        }

        public Builder setBattery(byte value) {
            mBwdlDiscoveryData.battery = value;
            return this;
        }

        public Builder setDeviceId(int deviceId) {
            this.mBwdlDiscoveryData.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceType(int deviceType) {
            this.mBwdlDiscoveryData.deviceType = deviceType;
            return this;
        }

        public Builder setConnected(boolean connected) {
            this.mBwdlDiscoveryData.connected = connected;
            return this;
        }

        public Builder setMacAddress(String macAddr) {
            this.mBwdlDiscoveryData.macAddress = macAddr;
            return this;
        }

        public Builder setDeviceName(String deviceName) {
            this.mBwdlDiscoveryData.deviceName = deviceName;
            return this;
        }

        public Builder setRssi(int rssi) {
            this.mBwdlDiscoveryData.rssi = rssi;
            return this;
        }

        public Builder setPeriodMillis(int periodMillis) {
            this.mBwdlDiscoveryData.periodMillis = periodMillis;
            return this;
        }

        public Builder setTxPower(int txPower) {
            this.mBwdlDiscoveryData.txPower = txPower;
            return this;
        }

        public Builder setServiceData(byte[] serviceData) {
            this.mBwdlDiscoveryData.serviceData = serviceData;
            return this;
        }

        public Builder setManufacturerData(SparseArray<byte[]> manufacturerData) {
            this.mBwdlDiscoveryData.manufacturerData = manufacturerData;
            return this;
        }

        public Builder setUuids(List<ParcelUuid> uuids) {
            this.mBwdlDiscoveryData.uuids = uuids;
            return this;
        }

        /**
         * Each call builds an entry through BWDLAdvertisingData's four-argument constructor and
         * appends it. Only the first call sets mAdvertisingData, so later entries appear only in
         * the list.
         */
        public Builder setBWDLAdvertisingData(short uuid, byte type, byte[] feature, byte[] priv) {
            BWDLAdvertisingData data = new BWDLAdvertisingData(uuid, type, feature, priv);
            mBwdlDiscoveryData.mBWDLAdvertisingData.add(data);

            if (mBwdlDiscoveryData.mBWDLAdvertisingData.size() == 1)
                mBwdlDiscoveryData.mAdvertisingData = mBwdlDiscoveryData.mBWDLAdvertisingData.get(0);

            return this;
        }

        public Builder setBluetoothDevice(BluetoothDevice device) {
            mBwdlDiscoveryData.mBluetoothDevice = device;
            return this;
        }

        public Builder setBWDLDevice(Object clientObj) {
            // Reads deviceId at call time, so setDeviceId must come first or the BWDLDevice is
            // created with id 0. The Object argument is passed unchanged, with GATT connectivity.
            mBwdlDiscoveryData.mBWDLDevice = new BWDLDevice(BWDLInnerConstant.ConnectivityType.GATT, clientObj, mBwdlDiscoveryData.getDeviceId());
            return this;
        }

        public Builder setTimeStamp(long timestamp) {
            // -1 means stamp with the current time; any other value, including 0, is stored as
            // given.
            if (timestamp == -1) {
                mBwdlDiscoveryData.timestamp = System.currentTimeMillis();
            } else {
                mBwdlDiscoveryData.timestamp = timestamp;
            }
            return this;
        }

        /**
         * Nothing is copied or checked: the builder's own instance is returned, and fields left
         * unset keep Java defaults (0, false, null).
         */
        public BWDLDiscoveryData build() {
            return mBwdlDiscoveryData;
        }
    }
}
