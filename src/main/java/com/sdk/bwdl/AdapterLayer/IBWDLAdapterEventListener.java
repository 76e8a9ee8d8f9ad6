/*
 * Callbacks an adapter raises: bond and connection-state changes for a device, connect, disconnect
 * and timeout events naming the adapter, received bytes and completed write lengths.
 */
package com.sdk.bwdl.AdapterLayer;

import com.sdk.bwdl.BWDLDevice;

public interface IBWDLAdapterEventListener {
    void onBondStateChanged(BWDLDevice device, int bondState);

    void onConnectTimeOut(IBWDLAdapter adapter);

    void onConnected(IBWDLAdapter adapter);

    void onConnectionStateChanged(BWDLDevice device, int connectionState);

    void onDataReceived(byte[] data);

    void onDisconnected(IBWDLAdapter adapter);

    void onWriteComplete(int length);
}
