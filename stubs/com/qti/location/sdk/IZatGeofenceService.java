/*
 * Stand-in for the Qualcomm IZat location SDK (com.qti.location.sdk): the geofence service
 * interface and its nested types, with the members CAE's QcomGeoManager calls.
 */
package com.qti.location.sdk;

import android.app.PendingIntent;
import android.location.Location;

import java.util.Map;

public interface IZatGeofenceService {
    int GEOFENCE_EVENT_ENTERED = 1;
    int GEOFENCE_EVENT_EXITED = 2;

    void registerForGeofenceCallbacks(IZatGeofenceCallback callback);

    void registerPendingIntent(PendingIntent pendingIntent);

    IZatGeofenceHandle addGeofence(Object context, IzatGeofence geofence);

    void removeGeofence(IZatGeofenceHandle handle);

    Map<IZatGeofenceHandle, IzatGeofence> recoverGeofences();

    interface IZatGeofenceCallback {
        void onTransitionEvent(IZatGeofenceHandle handle, int event, Location location);

        void onRequestFailed(IZatGeofenceHandle handle, int requestType, int errorCode);

        void onEngineReportStatus(int status, Location location);
    }

    interface IZatGeofenceHandle {
        Object getContext();

        void update(IzatGeofence geofence);
    }

    enum IzatGeofenceTransitionTypes {
        ENTERED_ONLY(1), EXITED_ONLY(2), ENTERED_AND_EXITED(3);

        final int mask;

        IzatGeofenceTransitionTypes(int mask) {
            this.mask = mask;
        }
    }

    enum IzatGeofenceConfidence {
        LOW, MEDIUM, HIGH
    }

    class IzatDwellNotify {
        final int dwellTime;
        final int dwellType;

        public IzatDwellNotify(int dwellTime, int dwellType) {
            this.dwellTime = dwellTime;
            this.dwellType = dwellType;
        }
    }

    class IzatGeofence {
        private final double mLatitude;
        private final double mLongitude;
        private final double mRadius;
        IzatGeofenceTransitionTypes mTransitionTypes = IzatGeofenceTransitionTypes.ENTERED_AND_EXITED;
        IzatGeofenceConfidence mConfidence = IzatGeofenceConfidence.HIGH;
        IzatDwellNotify mDwellNotify;
        int mNotifyResponsiveness;

        public IzatGeofence(double latitude, double longitude, double radius) {
            mLatitude = latitude;
            mLongitude = longitude;
            mRadius = radius;
        }

        public double getLatitude() {
            return mLatitude;
        }

        public double getLongitude() {
            return mLongitude;
        }

        public double getRadius() {
            return mRadius;
        }

        public void setTransitionTypes(IzatGeofenceTransitionTypes types) {
            mTransitionTypes = types;
        }

        public void setConfidence(IzatGeofenceConfidence confidence) {
            mConfidence = confidence;
        }

        public void setDwellNotify(IzatDwellNotify dwellNotify) {
            mDwellNotify = dwellNotify;
        }

        public void setNotifyResponsiveness(int responsivenessMs) {
            mNotifyResponsiveness = responsivenessMs;
        }
    }
}
