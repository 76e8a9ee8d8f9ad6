/*
 * Holds one geofence record (owning package, id, center coordinates, radius, address, event time
 * and four enum states) and carries it across process boundaries as a Parcelable. Values arrive
 * through either constructor or the setters. writeToParcel and readFromParcel must then visit the
 * fields in the same order, with each enum carried as its ordinal. equals treats two records as
 * the same fence when their center and radius match exactly or their ids match ignoring case.
 */
package com.obderel.cae.libs.location.geofence;

import android.os.Parcel;
import android.os.Parcelable;

public class StarGeofence implements Parcelable {
    /**
     * Parcel unmarshalling reaches the class through this field; createFromParcel delegates to the
     * protected constructor, which runs readFromParcel.
     */
    public static final Parcelable.Creator<StarGeofence> CREATOR = new Parcelable.Creator<StarGeofence>() {
        @Override
        public StarGeofence createFromParcel(Parcel source) {
            return new StarGeofence(source);
        }

        @Override
        public StarGeofence[] newArray(int size) {
            return new StarGeofence[size];
        }
    };
    public static final String KEY_GEOFENCE_EVENT = "geofence-event";
    public static final String KEY_CURRENT_LOCATION = "current-location";
    public static final String KEY_GEOFENCE_ID = "geofence-id";
    /**
     * These defaults apply to both the no-arg and the six-argument constructor, and the latter
     * overwrites only transitionType. A fence built that way starts with HIGH confidence and
     * UNKNOWN state and type, a null address and a zero timestamp.
     */
    private GeoTransitionType transitionType = GeoTransitionType.UNKNOWN;
    private GeoConfidence confidence = GeoConfidence.HIGH;
    private GeoState geoState = GeoState.UNKNOWN;
    private GeoType geoType = GeoType.UNKNOWN;
    private String packageName;
    private String geofenceId;
    private double latitude;
    private double longitude;
    private int radius;
    private String address;
    private long eventTimestamp;

    public StarGeofence() {}

    /**
     * Reads in the same order writeToParcel wrote; any other order would shift every later field
     * onto the wrong member.
     */
    protected StarGeofence(Parcel in) {
        readFromParcel(in);
    }
    public StarGeofence(String pkg, String geofenceId, double latitude, double longitude, int radius, GeoTransitionType type) {
        this.packageName = pkg;
        this.geofenceId = geofenceId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.transitionType = type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setGeofenceId(String geofenceId) {
        this.geofenceId = geofenceId;
    }

    public String getGeofenceId() {
        return geofenceId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getEventTimestamp() {
        return eventTimestamp;
    }

    public void setEventTimestamp(long timestamp) {
        this.eventTimestamp = timestamp;
    }

    public GeoTransitionType getTransitionType() {
        return transitionType;
    }

    public void setTransitionType(GeoTransitionType type) {
        this.transitionType = type;
    }

    public GeoConfidence getConfidence() {
        return confidence;
    }

    public void setConfidence(GeoConfidence confidence) {
        this.confidence = confidence;
    }

    public GeoState getGeoState() {
        return geoState;
    }

    public void setGeoState(GeoState geoState) {
        this.geoState = geoState;
    }

    public GeoType getGeoType() {
        return geoType;
    }

    public void setGeoType(GeoType geoType) {
        this.geoType = geoType;
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        // An argument that is not a StarGeofence, including null, skips both tests and returns
        // false.
        if (obj instanceof StarGeofence) {
            StarGeofence toB = (StarGeofence)obj;
            // Coordinates and radius use exact double equality, so 10.0 and 10.0000001 differ. A
            // match here wins even when the ids differ: ids "a" and "b" at the same point and
            // radius are equal.
            if (latitude == toB.getLatitude() &&
                    longitude == toB.getLongitude() &&
                    radius == toB.getRadius()) {
                ret = true;
            } else if (geofenceId != null && geofenceId.equalsIgnoreCase(toB.getGeofenceId())) {
                ret = true;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public String toString() {
        // Confidence is the one state field left out of the text.
        String ret = "[StarGeofence: " + geofenceId + ", from: " + packageName
                + ", (" + latitude + ", " + longitude + ", " + radius
                + "), address: " + address + ", eventTime: " + eventTimestamp
                + ", transitionType: " + transitionType + ", curState: " + geoState
                + ", geoType: " + geoType
                +"]";
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(geofenceId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(radius);
        dest.writeString(address);
        dest.writeLong(eventTimestamp);
        // Enums go out as ordinal(), not getValue(), so adding or reordering constants changes
        // what a reader decodes from the same integers.
        dest.writeInt(transitionType.ordinal());
        dest.writeInt(confidence.ordinal());
        dest.writeInt(geoState.ordinal());
        dest.writeInt(geoType.ordinal());
    }

    public void readFromParcel(Parcel in) {
        packageName = in.readString();
        geofenceId = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        radius = in.readInt();
        address = in.readString();
        eventTimestamp = in.readLong();
        // values()[n] maps each ordinal back to its constant. An index past the end of the enum
        // throws ArrayIndexOutOfBoundsException, which happens when the writer and reader disagree
        // on the constants.
        transitionType = GeoTransitionType.values()[in.readInt()];
        confidence = GeoConfidence.values()[in.readInt()];
        geoState = GeoState.values()[in.readInt()];
        geoType = GeoType.values()[in.readInt()];
    }

    /**
     * In every enum here each constant's value equals its ordinal (OUTSIDE is 2 either way), but
     * the parcel code reads and writes the ordinal only.
     */
    public static enum GeoState {
        UNKNOWN(0),
        INSIDE(1),
        OUTSIDE(2);

        private final int value;

        GeoState(int value) {
            this.value = value;
        }

        public int getValue() { return value; };
    };

    public enum GeoConfidence {
        UNKNOWN(0),
        LOW(1),
        MEDIUM(2),
        HIGH(3);

        private final int value;

        GeoConfidence(int value) {
            this.value = value;
        }

        public int getValue() { return value;};
    };

    public static enum GeoTransitionType {
        UNKNOWN(0),
        ENTERED_ONLY(1),
        EXITED_ONLY(2),
        ENTERED_AND_EXITED(3);

        private final int value;

        GeoTransitionType(int value) {
            this.value = value;
        }

        public int getValue() { return value;};
    };

    public static enum GeoType {
        UNKNOWN(0),
        HOME(1),
        COMPANY(2),
        TRAFFIC(3),
        MALL(4);

        private final int value;

        GeoType(int value) {
            this.value = value;
        }

        public int getValue() { return value;};
    };

    public enum GeoEvent {
        UNKNOWN(0),
        ENTER(1),
        EXIT(2);

        private final int value;

        GeoEvent(int value) {
            this.value = value;
        }

        public int getValue() { return value; };
    }
}
