package com.sdk.bwdl.NearFieldSwap.discovery;

import com.sdk.bwdl.ExternalAPI.BWDLDiscoveryData;
import com.sdk.bwdl.NearFieldSwap.callback.BWDLDiscoveryCallback;

/**
 * Subject side of the discovery observers. The register overloads differ only by short versus int,
 * so a short argument registers by UUID while an int registers for the device list. Unregister
 * with the overload that matches.
 */
public interface DiscoveryDataSubject {
    /**
     * Notifies the registered observers of a data change.
     */
    public void notifyDiscoveryResult(short uuid, byte type, BWDLDiscoveryData bwdlDiscoveryData);

    /**
     * Notifies the registered observers of a connection state change.
     */
    public void notifyDiscoveryConnect(int state);

    /**
     * Register an observer with this object, which will receive all data types under the given UUID.
     */
    public void registerObserver(short uuids, BWDLDiscoveryCallback callback);

    /**
     * Register an observer with this object, which will receive all devices.
     */
    public void registerObserver(int type, BWDLDiscoveryCallback callback);


    /**
     * Register an observer with this object, which will receive a fixed type of data under the given UUID.
     */
    public void registerObserver(short uuids, int type, BWDLDiscoveryCallback callback);

    /**
     * Unregister an observer with this object.
     */
    public void unregisterObserver(BWDLDiscoveryCallback callback);

    /**
     * Unregister an observer with this object.
     */
    public void unregisterObserver(short uuids, int type, BWDLDiscoveryCallback callback);

    /**
     * Unregister an observer with this object.
     */
    public void unregisterObserver(short uuids, BWDLDiscoveryCallback callback);
}
