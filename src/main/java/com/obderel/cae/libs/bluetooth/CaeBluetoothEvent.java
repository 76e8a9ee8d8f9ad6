/*
 * Carries one Bluetooth problem report (the device, a profile number, a category number and free
 * text) and flattens it into a Parcel so it can cross a binder call such as
 * ICaeBluetoothEventCallback.onEventReported. Profile values come from the first group of
 * constants and category values from the groups after it. The Parcel constructor must read the
 * fields in exactly the order writeToParcel writes them.
 */
package com.obderel.cae.libs.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class CaeBluetoothEvent implements Parcelable {
    private static final String TAG = CaeBluetoothEvent.class.getSimpleName();
    public static final int GAP = 1;
    public static final int A2DP = 2;
    public static final int HFP = 3;
    public static final int AVRCP = 4;
    public static final int HID = 5;

    /**
     * Category numbers restart at 1 in each group below, so the same number appears under several
     * names. A category number alone does not say which group it came from, which is why the event
     * stores the profile next to it.
     */
    public static final int CATEGORY_A2DP_CONNECT_ISSUE = 1;
    public static final int CATEGORY_A2DP_CODEC_ISSUE = 2;
    public static final int CATEGORY_AVDTP_STATE_ISSUE = 3;
    public static final int CATEGORY_DELAY_REPORT_ISSUE = 4;
    public static final int CATEGORY_RECONFIGURE_ISSUE = 5;
    public static final int CATEGORY_LATENCY_ISSUE = 6;
    public static final int CATEGORY_TRANSPORT_STABILITY_ISSUE = 7;

    public static final int CATEGORY_AVRCP_CONNECT_ISSUE = 1;
    public static final int CATEGORY_ABSOLUTE_VOLUME_ISSUE = 2;
    public static final int CATEGORY_PLAYBACK_STATUS_ISSUE = 3;
    public static final int CATEGORY_PASSTHROUGH_CMD_ISSUE = 4;
    public static final int CATEGORY_PLAYER_SETTINGS_ISSUE = 5;

    public static final int CATEGORY_HFP_CONNECT_ISSUE = 1;
    public static final int CATEGORY_HFP_CODEC_ISSUE = 3;
    public static final int CATEGORY_AT_COMMAND_ISSUE = 4;
    public static final int CATEGORY_SCO_ISSUE = 5;
    public static final int CATEGORY_CALL_STATE_ISSUE = 6;
    public static final int CATEGORY_RING_ISSUE = 7;

    /**
     * Fills the value 2 left open in the list above, so that group runs from 1 through 7 without a
     * gap.
     */
    public static final int CATEGORY_HFP_VOLUME_ISSUE = 2;

    public static final int CATEGORY_HID_CONNECT_ISSUE = 1;

    public static final int CATEGORY_ROLE_SWITCH_ISSUE = 1;
    public static final int CATEGORY_SNIFF_MODE_ISSUE = 2;
    public static final int CATEGORY_PAIRING_ISSUE = 3;
    public static final int CATEGORY_ENCRYPTION_ISSUE = 4;
    public static final int CATEGORY_ABNORMAL_DISCONNECT_ISSUE = 5;

    private BluetoothDevice mBluetoothDevice;
    private int mProfile;
    private int mCategory;
    private String mDetailMessage;

    public CaeBluetoothEvent(
            BluetoothDevice bluetoothDevice, int profile, int category, String detailMessage) {
        this.mBluetoothDevice = bluetoothDevice;
        this.mProfile = profile;
        this.mCategory = category;
        this.mDetailMessage = detailMessage;
    }

    /**
     * Reads device, profile, category and message in the same order writeToParcel writes them;
     * swapping any two reads would hand values to the wrong fields. A null class loader makes
     * readParcelable use the default loader.
     */
    protected CaeBluetoothEvent(Parcel in) {
        mBluetoothDevice = in.readParcelable(null);
        mProfile = in.readInt();
        mCategory = in.readInt();
        mDetailMessage = in.readString();
    }

    /**
     * Parcelable factory that ICaeBluetoothEventCallback.Stub uses to rebuild an incoming event.
     */
    public static final Creator<CaeBluetoothEvent> CREATOR = new Creator<CaeBluetoothEvent>() {
        @Override
        public CaeBluetoothEvent createFromParcel(Parcel in) {
            return new CaeBluetoothEvent(in);
        }

        @Override
        public CaeBluetoothEvent[] newArray(int size) {
            return new CaeBluetoothEvent[size];
        }
    };

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    public int getProfile() {
        return mProfile;
    }

    public int getCategory() {
        return mCategory;
    }

    public String getDetailMessage() {
        return mDetailMessage;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mBluetoothDevice, 0);
        dest.writeInt(mProfile);
        dest.writeInt(mCategory);
        dest.writeString(mDetailMessage);
    }
}
