/*
 * Holds one snapshot of Wi-Fi data (time, BSSID, SSID, signal level, RSSI, frequency, band, data
 * flow, use time, auth type, AP type and AP standard) and carries it across an Android Parcel.
 * Instances come either from the nested Builder, whose defaults fill any field not set, or from
 * CREATOR, which reads the fields back in the order writeToParcel writes them. The outer class has
 * getters but no setters. The int constants name the codes for band, standard, auth type and AP
 * type, but nothing checks that a stored value is one of them.
 */
package com.obderel.cae.libs.useraware;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiStandardData implements Parcelable {
    private static final String TAG = WifiStandardData.class.getSimpleName();
    /**
     * Returned by getVersion and printed first by toString; it is not part of the Parcel data.
     */
    private static final int VERSION = 1;
    /**
     * A band of 0 means unknown, which is also the Builder's default for mBand.
     */
    public static final int WIFI_BAND_UNKNOWN = 0;
    public static final int WIFI_BAND_24_GHZ = 1;
    public static final int WIFI_BAND_5_GHZ = 2;
    public static final int WIFI_STANDARD_UNKNOWN = 0;
    public static final int WIFI_STANDARD_LEGACY = 1;
    public static final int WIFI_STANDARD_11N = 4;
    public static final int WIFI_STANDARD_11AC = 5;
    public static final int WIFI_STANDARD_11AX = 6;
    public static final int WIFI_STANDARD_11AD = 7;
    public static final int WIFI_STANDARD_11BE = 8;
    public static final int AUTH_UNKNOWN = 0;
    public static final int AUTH_ENTERPRISE = 1;
    public static final int AUTH_PERSONAL = 2;
    public static final int AUTH_OPEN = 3;
    /**
     * Unknown is -1 here rather than 0, because 0 already means a normal AP; the Builder starts
     * from AP_TYPE_UNKNOWN.
     */
    public static final int AP_TYPE_NORMAL = 0;
    public static final int AP_TYPE_SOFTAP = 1;
    public static final int AP_TYPE_UNKNOWN = -1;
    /**
     * Both constructors assign all twelve fields, so these initial values never survive into a
     * constructed object.
     */
    private int mAuthType = AUTH_UNKNOWN;
    private int mApType = AP_TYPE_UNKNOWN;
    private int mApStandard = WIFI_STANDARD_UNKNOWN;
    private long mDataflow;
    private int mFrequency;
    private int mBand;
    private int mSignalLevel;
    private long mTimestamp;
    private long mUseTime;
    private String mSsid;
    private String mBssid;
    private int mRssi;

    /**
     * Reads in exactly the order writeToParcel writes: long, two Strings, four ints, two longs,
     * three ints. A mismatch shifts every later value.
     */
    protected WifiStandardData(Parcel in) {
        mTimestamp = in.readLong();
        mBssid = in.readString();
        mSsid = in.readString();
        mSignalLevel = in.readInt();
        mRssi = in.readInt();
        mFrequency = in.readInt();
        mBand = in.readInt();
        mDataflow = in.readLong();
        mUseTime = in.readLong();
        mAuthType = in.readInt();
        mApType = in.readInt();
        mApStandard = in.readInt();
    }

    /**
     * Private, so outside code gets instances only through Builder.build() or through the Parcel
     * constructor via CREATOR.
     */
    private WifiStandardData(Builder builder) {
        mTimestamp = builder.mTimestamp;
        mBssid = builder.mBssid;
        mSsid = builder.mSsid;
        mSignalLevel = builder.mSignalLevel;
        mRssi = builder.mRssi;
        mFrequency = builder.mFrequency;
        mBand = builder.mBand;
        mDataflow = builder.mDataflow;
        mUseTime = builder.mUseTime;
        mAuthType = builder.mAuthType;
        mApType = builder.mApType;
        mApStandard = builder.mApStandard;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getBssid() {
        return mBssid;
    }

    public String getSsid() {
        return mSsid;
    }

    public int getSignalLevel() {
        return mSignalLevel;
    }

    public int getRssi() {
        return mRssi;
    }

    public int getFrequency() {
        return mFrequency;
    }

    public int getBand() {
        return mBand;
    }

    public long getDataflow() {
        return mDataflow;
    }

    public long getUseTime() {
        return mUseTime;
    }

    public int getAuthType() {
        return mAuthType;
    }

    public int getApType() {
        return mApType;
    }

    public int getApStandard() {
        return mApStandard;
    }

    public int getVersion() {
        return VERSION;
    }

    @Override
    public String toString() {
        // Lists VERSION and then the fields in Parcel order, comma-separated and without names.
        return "WifiStandardData["
                + VERSION + ","
                + mTimestamp + ","
                + mBssid + ","
                + mSsid + ","
                + mSignalLevel + ","
                + mRssi + ","
                + mFrequency + ","
                + mBand + ","
                + mDataflow + ","
                + mUseTime + ","
                + mAuthType + ","
                + mApType + ","
                + mApStandard + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the Parcel layout shared with the Parcel constructor. A null bssid
        // or ssid passes through writeString and comes back as null.
        dest.writeLong(mTimestamp);
        dest.writeString(mBssid);
        dest.writeString(mSsid);
        dest.writeInt(mSignalLevel);
        dest.writeInt(mRssi);
        dest.writeInt(mFrequency);
        dest.writeInt(mBand);
        dest.writeLong(mDataflow);
        dest.writeLong(mUseTime);
        dest.writeInt(mAuthType);
        dest.writeInt(mApType);
        dest.writeInt(mApStandard);
    }

    @Override
    public int describeContents() {
        // Returns zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcel looks up this static field, named CREATOR; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<WifiStandardData> CREATOR =
            new Creator<WifiStandardData>() {
                @Override
                public WifiStandardData createFromParcel(Parcel in) {
                    return new WifiStandardData(in);
                }

                @Override
                public WifiStandardData[] newArray(int size) {
                    return new WifiStandardData[size];
                }
            };

    /**
     * Builder object of WifiStandardData.
     */
    public static class Builder {
        /**
         * Defaults apply to any field not set: timestamp and numbers 0, both strings empty, auth
         * AUTH_UNKNOWN, AP type -1, standard WIFI_STANDARD_UNKNOWN.
         */
        private long mTimestamp;
        private String mBssid = "";
        private String mSsid = "";
        private int mSignalLevel = 0;
        private int mRssi = 0;
        private int mFrequency = 0;
        private int mBand = 0;
        private long mDataflow = 0;
        private long mUseTime = 0;
        private int mAuthType = AUTH_UNKNOWN;
        private int mApType = AP_TYPE_UNKNOWN;
        private int mApStandard = WIFI_STANDARD_UNKNOWN;

        /**
         * Each setter stores its value unchecked and returns this for chaining. Passing null to
         * setBssid or setSsid replaces the empty-string default with null.
         */
        public Builder setTimestamp(long timestamp) {
            this.mTimestamp = timestamp;
            return this;
        }

        public Builder setBssid(String bssid) {
            this.mBssid = bssid;
            return this;
        }

        public Builder setSsid(String ssid) {
            this.mSsid = ssid;
            return this;
        }

        public Builder setSignalLevel(int signalLevel) {
            this.mSignalLevel = signalLevel;
            return this;
        }

        public Builder setRssi(int rssi) {
            this.mRssi = rssi;
            return this;
        }

        public Builder setFrequency(int frequency) {
            this.mFrequency = frequency;
            return this;
        }

        public Builder setBand(int band) {
            this.mBand = band;
            return this;
        }

        public Builder setDataflow(long dataflow) {
            this.mDataflow = dataflow;
            return this;
        }

        public Builder setUseTime(long useTime) {
            this.mUseTime = useTime;
            return this;
        }

        public Builder setAuthType(int authType) {
            this.mAuthType = authType;
            return this;
        }

        public Builder setApType(int apType) {
            this.mApType = apType;
            return this;
        }

        public Builder setApStandard(int apStandard) {
            this.mApStandard = apStandard;
            return this;
        }

        /**
         * Each call builds a new object from the current values, so one builder can produce
         * several objects, and later setter calls do not change objects already built.
         */
        public WifiStandardData build() {
            return new WifiStandardData(this);
        }
    }
}
