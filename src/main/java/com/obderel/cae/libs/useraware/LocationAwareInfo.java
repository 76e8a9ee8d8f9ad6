/*
 * Holds one location fix (a time, a provider name, latitude, longitude, altitude, speed, bearing
 * and an accuracy for each) and carries it across an Android Parcel. An object can be built field
 * by field, copied from another one, assembled with the nested Builder, or rebuilt by CREATOR from
 * a Parcel, and readFromParcel can refill an existing object in place. writeToParcel, the Parcel
 * constructor and readFromParcel must all walk the eleven fields in the same order and with the
 * same types. sameLocation compares only position and horizontal accuracy, not the whole object.
 */
package com.obderel.cae.libs.useraware;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data class for LocationAwareInfo.
 */
public class LocationAwareInfo implements Parcelable {
    /**
     * Returned by getVersion and printed first by toString; it is not written to or read from the
     * Parcel, so both sides rely only on the shared field order.
     */
    private static final int VERSION = 1;

    /**
     * Unset fields keep Java defaults: zero for the numbers and null for mProvider.
     */
    private long mTimestamp;
    private String mProvider;
    private double mLatitudeDegrees;
    private double mLongitudeDegrees;
    private float mHorizontalAccuracyMeters;
    private double mAltitudeMeters;
    private float mAltitudeAccuracyMeters;
    private float mSpeedMetersPerSecond;
    private float mSpeedAccuracyMetersPerSecond;
    private float mBearingDegrees;
    private float mBearingAccuracyDegrees;

    /**
     * Leaves every number at zero and the provider null; readFromParcel can fill such an object
     * later, since it overwrites every field.
     */
    public LocationAwareInfo() {}

    /**
     * Copies each field through the getters, so a null info throws NullPointerException. The
     * provider String reference is shared, which is harmless because Strings cannot change.
     */
    public LocationAwareInfo(LocationAwareInfo info) {
        mTimestamp = info.getTimestamp();
        mProvider = info.getProvider();
        mLatitudeDegrees = info.getLatitudeDegrees();
        mLongitudeDegrees = info.getLongitudeDegrees();
        mHorizontalAccuracyMeters = info.getHorizontalAccuracyMeters();
        mAltitudeMeters = info.getAltitudeMeters();
        mAltitudeAccuracyMeters = info.getAltitudeAccuracyMeters();
        mSpeedMetersPerSecond = info.getSpeedMetersPerSecond();
        mSpeedAccuracyMetersPerSecond = info.getSpeedAccuracyMetersPerSecond();
        mBearingDegrees = info.getBearingDegrees();
        mBearingAccuracyDegrees = info.getBearingAccuracyDegrees();
    }

    /**
     * Takes the values in the same order as the fields and stores them without any range check, so
     * a latitude of 200 or a negative accuracy is kept as given.
     */
    public LocationAwareInfo(
            long timestamp,
            String provider,
            double latitudeDegrees,
            double longitudeDegrees,
            float horizontalAccuracyMeters,
            double altitudeMeters,
            float altitudeAccuracyMeters,
            float speedMetersPerSecond,
            float speedAccuracyMetersPerSecond,
            float bearingDegrees,
            float bearingAccuracyDegrees) {
        mTimestamp = timestamp;
        mProvider = provider;
        mLatitudeDegrees = latitudeDegrees;
        mLongitudeDegrees = longitudeDegrees;
        mHorizontalAccuracyMeters = horizontalAccuracyMeters;
        mAltitudeMeters = altitudeMeters;
        mAltitudeAccuracyMeters = altitudeAccuracyMeters;
        mSpeedMetersPerSecond = speedMetersPerSecond;
        mSpeedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
        mBearingDegrees = bearingDegrees;
        mBearingAccuracyDegrees = bearingAccuracyDegrees;
    }

    /**
     * Used by Builder.build(); any Builder field that was never set arrives here as zero or null.
     */
    public LocationAwareInfo(Builder builder) {
        mTimestamp = builder.timestamp;
        mProvider = builder.provider;
        mLatitudeDegrees = builder.latitudeDegrees;
        mLongitudeDegrees = builder.longitudeDegrees;
        mHorizontalAccuracyMeters = builder.horizontalAccuracyMeters;
        mAltitudeMeters = builder.altitudeMeters;
        mAltitudeAccuracyMeters = builder.altitudeAccuracyMeters;
        mSpeedMetersPerSecond = builder.speedMetersPerSecond;
        mSpeedAccuracyMetersPerSecond = builder.speedAccuracyMetersPerSecond;
        mBearingDegrees = builder.bearingDegrees;
        mBearingAccuracyDegrees = builder.bearingAccuracyDegrees;
    }

