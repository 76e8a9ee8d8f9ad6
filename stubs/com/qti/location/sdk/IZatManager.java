/*
 * Stand-in for the Qualcomm IZat location SDK (com.qti.location.sdk), a vendor library that no
 * registry serves. Its geofence engine keeps the fences it is given, follows the locations the
 * device reports (passive provider) and, when a location crosses a fence, calls the registered
 * callback and fires the registered PendingIntent with the extras the real engine puts in it
 * ("context-data", "transition-location", "transition-event": 1 entered, 2 exited).
 */
package com.qti.location.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class IZatManager {
    private static final String VERSION = "IZat-SDK-StandIn 1.0";
    private static IZatManager sInstance;
    private final Context mContext;
    private GeofenceEngine mGeofenceEngine;

    private IZatManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized IZatManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IZatManager(context);
        }
        return sInstance;
    }

    public String getVersion() {
        return VERSION;
    }

    public synchronized IZatGeofenceService connectGeofenceService() {
        if (mGeofenceEngine == null) {
            mGeofenceEngine = new GeofenceEngine();
            LocationManager lm = mContext.getSystemService(LocationManager.class);
            lm.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, mGeofenceEngine,
                    Looper.getMainLooper());
        }
        return mGeofenceEngine;
    }

    private class GeofenceEngine implements IZatGeofenceService, LocationListener {
        private final Map<Handle, IzatGeofence> mFences = new LinkedHashMap<>();
        private IZatGeofenceCallback mCallback;
        private PendingIntent mPendingIntent;

        @Override
        public synchronized void registerForGeofenceCallbacks(IZatGeofenceCallback callback) {
            mCallback = callback;
        }

        @Override
        public synchronized void registerPendingIntent(PendingIntent pendingIntent) {
            mPendingIntent = pendingIntent;
        }

        @Override
        public synchronized IZatGeofenceHandle addGeofence(Object context, IzatGeofence geofence) {
            if (geofence == null || geofence.getRadius() <= 0) {
                throw new IZatIllegalArgumentException("invalid geofence");
            }
            Handle handle = new Handle(context);
            mFences.put(handle, geofence);
            return handle;
        }

        @Override
        public synchronized void removeGeofence(IZatGeofenceHandle handle) {
            if (mFences.remove(handle) == null) {
                throw new IZatIllegalArgumentException("unknown geofence handle");
            }
        }

        @Override
        public synchronized Map<IZatGeofenceHandle, IzatGeofence> recoverGeofences() {
            return new LinkedHashMap<>(mFences);
        }

        @Override
        public void onLocationChanged(Location location) {
            Map<Handle, Integer> events = new LinkedHashMap<>();
            synchronized (this) {
                for (Map.Entry<Handle, IzatGeofence> e : mFences.entrySet()) {
                    IzatGeofence fence = e.getValue();
                    float[] distance = new float[1];
                    Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                            fence.getLatitude(), fence.getLongitude(), distance);
                    boolean inside = distance[0] <= fence.getRadius();
                    Handle handle = e.getKey();
                    Boolean wasInside = handle.mInside;
                    handle.mInside = inside;
                    int mask = fence.mTransitionTypes.mask;
                    if (inside && !Boolean.TRUE.equals(wasInside) && (mask & GEOFENCE_EVENT_ENTERED) != 0) {
                        events.put(handle, GEOFENCE_EVENT_ENTERED);
                    } else if (!inside && Boolean.TRUE.equals(wasInside) && (mask & GEOFENCE_EVENT_EXITED) != 0) {
                        events.put(handle, GEOFENCE_EVENT_EXITED);
                    }
                }
            }
            for (Map.Entry<Handle, Integer> e : events.entrySet()) {
                report(e.getKey(), e.getValue(), location);
            }
        }

        private void report(Handle handle, int event, Location location) {
            if (mCallback != null) {
                mCallback.onTransitionEvent(handle, event, location);
            }
            if (mPendingIntent != null) {
                Intent fillIn = new Intent()
                        .putExtra("context-data", String.valueOf(handle.getContext()))
                        .putExtra("transition-location", location)
                        .putExtra("transition-event", event);
                try {
                    mPendingIntent.send(mContext, 0, fillIn);
                } catch (PendingIntent.CanceledException e) {
                    mPendingIntent = null;
                }
            }
        }

        private class Handle implements IZatGeofenceHandle {
            private final Object mContextData;
            private Boolean mInside;

            Handle(Object contextData) {
                mContextData = contextData;
            }

            @Override
            public Object getContext() {
                return mContextData;
            }

            @Override
            public void update(IzatGeofence geofence) {
                synchronized (GeofenceEngine.this) {
                    if (!mFences.containsKey(this)) {
                        throw new IZatIllegalArgumentException("unknown geofence handle");
                    }
                    mFences.put(this, geofence);
                }
            }
        }
    }
}
