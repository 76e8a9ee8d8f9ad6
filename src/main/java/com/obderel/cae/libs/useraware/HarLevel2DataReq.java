/*
 * Immutable request carrying four ints, a data type code plus count, interval and timeout, that
 * can cross process boundaries as a Parcelable. writeToParcel and the protected Parcel constructor
 * handle the fields in the same order, so the two must change together.
 */
package com.obderel.cae.libs.useraware;

import android.os.Parcel;
import android.os.Parcelable;

public class HarLevel2DataReq implements Parcelable {
    /**
     * Codes 1 to 5 match the TYPE_ constants below. They differ from UnifiedDataPacket's codes,
     * where 5 is GNSS and 6 is sensor, so the values do not convert one-to-one.
     */
    private final int requestType;  // 1.WiFi  2.BT  3.Cell 4.Location 5.Sensor
    private final int count;
    private final int interval;
    private final int timeout;

    public static final int TYPE_WIFI = 1;
    public static final int TYPE_BT = 2;
    public static final int TYPE_CELL = 3;
    public static final int TYPE_LOCATION = 4;
    public static final int TYPE_SENSOR = 5;

    public HarLevel2DataReq(int requestType, int count, int interval, int timeout) {
        this.requestType = requestType;
        this.count = count;
        this.interval = interval;
        this.timeout = timeout;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getCount() {
        return count;
    }

    public int getInterval() {
        return interval;
    }

    public int getTimeout() {
        return timeout;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is requestType, count, interval, timeout. Changing it without changing the
        // Parcel constructor would shift every field read back.
        dest.writeInt(this.requestType);
        dest.writeInt(this.count);
        dest.writeInt(this.interval);
        dest.writeInt(this.timeout);
    }

    public static final Creator<HarLevel2DataReq> CREATOR = new Creator<HarLevel2DataReq>() {
        @Override
        public HarLevel2DataReq createFromParcel(Parcel in) {
            return new HarLevel2DataReq(in);
        }

        @Override
        public HarLevel2DataReq[] newArray(int size) {
            return new HarLevel2DataReq[size];
        }
    };

    protected HarLevel2DataReq(Parcel in) {
        this.requestType = in.readInt();
        this.count = in.readInt();
        this.interval = in.readInt();
        this.timeout = in.readInt();
    }
}
