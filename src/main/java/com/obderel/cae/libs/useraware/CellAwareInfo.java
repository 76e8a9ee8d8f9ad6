package com.obderel.cae.libs.useraware;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

/**
 * Data class for the serving or a neighbour cell (NR / LTE).
 */
public class CellAwareInfo implements Parcelable {

    private static final int VERSION = 1;

    private String mTimestamp;
    private String mStandard;
    private int mArfcn;
    private int mPci;
    private int mTac;
    private long mCi;
    private int[] mBands;
    private String mMcc;
    private String mMnc;
    private int mSignalStrength;
    private int mSignalQuality;
    private int mLevel;

    public CellAwareInfo(Builder builder) {
        mTimestamp = builder.timestamp;
        mStandard = builder.standard;
        mArfcn = builder.arfcn;
        mPci = builder.pci;
        mTac = builder.tac;
        mCi = builder.ci;
        mBands = builder.bands;
        mMcc = builder.mcc;
        mMnc = builder.mnc;
        mSignalStrength = builder.signalStrength;
        mSignalQuality = builder.signalQuality;
        mLevel = builder.level;
    }

    public static class Builder {

        private String timestamp;
        private String standard;
        private int arfcn;
        private int pci;
        private int tac;
        private long ci;
        private int[] bands;
        private String mcc;
        private String mnc;
        private int signalStrength;
        private int signalQuality;
        private int level;

        public Builder timestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder standard(String standard) {
            this.standard = standard;
            return this;
        }

        public Builder arfcn(int arfcn) {
            this.arfcn = arfcn;
            return this;
        }

        public Builder pci(int pci) {
            this.pci = pci;
            return this;
        }

        public Builder tac(int tac) {
            this.tac = tac;
            return this;
        }

        public Builder ci(long ci) {
            this.ci = ci;
            return this;
        }

        public Builder bands(int[] bands) {
            this.bands = bands;
            return this;
        }

        public Builder mcc(String mcc) {
            this.mcc = mcc;
            return this;
        }

        public Builder mnc(String mnc) {
            this.mnc = mnc;
            return this;
        }

        public Builder signalStrength(int signalStrength) {
            this.signalStrength = signalStrength;
            return this;
        }

        public Builder signalQuality(int signalQuality) {
            this.signalQuality = signalQuality;
            return this;
        }

        public Builder level(int level) {
            this.level = level;
            return this;
        }

        public CellAwareInfo build() {
            return new CellAwareInfo(this);
        }
    }

    protected CellAwareInfo(Parcel in) {
        mTimestamp = in.readString();
        mStandard = in.readString();
        mArfcn = in.readInt();
        mPci = in.readInt();
        mTac = in.readInt();
        mCi = in.readLong();
        mBands = in.createIntArray();
        mMcc = in.readString();
        mMnc = in.readString();
        mSignalStrength = in.readInt();
        mSignalQuality = in.readInt();
        mLevel = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTimestamp);
        dest.writeString(mStandard);
        dest.writeInt(mArfcn);
        dest.writeInt(mPci);
        dest.writeInt(mTac);
        dest.writeLong(mCi);
        dest.writeIntArray(mBands);
        dest.writeString(mMcc);
        dest.writeString(mMnc);
        dest.writeInt(mSignalStrength);
        dest.writeInt(mSignalQuality);
        dest.writeInt(mLevel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CellAwareInfo> CREATOR = new Creator<CellAwareInfo>() {
        @Override
        public CellAwareInfo createFromParcel(Parcel in) {
            return new CellAwareInfo(in);
        }

        @Override
        public CellAwareInfo[] newArray(int size) {
            return new CellAwareInfo[size];
        }
    };

    public String getTimestamp() {
        return mTimestamp;
    }

    @Override
    public String toString() {
        return "CellAwareInfo:" +
                "[" + VERSION +
                ", timestamp=" + mTimestamp +
                ", standard=" + mStandard +
                ", arfcn=" + mArfcn +
                ", pci=" + mPci +
                ", tac=" + mTac +
                ", ci=" + mCi +
                ", bands=" + Arrays.toString(mBands) +
                ", mcc=" + mMcc +
                ", mnc=" + mMnc +
                ", signalStrength=" + mSignalStrength +
                ", signalQuality=" + mSignalQuality +
                ", level=" + mLevel +
                "]";
    }

    /** Same cell: the same standard, PLMN, area, cell identity and channel. */
    public boolean compareTo(CellAwareInfo another) {
        if (another == null) {
            return false;
        }

        return Objects.equals(mStandard, another.mStandard) &&
                Objects.equals(mMcc, another.mMcc) &&
                Objects.equals(mMnc, another.mMnc) &&
                mTac == another.mTac &&
                mCi == another.mCi &&
                mPci == another.mPci &&
                mArfcn == another.mArfcn;
    }
}
