/*
 * Wraps one sensing record of any supported kind together with an int type code, so it can be
 * flattened into a parcel and rebuilt in another process. The public constructor infers the code
 * from the record's class, and writeToParcel writes the code followed by the record. The Parcel
 * constructor reads the code first to choose the class loader for the record. HarShmPacketsReader
 * rebuilds these packets from shared memory through CREATOR.
 */
package com.obderel.cae.libs.useraware;

import android.os.Parcel;
import android.os.Parcelable;

// For Cross-Process shared memory transfer
public class UnifiedDataPacket implements Parcelable {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_BT = 2;
    public static final int TYPE_CELL = 3;
    public static final int TYPE_LOCATION = 4;
    public static final int TYPE_GNSS = 5;
    public static final int TYPE_SENSOR = 6;

    private final int dataType;
    private Parcelable data;

    /**
     * A class not listed gets TYPE_UNKNOWN, but the record is still kept and written.
     */
    public UnifiedDataPacket(Parcelable data) {
        this.data = data;
        if (data instanceof WifiStandardData) {
            this.dataType = TYPE_WIFI;
        } else if(data instanceof BtAwareInfo) {
            this.dataType = TYPE_BT;
        } else if(data instanceof CellAwareInfo) {
            this.dataType = TYPE_CELL;
        } else if(data instanceof LocationAwareInfo) {
            this.dataType = TYPE_LOCATION;
        } else if(data instanceof GnssSvAwareInfo) {
            this.dataType = TYPE_GNSS;
        } else if(data instanceof  SensorEventInfo) {
            this.dataType = TYPE_SENSOR;
        } else {
            this.dataType = TYPE_UNKNOWN;
        }
    }

    protected UnifiedDataPacket(Parcel in) {
        dataType = in.readInt();
        // The code only picks a class loader. readParcelable still builds whatever class name the
        // parcel recorded.
        switch (dataType) {
            case TYPE_WIFI:
                data = in.readParcelable(WifiStandardData.class.getClassLoader());
                break;
            case TYPE_BT:
                data = in.readParcelable(BtAwareInfo.class.getClassLoader());
                break;
            case TYPE_CELL:
                data = in.readParcelable(CellAwareInfo.class.getClassLoader());
                break;
            case TYPE_LOCATION:
                data = in.readParcelable(LocationAwareInfo.class.getClassLoader());
                break;
            case TYPE_GNSS:
                data = in.readParcelable(GnssSvAwareInfo.class.getClassLoader());
                break;
            case TYPE_SENSOR:
                data = in.readParcelable(SensorEventInfo.class.getClassLoader());
                break;
            case TYPE_UNKNOWN:
            default:
                // Unknown or unrecognised codes fall back to this class's own loader.
                data = in.readParcelable(UnifiedDataPacket.class.getClassLoader());
                break;
        }
    }

    public static final Creator<UnifiedDataPacket> CREATOR = new Creator<UnifiedDataPacket>() {
        @Override
        public UnifiedDataPacket createFromParcel(Parcel in) {
            return new UnifiedDataPacket(in);
        }

        @Override
        public UnifiedDataPacket[] newArray(int size) {
            return new UnifiedDataPacket[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dataType);
        // writeParcelable writes the record's class name before its fields, which readParcelable
        // needs. A null record is written as a null marker and read back as null.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * The cast is unchecked, so choose T from getDataType. A wrong T fails with ClassCastException
     * where the caller assigns the result.
     */
    public <T extends Parcelable> T getData() {
        return (T) data;
    }
}
