package com.sdk.bwdl.NearFieldSwap.callback;

import com.sdk.bwdl.ExternalAPI.BWDLDiscoveryData;

/**
 * Scan observer: connect result and data changes keyed by UUID and a type byte.
 */
public interface BWDLScanCallback {
    /**
     * Callback indicating the result of a scan connect. If connect
     * is failed, an error code will be passed to the callback.
     *
     * @param errorCode Error code for the operation
     */
    public void onScanConnected(int errorCode);

    /**
     * Callback to track data synchronization.
     */
    public void onScanDataChanged(short uuid, byte type, BWDLDiscoveryData bwdlDiscoveryData);
}
