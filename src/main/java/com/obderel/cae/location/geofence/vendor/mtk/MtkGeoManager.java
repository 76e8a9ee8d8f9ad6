/*
 * Implements the vendor geofence contract for the mtk choice as a singleton whose every operation
 * throws UnsupportedOperationException, so callers reaching it through VendorGeoManager get that
 * exception on each call. Its init step always reports false.
 */
package com.obderel.cae.location.geofence.vendor.mtk;

import android.content.Context;

import com.obderel.cae.libs.location.geofence.StarGeofence;
import com.obderel.cae.location.geofence.vendor.IVendorGeoManager;

import java.util.List;

public class MtkGeoManager implements IVendorGeoManager{
    /**
     * Holds the result of initMtkGeoManager from construction; no method of this class reads it.
     */
    private boolean hasMtkGeoManagerInit = false;
    private static MtkGeoManager sInstance;

    private MtkGeoManager(Context context) {
        hasMtkGeoManagerInit = initMtkGeoManager();
    }

    /**
     * Lazily builds the single instance under the class lock; the context reaches the constructor
     * on the first call only and is not otherwise used.
     */
    public static synchronized MtkGeoManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MtkGeoManager(context);
        }
        return sInstance;
    }

    /**
     * Always returns false, so hasMtkGeoManagerInit stays false after construction.
     */
    private boolean initMtkGeoManager(){
        return false;
    }

    /**
     * Like every override below, this throws instead of returning a value, so callers must catch
     * UnsupportedOperationException.
     */
    @Override
    public String getSource() throws UnsupportedOperationException {
        throw new UnsupportedOperationException("wait for adapt.");
    }

    @Override
    public String getVersion() throws UnsupportedOperationException {
        throw new UnsupportedOperationException("wait for adapt.");
    }

    @Override
    public void addStarGeofence(StarGeofence geofence) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("wait for adapt.");
    }

    @Override
    public void deleteStarGeofenceById(String geofenceId) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("wait for adapt.");
    }

    @Override
    public void deleteStarGeofence(StarGeofence geofence) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("wait for adapt.");
    }

    @Override
    public void updateStarGeofence(StarGeofence geofence) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("wait for adapt.");
    }

    @Override
    public void syncStarGeofence(List<StarGeofence> geofenceList) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("wait for adapt.");
    }
}
