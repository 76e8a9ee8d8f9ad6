/*
 * Immutable record of one Bluetooth state change: the device, a profile number and a state number,
 * made Parcelable so it can travel through ISmartBluetoothEventCallback. toString turns the two
 * numbers into readable names, choosing the state table by profile, and equals compares all three
 * fields. The parcel constructor must read fields in exactly the order writeToParcel writes them:
 * device, profile, state.
 */
package com.obderel.cae.libs.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Parcel;
import android.os.Parcelable;

public class SmartBluetoothEvent implements Parcelable {
    /**
     * Printed as the first item of toString; it is not written to the parcel.
     */
    private static final int VERSION = 1;

    public static final Creator<SmartBluetoothEvent> CREATOR = new Creator<SmartBluetoothEvent>() {
        @Override
        public SmartBluetoothEvent createFromParcel(Parcel source) {
            return new SmartBluetoothEvent(source);
        }

        @Override
        public SmartBluetoothEvent[] newArray(int size) {
            // Clamps a negative size to 0, so the result is an empty array instead of a
            // NegativeArraySizeException.
            return new SmartBluetoothEvent[Math.max(size, 0)];
        }
    };

    /**
     * States matched against mState when the profile is HEADSET; 0 to 3 are link states and 10 to
     * 12 audio states, so the two ranges never overlap.
     */
    public enum HeadsetState {
        STATE_DISCONNECTED(0),
        STATE_CONNECTING(1),
        STATE_CONNECTED(2),
        STATE_DISCONNECTING(3),

        STATE_AUDIO_DISCONNECTED(10),
        STATE_AUDIO_CONNECTING(11),
        STATE_AUDIO_CONNECTED(12);

        private final int value;

        HeadsetState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * States matched when the profile is A2DP; 0 to 3 are link states and 10 and 11 report
     * playback.
     */
    public enum A2dpState {
        STATE_DISCONNECTED(0),
        STATE_CONNECTING(1),
        STATE_CONNECTED(2),
        STATE_DISCONNECTING(3),

        STATE_PLAYING(10),
        STATE_NOT_PLAYING(11);

        private final int value;

