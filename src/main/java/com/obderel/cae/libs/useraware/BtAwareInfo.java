/*
 * Snapshot of one Bluetooth device observation (time, address, address type, name, device class,
 * signal strength and connection flag). It can be built field by field with Builder, copied from
 * another instance, or carried across processes as a Parcelable. writeToParcel, the Parcel
 * constructor and readFromParcel visit the fields in the same order and choose the boolean
 * encoding by the running SDK level. compareTo reports whether two snapshots describe the same
 * device state, ignoring the timestamp.
 */
package com.obderel.cae.libs.useraware;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class BtAwareInfo implements Parcelable {

    /**
     * Reported by getVersion and toString; it is not written to the Parcel.
     */
    private static final int VERSION = 1;

    private long mTimestamp;
    private String mAddress;
    private int mAddressType;
    private String mName;
    private int mDeviceClass;
    private short mRssi;

    private boolean mConnected;

    public BtAwareInfo() {}

    /**
     * other must be non-null. The string references are shared with it, which is fine for String
     * because it is immutable.
     */
    public BtAwareInfo(BtAwareInfo other) {
        this.mTimestamp = other.getTimestamp();
        this.mAddress = other.getAddress();
        this.mAddressType = other.getAddressType();
        this.mName = other.getName();
        this.mDeviceClass = other.getDeviceClass();
        this.mRssi = other.getRssi();
        this.mConnected = other.isConnected();
    }

    public BtAwareInfo(Builder builder) {
        this.mTimestamp = builder.timestamp;
        this.mAddress = builder.address;
        this.mAddressType = builder.addressType;
        this.mName = builder.name;
        this.mDeviceClass = builder.deviceClass;
        this.mRssi = builder.rssi;
        this.mConnected = builder.connected;
    }

    /**
     * Unset fields keep Java defaults (0, null or false), so build() works after any subset of
     * setters.
     */
    public static class Builder {

        private long timestamp;
        private String address;
        private int addressType;
        private String name;
        private int deviceClass;
        private short rssi;
        private boolean connected;

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setAddressType(int addressType) {
            this.addressType = addressType;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDeviceClass(int deviceClass) {
            this.deviceClass = deviceClass;
            return this;
        }

        public Builder setRssi(short rssi) {
            this.rssi = rssi;
            return this;
        }

        public Builder setConnected(boolean connected) {
            this.connected = connected;
            return this;
        }

        /**
         * Each call makes a new instance, so one Builder can produce several objects.
         */
        public BtAwareInfo build() {
            return new BtAwareInfo(this);
        }
    }

    protected BtAwareInfo(Parcel in) {
        mTimestamp = in.readLong();
        mAddress = in.readString();
        mAddressType = in.readInt();
        mName = in.readString();
        mDeviceClass = in.readInt();
        // RSSI travels as an int and is narrowed back to short; values that started as a short
        // return unchanged, so -70 stays -70.
        mRssi = (short) in.readInt();
        // On API 29 (Q) and above the flag is read with readBoolean; otherwise it is a byte where
        // non-zero means true. The writer picks its branch by the same test, so both ends agree
        // when they run on the same SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mConnected = in.readBoolean();
        } else {
            mConnected = (in.readByte() != 0);
        }
    }

    /**
     * NewApi is silenced because writeBoolean is reached only behind the SDK check below.
     */
    @SuppressLint("NewApi")
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mTimestamp);
        dest.writeString(mAddress);
        dest.writeInt(mAddressType);
        dest.writeString(mName);
        dest.writeInt(mDeviceClass);
        dest.writeInt(mRssi);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(mConnected);
        } else {
            dest.writeByte((byte) (mConnected ? 1 : 0));
        }
    }

    @SuppressLint("NewApi")
    public void readFromParcel(Parcel in) {
        mTimestamp = in.readLong();
        mAddress = in.readString();
        mAddressType = in.readInt();
        mName = in.readString();
        mDeviceClass = in.readInt();
        mRssi = (short) in.readInt();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mConnected = in.readBoolean();
        } else {
            mConnected = (in.readByte() != 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BtAwareInfo> CREATOR = new Creator<BtAwareInfo>() {
        @Override
        public BtAwareInfo createFromParcel(Parcel in) {
            return new BtAwareInfo(in);
        }

        @Override
        public BtAwareInfo[] newArray(int size) {
            return new BtAwareInfo[size];
        }
    };

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getAddress() {
        return mAddress;
    }

    public int getAddressType() {
        return mAddressType;
    }

    public String getName() {
        return mName;
    }

    public int getDeviceClass() {
        return mDeviceClass;
    }

    public short getRssi() {
        return mRssi;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public int getVersion() {
        return VERSION;
    }

    @Override
    public String toString() {
        return "BtAwareInfo:" +
                "[" + VERSION +
                ", timestamp=" + mTimestamp +
                ", address=" + mAddress +
                ", addressType=" + mAddressType +
                ", name=" + mName +
                ", deviceClass=" + mDeviceClass +
                ", rssi=" + mRssi +
                ", connected=" + mConnected +
                "]";
    }

    /**
     * Returns true only for a non-null argument whose name, address, RSSI, connection flag,
     * address type and device class all match. mTimestamp is ignored, so two sightings of one
     * device at different times with RSSI -60 compare true, while -60 against -61 compares false.
     */
    public boolean compareTo(BtAwareInfo another) {
        if (another == null) {
            return false;
        }

        // Objects.equals treats two null names or addresses as equal, and the primitive fields are
        // boxed and compared by value.
        if (Objects.equals(mName, another.mName) &&
            Objects.equals(mAddress, another.mAddress) &&
            Objects.equals(mRssi, another.mRssi) &&
            Objects.equals(mConnected, another.mConnected) &&
            Objects.equals(mAddressType, another.mAddressType) &&
            Objects.equals(mDeviceClass, another.mDeviceClass)) {
            return true;
        }

        return false;
    }
}
