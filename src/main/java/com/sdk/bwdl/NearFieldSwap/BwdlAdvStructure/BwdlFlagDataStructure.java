/*
 * Builds the one-byte AD flags value used by BwdlAdvStructure. Each setter sets or clears one bit
 * of mAdData through setBit, and each getter tests it through isBitSet; the constants are bit
 * positions, not masks. The constructor sets bit 1 (general discoverable) and bit 2 (no BR/EDR)
 * and clears bits 0, 3 and 4, so a fresh instance yields 0x06.
 */
package com.sdk.bwdl.NearFieldSwap.BwdlAdvStructure;

public class BwdlFlagDataStructure {
    private static final int mAdDataLen = 1;
    private byte mAdData;

    public static final byte LE_LIMITED_DISCOVERABLE_MODE_BIT = 0;
    public static final byte LE_GENERAL_DISCOVERABLE_MODE_BIT = 1;
    public static final byte NO_BR_EDR_SUPPORT_BIT = 2;
    public static final byte SAME_DEVICE_CAPABLE_CONTROLLER_BIT = 3;
    public static final byte SAME_DEVICE_CAPABLE_HOST_BIT = 4;
    public static final byte RESERVED_BIT_1 = 5;
    public static final byte RESERVED_BIT_2 = 6;
    public static final byte RESERVED_BIT_3 = 7;

    public BwdlFlagDataStructure() {
        setLELimitedDiscoverableMode(false);
        setLEGeneralDiscoverableMode(true);
        setNoBREDRSupport(true);
        setSameDeviceCapableController(false);
        setSameDeviceCapableHost(false);
    }

    /**
     * Returns a new array on each call, so callers cannot change mAdData through it.
     */
    public byte[] getBytesData() {
        return new byte[]{mAdData};
    }

    public void setLELimitedDiscoverableMode(boolean enabled) {
        setBit(LE_LIMITED_DISCOVERABLE_MODE_BIT, enabled);
    }

    public boolean isLELimitedDiscoverableMode() {
        return isBitSet(LE_LIMITED_DISCOVERABLE_MODE_BIT);
    }

    public void setLEGeneralDiscoverableMode(boolean enabled) {
        setBit(LE_GENERAL_DISCOVERABLE_MODE_BIT, enabled);
    }

    public boolean isLEGeneralDiscoverableMode() {
        return isBitSet(LE_GENERAL_DISCOVERABLE_MODE_BIT);
    }

    public void setNoBREDRSupport(boolean enabled) {
        setBit(NO_BR_EDR_SUPPORT_BIT, enabled);
    }

    public boolean isNoBREDRSupport() {
        return isBitSet(NO_BR_EDR_SUPPORT_BIT);
    }

    public void setSameDeviceCapableController(boolean enabled) {
        setBit(SAME_DEVICE_CAPABLE_CONTROLLER_BIT, enabled);
    }

    public boolean isSameDeviceCapableController() {
        return isBitSet(SAME_DEVICE_CAPABLE_CONTROLLER_BIT);
    }

    public void setSameDeviceCapableHost(boolean enabled) {
        setBit(SAME_DEVICE_CAPABLE_HOST_BIT, enabled);
    }

    public boolean isSameDeviceCapableHost() {
        return isBitSet(SAME_DEVICE_CAPABLE_HOST_BIT);
    }

    /**
     * The compound assignment narrows the result back to a byte. For example, setBit(2, true) on
     * 0x02 gives 0x06, and setBit(1, false) then gives 0x04.
     */
    private void setBit(int bit, boolean enabled) {
        if (enabled) {
            mAdData |= (1 << bit);
        } else {
            mAdData &= ~(1 << bit);
        }
    }

    private boolean isBitSet(int bit) {
        return (mAdData & (1 << bit)) != 0;
    }
}