        A2dpState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PbapState {
        STATE_DISCONNECTED(0),
        STATE_CONNECTING(1),
        STATE_CONNECTED(2),
        STATE_DISCONNECTING(3);

        private final int value;

        PbapState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Profile number 6, used for the PBAP name and state table and compared with mProfile like the
     * BluetoothProfile constants.
     */
    private static final int PROFILE_PBAP = 0x06;

    private final BluetoothDevice mBluetoothDevice;
    private final int mProfile;
    private final int mState;

    /**
     * Values are stored as given with no range check; numbers outside the enums still construct
     * and only print as UNKNOWN or WAIT_ADAPT.
     */
    public SmartBluetoothEvent(BluetoothDevice bluetoothDevice, int profile, int state) {
        this.mBluetoothDevice = bluetoothDevice;
        this.mProfile = profile;
        this.mState = state;
    }

    protected SmartBluetoothEvent(Parcel in) {
        // The device is read with the class loader of BluetoothDevice; a null written by
        // writeToParcel comes back as null.
        mBluetoothDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        mProfile = in.readInt();
        mState = in.readInt();
    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    public int getProfile() {
        return mProfile;
    }

    public int getState() {
        return mState;
    }

    @Override
    public String toString() {
        // For example, profile A2DP with state 10 prints as SmartBluetoothEvent[1, the device
        // address, A2DP, STATE_PLAYING].
        return "SmartBluetoothEvent[" + VERSION + ", "
                + mBluetoothDevice.getAddress() + ", "
                + getProfileName(mProfile) + ", "
                + getStateName(mProfile, mState) + "]";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // instanceof is false for other types, so the casts below run only on a
        // SmartBluetoothEvent; the device is compared with BluetoothDevice.equals and the two
        // numbers by value.
        return (obj instanceof SmartBluetoothEvent)
                && mBluetoothDevice.equals(((SmartBluetoothEvent) obj).getBluetoothDevice())
                && mProfile == ((SmartBluetoothEvent) obj).getProfile()
                && mState == ((SmartBluetoothEvent) obj).getState();
    }

    /**
     * GATT gets a name here but has no state table in getStateName, so its state prints as
     * WAIT_ADAPT; any unlisted profile prints WAIT_ADAPT for both.
     */
    private String getProfileName(int profile) {
        switch (profile) {
            case BluetoothProfile.HEADSET:
                return "HEADSET";
            case BluetoothProfile.A2DP:
                return "A2DP";
            case PROFILE_PBAP:
                return "PBAP";
            case BluetoothProfile.GATT:
                return "GATT";
            default:
                return "WAIT_ADAPT";
        }
    }

    /**
     * For example, state 11 returns STATE_AUDIO_CONNECTING, while a value such as 5 matches no
     * entry and returns UNKNOWN.
     */
    private String processHeadsetState(int state) {
        if (state == HeadsetState.STATE_DISCONNECTED.getValue()) {
            return "STATE_DISCONNECTED";
        } else if (state == HeadsetState.STATE_CONNECTING.getValue()) {
            return "STATE_CONNECTING";
        } else if (state == HeadsetState.STATE_CONNECTED.getValue()) {
            return "STATE_CONNECTED";
        } else if (state == HeadsetState.STATE_DISCONNECTING.getValue()) {
            return "STATE_DISCONNECTING";
        } else if (state == HeadsetState.STATE_AUDIO_DISCONNECTED.getValue()) {
            return "STATE_AUDIO_DISCONNECTED";
        } else if (state == HeadsetState.STATE_AUDIO_CONNECTING.getValue()) {
            return "STATE_AUDIO_CONNECTING";
        } else if (state == HeadsetState.STATE_AUDIO_CONNECTED.getValue()) {
            return "STATE_AUDIO_CONNECTED";
        } else {
            return "UNKNOWN";
        }
    }

    private String processA2dpState(int state) {
        if (state == A2dpState.STATE_DISCONNECTED.getValue()) {
            return "STATE_DISCONNECTED";
        } else if (state == A2dpState.STATE_CONNECTING.getValue()) {
            return "STATE_CONNECTING";
        } else if (state == A2dpState.STATE_CONNECTED.getValue()) {
            return "STATE_CONNECTED";
        } else if (state == A2dpState.STATE_DISCONNECTING.getValue()) {
            return "STATE_DISCONNECTING";
        } else if (state == A2dpState.STATE_PLAYING.getValue()) {
            return "STATE_PLAYING";
        } else if (state == A2dpState.STATE_NOT_PLAYING.getValue()) {
            return "STATE_NOT_PLAYING";
        } else {
            return "UNKNOWN";
        }
    }

    private String processPbapState(int state) {
        if (state == PbapState.STATE_DISCONNECTED.getValue()) {
            return "STATE_DISCONNECTED";
        } else if (state == PbapState.STATE_CONNECTING.getValue()) {
            return "STATE_CONNECTING";
        } else if (state == PbapState.STATE_CONNECTED.getValue()) {
            return "STATE_CONNECTED";
        } else if (state == PbapState.STATE_DISCONNECTING.getValue()) {
            return "STATE_DISCONNECTING";
        } else {
            return "UNKNOWN";
        }
    }

    /**
     * Chooses the state table from the profile first, because the same number means different
     * things per profile: 10 is STATE_AUDIO_DISCONNECTED for HEADSET but STATE_PLAYING for A2DP.
     */
    private String getStateName(int profile, int state) {
        if (profile == BluetoothProfile.HEADSET) {
            return processHeadsetState(state);
        } else if (profile == BluetoothProfile.A2DP) {
            return processA2dpState(state);
        } else if (profile == PROFILE_PBAP) {
            return processPbapState(state);
        } else {
            return "WAIT_ADAPT";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout; changing it needs the same change in the Parcel
        // constructor, or fields are read into the wrong members.
        dest.writeParcelable(mBluetoothDevice, 0);
        dest.writeInt(mProfile);
        dest.writeInt(mState);
    }
}
