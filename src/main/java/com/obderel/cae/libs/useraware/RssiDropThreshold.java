/*
 * Holds two public ints, a duration in seconds and a drop in dB, and writes them to and reads them
 * from a Parcel in that order.
 */
package com.obderel.cae.libs.useraware;

import android.os.Parcel;
import android.os.Parcelable;

public class RssiDropThreshold implements Parcelable {

    public int durationSec;
    public int dropDb;

    /**
     * Leaves both values at zero.
     */
    public RssiDropThreshold() {}

    public RssiDropThreshold(int durationSec, int dropDb) {
        this.durationSec = durationSec;
        this.dropDb = dropDb;
    }

    /**
     * Reads durationSec before dropDb, matching writeToParcel. Changing only one of the two orders
     * would swap the values.
     */
    protected RssiDropThreshold(Parcel in) {
        durationSec = in.readInt();
        dropDb = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(durationSec);
        dest.writeInt(dropDb);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RssiDropThreshold> CREATOR = new Creator<RssiDropThreshold>() {
        @Override
        public RssiDropThreshold createFromParcel(Parcel in) {
            return new RssiDropThreshold(in);
        }

        @Override
        public RssiDropThreshold[] newArray(int size) {
            return new RssiDropThreshold[size];
        }
    };
}
