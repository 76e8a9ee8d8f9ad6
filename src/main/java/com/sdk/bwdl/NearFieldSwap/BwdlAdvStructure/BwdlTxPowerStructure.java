/*
 * Holds one Tx power byte, defaulting to BwdlDefaultTxPower, and returns it as a one-element
 * array.
 */
package com.sdk.bwdl.NearFieldSwap.BwdlAdvStructure;

public class BwdlTxPowerStructure {
    private byte mTxPower;

    public BwdlTxPowerStructure() {
        this.mTxPower = BwdlAdvConstants.BwdlDefaultTxPower;
    }

    public byte[] getBytesData() {
        return new byte[]{this.mTxPower};
    }

    public void setTxPower(byte txPower) {
        this.mTxPower = txPower;
    }

    public byte getTxPower() {
        return this.mTxPower;
    }
}
