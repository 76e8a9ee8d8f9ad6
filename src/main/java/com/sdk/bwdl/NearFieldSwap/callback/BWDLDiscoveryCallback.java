package com.sdk.bwdl.NearFieldSwap.callback;

import com.sdk.bwdl.ExternalAPI.BWDLDiscoveryData;

import java.util.List;

/**
 * Discovery observer: connect result, data changes keyed by UUID and type byte, and the full
 * device list.
 */
public interface BWDLDiscoveryCallback {

    /**
     * Callback indicating the result of a discovery connect. If connect
     * is failed, an error code will be passed to the callback.
     *
     * @param errorCode Error code for the operation
     */
    public void onDiscoveryConnected(int errorCode);

    /**
     * Callback to track data synchronization.
     */
    public void onDiscoveryDataChanged(short uuid, byte type, BWDLDiscoveryData bwdlDiscoveryData);

    /**
     * Callback returning a list of devices.
     */
    public void onDiscoveryDevicesChanged(List<BWDLDiscoveryData> devices);
}
