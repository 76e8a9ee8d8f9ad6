/*
 * Holds one length, type and data record, and writes it out as a length byte, a type byte, then
 * the data bytes.
 */
package com.sdk.bwdl.NearFieldSwap;

import java.io.Serializable;

public class AdvCommonStructure implements Serializable {
    private int mLength;
    private byte mDataType;
    private byte[] mAdData;

    public AdvCommonStructure(int length, byte datatype, byte[] data) {
        mLength = length;
        mDataType = datatype;
        mAdData = new byte[mLength - 1];
        mAdData = data;
    }

    public byte[] getBytes() {
        // The length counts the type byte plus the data, so the output is one byte longer; for
        // example, length 3 with two data bytes gives 4 bytes. If the data is longer than length
        // minus one, arraycopy throws.
        byte[] outByte = new byte[mLength+1];
        // The cast keeps only the low 8 bits, so lengths above 255 wrap.
        outByte[0] = (byte)mLength;
        outByte[1] = mDataType;
        System.arraycopy(mAdData, 0, outByte, 2, mAdData.length);
        return outByte;
    }

    public int getLength() {
        return mLength;
    }

    public byte getDataType() {
        return mDataType;
    }

    public byte[] getAdData() {
        return mAdData;
    }

    public void setLength(int length) {
        mLength = length;
    }

    public void setDataType(byte datatype) {
        mDataType = datatype;
    }

    public void setAdData(byte[] data) {
        mAdData = data;
    }
}
