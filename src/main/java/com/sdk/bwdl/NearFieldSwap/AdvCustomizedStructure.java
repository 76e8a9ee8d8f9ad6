/*
 * Plain holder for a short feature type, a one-byte length and feature data, with no serialization
 * of its own.
 */
package com.sdk.bwdl.NearFieldSwap;

public class AdvCustomizedStructure {
    private byte mDataLength;
    private short mFeatureType;
    private byte[] mFeatureData;

    public AdvCustomizedStructure() {}

    /**
     * Keeps the caller's array itself and does not check datalength against data.length.
     */
    public AdvCustomizedStructure(short datatype, byte datalength, byte[] data) {
        mFeatureType = datatype;
        mDataLength = datalength;
        mFeatureData = new byte[mDataLength];
        mFeatureData = data;
    }

    public byte getLength() {
        return mDataLength;
    }

    public short getFeatureType() {
        return mFeatureType;
    }

    public byte[] getAdData() {
        return mFeatureData;
    }

    public void setLength(byte datalength) {
        mDataLength = datalength;
    }

    public void setFeatureType(short datatype) {
        mFeatureType = datatype;
    }

    public void setFeatureData(byte[] data) {
        mFeatureData = data;
    }
}
