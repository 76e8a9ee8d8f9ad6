/*
 * Holds a 16-bit UUID that starts at BwdlAdvConstants.BwdlDefaultUuids. getBytesData serializes it
 * as two bytes, high byte first, so 0x1234 becomes {0x12, 0x34}.
 */
package com.sdk.bwdl.NearFieldSwap.BwdlAdvStructure;

public class BwdlUuidStructure {
    private short mUuids = BwdlAdvConstants.BwdlDefaultUuids;

    public BwdlUuidStructure(){ }

    public byte[] getBytesData(){
        byte[] byteUuids = new byte[2];
        byteUuids[0] = (byte) (mUuids >> 8 & 0xFF);
        byteUuids[1] = (byte) (mUuids & 0xFF);

        return byteUuids;
    }

    public void setUuids(short uuids) {
        mUuids = uuids;
    }

    public short getUuids() {
        return mUuids;
    }
}
