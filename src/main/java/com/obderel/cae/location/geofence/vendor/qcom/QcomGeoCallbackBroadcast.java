/*
 * Receives the broadcast sent through the PendingIntent that QcomGeoManager registers with the
 * IZat geofence service, turns its extras into a StarGeofence event and forwards it to
 * StarGeoCallback. Validation happens in onReceive before runOnCallback reads the extras.
 */
package com.obderel.cae.location.geofence.vendor.qcom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.obderel.cae.libs.location.geofence.StarGeofence;
import com.obderel.cae.location.database.StarLocationDbManager;
import com.obderel.cae.location.geofence.StarGeoCallback;
import com.obderel.cae.log.CaeLog;

public class QcomGeoCallbackBroadcast extends BroadcastReceiver {
    private final String TAG = "StarLocation-qcomGeoCallback";

    @Override
    public void onReceive(Context context, Intent intent) {
        CaeLog.d(TAG, "onReceive");
        // A missing transition-event extra reads as -1 and the broadcast is dropped, so
        // runOnCallback's default of 0 is never used.
        if (intent == null || intent.getIntExtra("transition-event", -1) == -1) {
            CaeLog.d(TAG, "receiver intent error， " + intent);
            return;
        }
        runOnCallback(context, intent);
    }

    private synchronized void runOnCallback(Context context, Intent intent) {
        String contextStr = intent.getStringExtra("context-data");
        Location location = intent.getParcelableExtra("transition-location");
        int iZatEvent = intent.getIntExtra("transition-event", 0);
        CaeLog.encryptedD(TAG,
                "iZatGeofenceCallback-PendingIntent-onTransitionEvent, event:"
                        + iZatEvent + ", handler:" + contextStr);
        // The context-data extra serves as the geofence id for the database lookup, matching the
        // id QcomGeoManager passes when adding the fence.
        StarGeofence starGeofence = StarLocationDbManager.getInstance(context).queryGeofenceById(contextStr);

        StarGeofence.GeoEvent geoEvent = toStarGeofenceEvent(iZatEvent);
        CaeLog.d(TAG, "run star geo callback");
        StarGeoCallback.getInstance(context).eventNotify(geoEvent, starGeofence, location);
    }

    private StarGeofence.GeoEvent toStarGeofenceEvent(int iZatGeofenceTransitionEvent) {
        // Maps the raw transition code: 1 gives ENTER, 2 gives EXIT, and any other value, such as
        // 0 or 4, gives UNKNOWN.
        switch (iZatGeofenceTransitionEvent) {
            case 1:
                return StarGeofence.GeoEvent.ENTER;
            case 2:
                return StarGeofence.GeoEvent.EXIT;
            default:
                return StarGeofence.GeoEvent.UNKNOWN;
        }
    }
}