    /**
     * Reads in exactly the order writeToParcel writes: long, String, two doubles, float, double,
     * then five floats. If one float and one double trade places, every later value is read from
     * the wrong bytes.
     */
    protected LocationAwareInfo(Parcel in) {
        mTimestamp = in.readLong();
        mProvider = in.readString();
        mLatitudeDegrees = in.readDouble();
        mLongitudeDegrees = in.readDouble();
        mHorizontalAccuracyMeters = in.readFloat();
        mAltitudeMeters = in.readDouble();
        mAltitudeAccuracyMeters = in.readFloat();
        mSpeedMetersPerSecond = in.readFloat();
        mSpeedAccuracyMetersPerSecond = in.readFloat();
        mBearingDegrees = in.readFloat();
        mBearingAccuracyDegrees = in.readFloat();
    }

    /**
     * Compare GPS info.
     *
     * @param info info need to compare.
     */
    public boolean sameLocation(LocationAwareInfo info) {
        // Compares latitude, longitude and horizontal accuracy with exact ==, and ignores time,
        // provider, altitude, speed and bearing. For example, two fixes at the same coordinates
        // with accuracies 5.0 and 5.5 are not the same, while two fixes an hour apart with
        // identical values are. A NaN in any of the three fields makes the result false, even
        // against the same object.
        return info != null
                && info.mLatitudeDegrees == mLatitudeDegrees
                && info.mLongitudeDegrees == mLongitudeDegrees
                && info.mHorizontalAccuracyMeters == mHorizontalAccuracyMeters;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getProvider() {
        return mProvider;
    }

    public double getLatitudeDegrees() {
        return mLatitudeDegrees;
    }

    public double getLongitudeDegrees() {
        return mLongitudeDegrees;
    }

    public float getHorizontalAccuracyMeters() {
        return mHorizontalAccuracyMeters;
    }

    public double getAltitudeMeters() {
        return mAltitudeMeters;
    }

    public float getAltitudeAccuracyMeters() {
        return mAltitudeAccuracyMeters;
    }

    public float getSpeedMetersPerSecond() {
        return mSpeedMetersPerSecond;
    }

    public float getSpeedAccuracyMetersPerSecond() {
        return mSpeedAccuracyMetersPerSecond;
    }

    public float getBearingDegrees() {
        return mBearingDegrees;
    }

    public float getBearingAccuracyDegrees() {
        return mBearingAccuracyDegrees;
    }

    public int getVersion() {
        return VERSION;
    }

    @Override
    public String toString() {
        // Prints VERSION followed by the eleven fields in field order, comma-separated and with no
        // names, for example "LocationAwareInfo[1,<timestamp>,null,...]" when the provider is
        // null.
        return "LocationAwareInfo["
                + VERSION + ","
                + mTimestamp + ","
                + mProvider + ","
                + mLatitudeDegrees + ","
                + mLongitudeDegrees + ","
                + mHorizontalAccuracyMeters + ","
                + mAltitudeMeters + ","
                + mAltitudeAccuracyMeters + ","
                + mSpeedMetersPerSecond + ","
                + mSpeedAccuracyMetersPerSecond + ","
                + mBearingDegrees + ","
                + mBearingAccuracyDegrees + "]";
    }

    @Override
    public int describeContents() {
        // Returns zero because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order and these types define the Parcel layout; the Parcel constructor and
        // readFromParcel must match it exactly.
        dest.writeLong(mTimestamp);
        dest.writeString(mProvider);
        dest.writeDouble(mLatitudeDegrees);
        dest.writeDouble(mLongitudeDegrees);
        dest.writeFloat(mHorizontalAccuracyMeters);
        dest.writeDouble(mAltitudeMeters);
        dest.writeFloat(mAltitudeAccuracyMeters);
        dest.writeFloat(mSpeedMetersPerSecond);
        dest.writeFloat(mSpeedAccuracyMetersPerSecond);
        dest.writeFloat(mBearingDegrees);
        dest.writeFloat(mBearingAccuracyDegrees);
    }

    /**
     * Overwrites every field of this object in the same order as the Parcel constructor. The
     * Parcel must be positioned where writeToParcel began writing, or the values are misaligned.
     */
    public void readFromParcel(Parcel in) {
        mTimestamp = in.readLong();
        mProvider = in.readString();
        mLatitudeDegrees = in.readDouble();
        mLongitudeDegrees = in.readDouble();
        mHorizontalAccuracyMeters = in.readFloat();
        mAltitudeMeters = in.readDouble();
        mAltitudeAccuracyMeters = in.readFloat();
        mSpeedMetersPerSecond = in.readFloat();
        mSpeedAccuracyMetersPerSecond = in.readFloat();
        mBearingDegrees = in.readFloat();
        mBearingAccuracyDegrees = in.readFloat();
    }

    /**
     * {@link LocationAwareInfo} builder.
     */
    public static class Builder {
        /**
         * Mirrors the outer fields; anything not set stays zero, or null for provider, and is
         * passed on as such by build().
         */
        private long timestamp;
        private String provider;
        private double latitudeDegrees;
        private double longitudeDegrees;
        private float horizontalAccuracyMeters;
        private double altitudeMeters;
        private float altitudeAccuracyMeters;
        private float speedMetersPerSecond;
        private float speedAccuracyMetersPerSecond;
        private float bearingDegrees;
        private float bearingAccuracyDegrees;

        /**
         * Sets the timestamp.
         *
         * @param timestamp Latest gps timestamp row.
         */
        public Builder setTimestamp(long timestamp) {
            // Each setter stores its value unchecked and returns this, so calls can be chained,
            // and a later call for the same field replaces the earlier value.
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Sets the provider that provided this Location.
         *
         * @param provider Represents the provider for the location.
         */
        public Builder setProvider(String provider) {
            this.provider = provider;
            return this;
        }

        /**
         * Sets the latitude in degrees.
         *
         * @param latitudeDegrees The latitude, in degrees.
         */
        public Builder setLatitudeDegrees(double latitudeDegrees) {
            this.latitudeDegrees = latitudeDegrees;
            return this;
        }

        /**
         * Sets the longitude in degrees.
         *
         * @param longitudeDegrees The longitude, in degrees.
         */
        public Builder setLongitudeDegrees(double longitudeDegrees) {
            this.longitudeDegrees = longitudeDegrees;
            return this;
        }

        /**
         * Sets the estimated horizontal accuracy of this location, radial, in meters.
         *
         * @param horizontalAccuracyMeters the estimated horizontal accuracy in meters, radial.
         */
        public Builder setHorizontalAccuracyMeters(float horizontalAccuracyMeters) {
            this.horizontalAccuracyMeters = horizontalAccuracyMeters;
            return this;
        }

        /**
         * Sets the altitude of this location in meters.
         *
         * @param altitudeMeters The altitude of this location in meters.
         */
        public Builder setAltitudeMeters(double altitudeMeters) {
            this.altitudeMeters = altitudeMeters;
            return this;
        }

        /**
         * Sets the estimated vertical accuracy of this location, in meters.
         *
         * @param altitudeAccuracyMeters The estimated altitude accuracy, in meters.
         */
        public Builder setAltitudeAccuracyMeters(float altitudeAccuracyMeters) {
            this.altitudeAccuracyMeters = altitudeAccuracyMeters;
            return this;
        }

        /**
         * Sets the speed at the time of this location in meters/second over ground.
         *
         * @param speedMetersPerSecond the speed at the time of this location.
         */
        public Builder setSpeedMetersPerSecond(float speedMetersPerSecond) {
            this.speedMetersPerSecond = speedMetersPerSecond;
            return this;
        }

        /**
         * Sets the estimated speed accuracy of this location, in meters per second.
         *
         * @param speedAccuracyMetersPerSecond The estimated speed accuracy in meters per second.
         */
        public Builder setSpeedAccuracyMetersPerSecond(float speedAccuracyMetersPerSecond) {
            this.speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
            return this;
        }

        /**
         * Sets the direction the device is traveling relative to true north, in degrees.
         *
         * @param bearingDegrees the direction the device is traveling relative to true north, in
         *     degrees.
         */
        public Builder setBearingDegrees(float bearingDegrees) {
            this.bearingDegrees = bearingDegrees;
            return this;
        }

        /**
         * Sets the estimated bearing accuracy of this location, in degrees.
         *
         * @param bearingAccuracyDegrees the estimated bearing accuracy of this location, in degrees.
         */
        public Builder setBearingAccuracyDegrees(float bearingAccuracyDegrees) {
            this.bearingAccuracyDegrees = bearingAccuracyDegrees;
            return this;
        }

        /**
         * Each call makes a new object from the current values. The builder can be reused, and
         * changing it afterwards does not affect objects already built, because the values are
         * copied.
         */
        public LocationAwareInfo build() {
            return new LocationAwareInfo(this);
        }
    }

    /**
     * Parcel looks up this static field, named CREATOR, to rebuild objects; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<LocationAwareInfo> CREATOR =
            new Creator<LocationAwareInfo>() {
                @Override
                public LocationAwareInfo createFromParcel(Parcel in) {
                    return new LocationAwareInfo(in);
                }

                @Override
                public LocationAwareInfo[] newArray(int size) {
                    return new LocationAwareInfo[size];
                }
            };
}
