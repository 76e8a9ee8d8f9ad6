package com.obderel.cae.libs.location;

import android.location.Location;
import com.obderel.cae.libs.location.geofence.IStarGeofenceManager;

interface IStarLocationService {
    String getStarVersion();
    void getAddressAsync();
    void resolveAddressByLocationAsync(in Location location);
    IStarGeofenceManager getStarGeofenceManager();
}
