package com.obderel.cae.libs.useraware;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Data class for the satellites of one GNSS status update.
 */
public class GnssSvAwareInfo implements Parcelable {

    private static final int VERSION = 1;

    private long mTimestamp;
    private int mSvCount;
    private float[] mCn0DbHzs;
    private float[] mElevations;
    private float[] mAzimuths;
    private float[] mCarrierFrequencies;
    private int[] mConstellationTypes;
    private int[] mHasAidingData;     // 0x1 ephemeris, 0x2 almanac
    private boolean[] mIsUsedInFix;

    public GnssSvAwareInfo(GnssSvAwareInfo other) {
        mTimestamp = other.mTimestamp;
        mSvCount = other.mSvCount;
        mCn0DbHzs = other.mCn0DbHzs.clone();
        mElevations = other.mElevations.clone();
        mAzimuths = other.mAzimuths.clone();
        mCarrierFrequencies = other.mCarrierFrequencies.clone();
        mConstellationTypes = other.mConstellationTypes.clone();
        mHasAidingData = other.mHasAidingData.clone();
        mIsUsedInFix = other.mIsUsedInFix.clone();
    }

    public GnssSvAwareInfo(Builder builder) {
        mTimestamp = builder.timestamp;
        mSvCount = builder.svCount;
        mCn0DbHzs = builder.cn0DbHzs;
        mElevations = builder.elevations;
        mAzimuths = builder.azimuths;
        mCarrierFrequencies = builder.carrierFrequencies;
        mConstellationTypes = builder.constellationTypes;
        mHasAidingData = builder.hasAidingData;
        mIsUsedInFix = builder.isUsedInFix;
    }

    public static class Builder {

        private long timestamp;
        private int svCount;
        private float[] cn0DbHzs = new float[0];
        private float[] elevations = new float[0];
        private float[] azimuths = new float[0];
        private float[] carrierFrequencies = new float[0];
        private int[] constellationTypes = new int[0];
        private int[] hasAidingData = new int[0];
        private boolean[] isUsedInFix = new boolean[0];

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /** Sets the number of satellites and sizes the per-satellite arrays. */
        public Builder setSvCount(int svCount) {
            this.svCount = svCount;
            cn0DbHzs = new float[svCount];
            elevations = new float[svCount];
            azimuths = new float[svCount];
            carrierFrequencies = new float[svCount];
            constellationTypes = new int[svCount];
            hasAidingData = new int[svCount];
            isUsedInFix = new boolean[svCount];
            return this;
        }

        public Builder setCn0DbHzs(int index, float cn0DbHz) {
            cn0DbHzs[index] = cn0DbHz;
            return this;
        }

        public Builder setElevations(int index, float elevation) {
            elevations[index] = elevation;
            return this;
        }

        public Builder setAzimuths(int index, float azimuth) {
            azimuths[index] = azimuth;
            return this;
        }

        public Builder setCarrierFrequencies(int index, float carrierFrequency) {
            carrierFrequencies[index] = carrierFrequency;
            return this;
        }

        public Builder setConstellationType(int index, int constellationType) {
            constellationTypes[index] = constellationType;
            return this;
        }

        public Builder setHasAidingData(int index, int flags) {
            hasAidingData[index] = flags;
            return this;
        }

        public Builder setIsUsedInFix(int index, boolean usedInFix) {
            isUsedInFix[index] = usedInFix;
            return this;
        }

        public GnssSvAwareInfo build() {
            return new GnssSvAwareInfo(this);
        }
    }

    protected GnssSvAwareInfo(Parcel in) {
        mTimestamp = in.readLong();
        mSvCount = in.readInt();
        mCn0DbHzs = in.createFloatArray();
        mElevations = in.createFloatArray();
        mAzimuths = in.createFloatArray();
        mCarrierFrequencies = in.createFloatArray();
        mConstellationTypes = in.createIntArray();
        mHasAidingData = in.createIntArray();
        mIsUsedInFix = in.createBooleanArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mTimestamp);
        dest.writeInt(mSvCount);
        dest.writeFloatArray(mCn0DbHzs);
        dest.writeFloatArray(mElevations);
        dest.writeFloatArray(mAzimuths);
        dest.writeFloatArray(mCarrierFrequencies);
        dest.writeIntArray(mConstellationTypes);
        dest.writeIntArray(mHasAidingData);
        dest.writeBooleanArray(mIsUsedInFix);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GnssSvAwareInfo> CREATOR = new Creator<GnssSvAwareInfo>() {
        @Override
        public GnssSvAwareInfo createFromParcel(Parcel in) {
            return new GnssSvAwareInfo(in);
        }

        @Override
        public GnssSvAwareInfo[] newArray(int size) {
            return new GnssSvAwareInfo[size];
        }
    };

    @Override
    public String toString() {
        return "GnssSvAwareInfo:" +
                "[" + VERSION +
                ", timestamp=" + mTimestamp +
                ", svCount=" + mSvCount +
                ", cn0DbHzs=" + Arrays.toString(mCn0DbHzs) +
                ", elevations=" + Arrays.toString(mElevations) +
                ", azimuths=" + Arrays.toString(mAzimuths) +
                ", carrierFrequencies=" + Arrays.toString(mCarrierFrequencies) +
                ", constellationTypes=" + Arrays.toString(mConstellationTypes) +
                ", hasAidingData=" + Arrays.toString(mHasAidingData) +
                ", isUsedInFix=" + Arrays.toString(mIsUsedInFix) +
                "]";
    }
}
