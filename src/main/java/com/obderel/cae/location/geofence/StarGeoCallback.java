/*
 * Records geofence transitions and passes them on to other parts of the system. eventNotify
 * ignores an event that repeats the current state. Otherwise it sets the new state and a
 * timestamp, saves the geofence through the database manager and writes to a geofence log file. It
 * then gives the owning package a 30-second temporary power allowance, posts a broadcast on the
 * main thread to that package's registered callback component, and sends a status Message through
 * a Messenger. Status messages are queued while no Messenger is set or a send fails, and replayed
 * when setUserAwareServiceMessager is called.
 */
package com.obderel.cae.location.geofence;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerExemptionManager;
import android.os.RemoteException;

import com.obderel.cae.libs.location.geofence.StarGeofence;
import com.obderel.cae.location.database.StarLocationDbManager;
import com.obderel.cae.log.CaeLog;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class StarGeoCallback {
    private static final String TAG = "StarLocation-geoCallback";
    /**
     * Created lazily under the class lock in getInstance, so each caller gets the same instance.
     */
    private static StarGeoCallback sInstance;
    private final Context mContext;
    private final StarLocationDbManager dbManager;
    private final File mGeofenceLogFile;
    private Messenger mUserAwareServiceMessager;
    /**
     * Holds status messages not yet delivered; the concurrent queue allows offers and polls from
     * different threads without locking.
     */
    private final Queue<Message> pendingMessages = new ConcurrentLinkedQueue<>();

    private StarGeoCallback(Context context) {
        // Keeping the application context ties this singleton to the process lifetime rather than
        // to the caller's component.
        mContext = context.getApplicationContext();
        dbManager = StarLocationDbManager.getInstance(mContext);
        mGeofenceLogFile = CaeLog.getRecordFile("geofence");
    }

    public static synchronized StarGeoCallback getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StarGeoCallback(context);
        }
        return sInstance;
    }

    public void setUserAwareServiceMessager(Messenger messenger) {
        mUserAwareServiceMessager = messenger;

        // 处理缓存中的消息
        int pendingCount = pendingMessages.size();
        Message msg;
        while (pendingCount-- > 0 && (msg = pendingMessages.poll()) != null) {
            sendGeofenceStatus(msg);
        }
    }

    public void eventNotify(StarGeofence.GeoEvent event, StarGeofence starGeofence, Location location) {
        if (starGeofence == null) {
            CaeLog.e(TAG, "starGeofence is null...");
            return;
        }
        // EXIT while already OUTSIDE, or ENTER while already INSIDE, returns here with no database
        // write, broadcast or status message; other events always pass this check.
        if ((StarGeofence.GeoState.OUTSIDE == starGeofence.getGeoState() && StarGeofence.GeoEvent.EXIT == event
                || StarGeofence.GeoState.INSIDE == starGeofence.getGeoState() && StarGeofence.GeoEvent.ENTER == event)) {
            CaeLog.d(TAG, "No need to update");
            return;
        }
        switch (event) {
            case ENTER -> {
                CaeLog.i(TAG, "set StarGeofence INSIDE");
                starGeofence.setGeoState(StarGeofence.GeoState.INSIDE);
            }
            case EXIT -> {
                CaeLog.i(TAG, "set StarGeofence OUTSIDE");
                starGeofence.setGeoState(StarGeofence.GeoState.OUTSIDE);
            }
            // Any event other than ENTER or EXIT leaves the geofence UNKNOWN.
            default -> {
                CaeLog.i(TAG, "set StarGeofence UNKNOWN");
                starGeofence.setGeoState(StarGeofence.GeoState.UNKNOWN);
            }
        }
        // The timestamp is set before the update so the stored record carries it.
        starGeofence.setEventTimestamp(System.currentTimeMillis());
        dbManager.updateGeofence(starGeofence);

        String packageName = starGeofence.getPackageName();
        CaeLog.dumpI(TAG, "run geofence callback, event:" + event.getValue()
                + ", Breach Location:(" + location.getLatitude()
                + "," + location.getLongitude() + ", " + location.getAccuracy() + ")"
                + ", " + starGeofence, mGeofenceLogFile);

        PowerExemptionManager powerEM = mContext.getSystemService(PowerExemptionManager.class);
        CaeLog.d(TAG, "packageName = " + packageName);
        // reason code 100
        powerEM.addToTemporaryAllowList(packageName, 100,
                "need 30 seconds to execute restricted actions.", 30000L);

        // A broadcast is sent only when a callback component is registered for the package; the
        // status message below is sent either way.
        ComponentName componentName = dbManager.getGeofenceCallback(packageName);
        if (componentName != null) {
            // The intent is built when the runnable runs on the main looper, and the event is sent
            // as its ordinal rather than its value.
            new Handler(Looper.getMainLooper()).post(() -> {
                Intent intent = new Intent("com.obderel.cae.location.GEOFENCE_EVENT");
                intent.setClassName(componentName.getPackageName(), componentName.getClassName());
                intent.putExtra("geofence-id", starGeofence.getGeofenceId());
                intent.putExtra("current-location", location);
                intent.putExtra("geofence-event", event.ordinal());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                mContext.sendBroadcast(intent);

                CaeLog.dumpI(TAG, "send broadcast to :" + componentName.getPackageName() + ", " + componentName.getClassName(), mGeofenceLogFile);
            });
        }

        // geofence status message
        Message msg = Message.obtain(null, 7);
        // The pooled Message, with what set to 7, carries the updated geofence object as obj.
        msg.obj = starGeofence;
        sendGeofenceStatus(msg);
    }

    private void sendGeofenceStatus(Message msg) {
        // Reading the field once means a concurrent setUserAwareServiceMessager cannot change it
        // between the null check and the send.
        Messenger mUserAwareServiceMessager = this.mUserAwareServiceMessager;
        if (mUserAwareServiceMessager != null) {
            try {
                mUserAwareServiceMessager.send(msg);
                CaeLog.d(TAG, "send Geofence status message to UserAwareService success");
            } catch (RemoteException e) {
                CaeLog.e(TAG, "send Geofence status message to UserAwareService failed");
                // A failed send is queued for replay on the next setUserAwareServiceMessager call.
                pendingMessages.offer(msg);
            }
        } else {
            pendingMessages.offer(msg);
        }
    }
}
