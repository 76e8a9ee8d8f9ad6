/*
 * Runs a started-only service that restores saved geofence data on a background thread, sends a
 * foreground-priority completion broadcast, and then stops itself. onStartCommand returns at once,
 * so recovery stays off the main thread. Binding returns null.
 */
package com.obderel.cae.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obderel.cae.location.geofence.StarGeofenceManagerService;
import com.obderel.cae.log.CaeLog;

public class StarBootService extends Service {
    private static final String TAG = "StarLocation-Boot";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CaeLog.v(TAG, "onStartCommand");

        Thread bootThread = new Thread(() -> {
            recover();
            // stopSelf() with no startId stops the service even if a thread from a later start
            // request is still recovering.
            stopSelf();
        });
        bootThread.start();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        CaeLog.e(TAG, "onBind.No need to implement.");
        return null;
    }

    private void recover() {
        CaeLog.i(TAG, "Start recover Geofence data.");
        StarGeofenceManagerService.getInstance(getApplicationContext()).recoverStarGeofence();
        CaeLog.i(TAG, "Geofence data recover done.");
        String ACTION_GEOFENCE_RECOVER = "com.obderel.cae.location.GEOFENCE_RECOVER_COMPLETED";
        sendBroadcast(ACTION_GEOFENCE_RECOVER);
    }

    private void sendBroadcast(String action) {
        Intent intent = new Intent(action);
        intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        sendBroadcast(intent);
    }
}
