/*
 * Declares the vendor-neutral geofence contract: two identity queries plus add, delete by id or
 * object, update and whole-list sync of StarGeofence objects. Any method may throw
 * UnsupportedOperationException when a vendor implementation cannot serve it.
 */
package com.obderel.cae.location.geofence.vendor;

import com.obderel.cae.libs.location.geofence.StarGeofence;

import java.util.List;

public interface IVendorGeoManager {
    //Basic API
    String getSource() throws UnsupportedOperationException;

    String getVersion() throws UnsupportedOperationException;

    //GeoFence API
    void addStarGeofence(StarGeofence geofence) throws UnsupportedOperationException;

    void deleteStarGeofenceById(String geofenceId) throws UnsupportedOperationException;

    void deleteStarGeofence(StarGeofence geofence) throws UnsupportedOperationException;

    void updateStarGeofence(StarGeofence geofence) throws UnsupportedOperationException;

    void syncStarGeofence(List<StarGeofence> geofenceList) throws UnsupportedOperationException;

}
