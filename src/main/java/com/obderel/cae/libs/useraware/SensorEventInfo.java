/*
 * Parcelable record of one sensor reading: sensor name, accuracy, values and a separate ADSP
 * timestamp, plus a wall-clock timestamp taken when the object is built. The public constructor
 * stamps the time, while the Parcel constructor restores the sender's stamp. toString renders
 * every field for logging.
 */
package com.obderel.cae.libs.useraware;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.StringJoiner;

public class SensorEventInfo implements Parcelable {
    /**
     * Not written to the parcel. getVersion and toString report the reading side's own constant.
     */
    private static final int VERSION = 2;
    private final String sensorName;
    private final int accuracy;
    private final long timestamp;
    private final long adspTimeStamp; // ADSP time
    private final float[] values;

    public SensorEventInfo(String sensorName, int accuracy, long adspTimeStamp, float[] values) {
        // Wall-clock milliseconds at construction, not taken from any argument.
        this.timestamp = System.currentTimeMillis();
        this.sensorName = sensorName;
        this.accuracy = accuracy;
        this.adspTimeStamp = adspTimeStamp;
        // The array is kept as given, so later changes by the caller show through getValues.
        this.values = values;
    }

    public int getVersion() {
        return VERSION;
    }

    public String getSensorName() {
        return sensorName;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float[] getValues() {
        return values;
    }

    public long getAdspTimeStamp() {
        return adspTimeStamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is name, accuracy, timestamp, values, adspTimeStamp. The Parcel
        // constructor reads in exactly this order, with values ahead of adspTimeStamp.
        dest.writeString(this.sensorName);
        dest.writeInt(this.accuracy);
        dest.writeLong(this.timestamp);
        dest.writeFloatArray(this.values);
        dest.writeLong(this.adspTimeStamp);
    }

    public static final Creator<SensorEventInfo> CREATOR = new Creator<SensorEventInfo>() {
        @Override
        public SensorEventInfo createFromParcel(Parcel in) {
            return new SensorEventInfo(in);
        }

        @Override
        public SensorEventInfo[] newArray(int size) {
            return new SensorEventInfo[size];
        }
    };

    private SensorEventInfo(Parcel in) {
        this.sensorName = in.readString();
        this.accuracy = in.readInt();
        this.timestamp = in.readLong();
        // createFloatArray reads the length written by writeFloatArray and allocates a new array.
        this.values = in.createFloatArray();
        this.adspTimeStamp = in.readLong();
    }

    @Override
    public String toString() {
        StringBuilder _bld = new StringBuilder();
        _bld.append("[SensorEventInfo:")
                .append(VERSION)
                .append(", timestamp: ")
                .append(this.timestamp)
                .append(", sensor: ")
                .append(this.sensorName)
                .append(", values: (");
        // Joins the values with commas, so values 1.0 and 2.5 render as (1.0, 2.5).
        StringJoiner _sj = new StringJoiner(", ");
        for (float value : this.values) {
            _sj.add(String.valueOf(value));
        }
        _bld.append(_sj);
        _bld.append("), accuracy: ").append(this.accuracy);
        _bld.append(", adspTimeStamp: ").append(this.adspTimeStamp).append("]");
        return _bld.toString();
    }
}
