/*
 * Parcelable pair of a BSSID string and an integer threshold with public fields. The Parcel
 * constructor reads them in the order writeToParcel writes them: string first, then int.
 */
package com.obderel.cae.libs.useraware;

import android.os.Parcel;
import android.os.Parcelable;

public class BssidThreshold implements Parcelable {

    public String bssid;
    public int threshold;

    public BssidThreshold() {}

    public BssidThreshold(String bssid, int threshold) {
        this.bssid = bssid;
        this.threshold = threshold;
    }

    public static final Parcelable.Creator<BssidThreshold> CREATOR = new Parcelable.Creator<BssidThreshold>() {
        @Override
        public BssidThreshold createFromParcel(Parcel in) {
            return new BssidThreshold(in);
        }

        @Override
        public BssidThreshold[] newArray(int size) {
            return new BssidThreshold[size];
        }
    };

    protected BssidThreshold(Parcel in) {
        bssid = in.readString();
        threshold = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the Parcel constructor above.
        dest.writeString(bssid);
        dest.writeInt(threshold);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
