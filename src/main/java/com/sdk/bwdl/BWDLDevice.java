package com.sdk.bwdl;

import com.sdk.bwdl.Utils.BWDLInnerConstant;

import java.util.Objects;

/**
 * A peer device as seen by one link layer: a BluetoothDevice (GATT), a P2P device or group,
 * or a socket address/channel. Links and state machines are matched by type and info.
 */
public class BWDLDevice {
    private final BWDLInnerConstant.ConnectivityType mConnectivityType;
    private final Object mDeviceInfo;
    private int mDeviceId;

    public BWDLDevice(BWDLInnerConstant.ConnectivityType type, Object info) {
        this(type, info, 0);
    }

    public BWDLDevice(BWDLInnerConstant.ConnectivityType type, Object info, int deviceId) {
        mConnectivityType = type;
        mDeviceInfo = info;
        mDeviceId = deviceId;
    }

    public BWDLInnerConstant.ConnectivityType getConnectivityType() {
        return mConnectivityType;
    }

    public Object getDeviceInfo() {
        return mDeviceInfo;
    }

    public int getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(int deviceId) {
        mDeviceId = deviceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BWDLDevice)) {
            return false;
        }
        BWDLDevice other = (BWDLDevice) o;
        return mConnectivityType == other.mConnectivityType && Objects.equals(mDeviceInfo, other.mDeviceInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mConnectivityType, mDeviceInfo);
    }

    @Override
    public String toString() {
        return "BWDLDevice{" + mConnectivityType + ", " + mDeviceInfo + ", id=" + mDeviceId + "}";
    }
}
