package com.obderel.cae.libs.location.geofence;

import android.content.ComponentName;
import android.location.Location;
import com.obderel.cae.libs.location.geofence.StarGeofence;

interface IStarGeofenceManager {
    String getVendorVersion();
    void registerComponent(in ComponentName componentName);
    ComponentName getComponent(String pkgName);
    void unregisterComponent(in ComponentName componentName);
    String addGeofence(in StarGeofence starGeofence);
    void deleteGeofence(in StarGeofence starGeofence);
    void deleteGeofenceById(String packageName, String starGeofenceId);
    void updateGeofence(in StarGeofence starGeofence);
    List<StarGeofence> listGeofences(String packageName);
    StarGeofence findGeofenceById(String key);
    void sendDebugEvent(in Location location, int type, in StarGeofence geofence);
}
