/*
 * Encodes the service-data payload of the advertisement as a fixed little-endian header followed
 * by the bytes of each app entry in insertion order. Setters fill the header fields, the update
 * and remove methods manage the entry list, and getBytesData sizes the array from the current
 * entries before filling it.
 */
package com.sdk.bwdl.NearFieldSwap.BwdlAdvStructure;

import com.sdk.bwdl.ExternalAPI.BWDLAdvertisingData;
import com.sdk.bwdl.Utils.BWDLLog;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BwdlServiceDataStructure implements Serializable {
    private final String TAG = "BwdlServiceDataStructure";
    private short companyID;
    private short productPriPID;
    private byte productSubPID;
    private byte advVersion;
    private byte battery;
    private short serviceCapabilities;
    private int deviceId;
    /**
     * Entries keep insertion order and may repeat; a duplicate entry is appended twice in the
     * payload.
     */
    private List<BWDLAdvertisingData> mServiceStructure;

    private final byte SERVICE_CAPABILITIES_FASTPAIR = 0;
    private final byte SERVICE_CAPABILITIES_HST = 1;
    private final byte SERVICE_CAPABILITIES_HDRECORDING = 2;
    private final byte SERVICE_CAPABILITIES_FINDMY = 3;

    public BwdlServiceDataStructure() {
        mServiceStructure = new CopyOnWriteArrayList<>();
    }

    public void setCompanyID(short val) {
        this.companyID = val;
    }

    public void setProductPriPID(short val) {
        this.productPriPID = val;
    }

    public void setProductSubPID(byte val) {
        this.productSubPID = val;
    }

    public void setAdvVersion(byte val) {
        this.advVersion = val;
    }

    public void setBattery(byte val) {
        this.battery = val;
    }

    public void setServiceCapabilities(byte val) {
        // The byte is sign-extended, so 0x80 becomes 0xFF80 and encodes as 0x80 then 0xFF.
        this.serviceCapabilities = (short)val;
    }

    public void setDeviceId(int val) {
        this.deviceId = val;
    }

    public void updateBwdlAdvServiceData(BWDLAdvertisingData val) {
        mServiceStructure.add(val);
    }

    public void removeBwdlAdvServiceData(BWDLAdvertisingData val) {
        // Removes only the first entry equal to val; a val that is not in the list leaves it
        // unchanged.
        mServiceStructure.remove(val);
    }

    public byte[] getBytesData() {
        byte[] mData;
        int appDataLen = 0;
        if (!mServiceStructure.isEmpty()) {
            for(BWDLAdvertisingData structrue : mServiceStructure) {
                appDataLen+=structrue.getAllBytes().length;
            }
        }
        // The array is the common header length plus the sum of all entry lengths; with no entries
        // it is just the header.
        mData = new byte[BwdlAdvConstants.BwdlServiceCommonDataLen+appDataLen];
        // Two-byte fields go low byte first, so companyID 0x1234 yields 0x34 then 0x12.
        mData[0] = (byte)(this.companyID & 0xFF);
        mData[1] = (byte)((this.companyID >> 8) & 0xFF);
        mData[2] = this.advVersion;
        mData[3] = (byte)(this.serviceCapabilities & 0xFF);
        mData[4] = (byte)((this.serviceCapabilities >> 8) & 0xFF);
        // A nonzero company ID puts the product ID, sub-ID and battery in bytes 5 to 8; zero puts
        // the four bytes of deviceId there, low byte first, so 0x01020304 gives 04 03 02 01.
        if(this.companyID!=0)
        {
            mData[5] = (byte)(this.productPriPID & 0xFF);
            mData[6] = (byte)((this.productPriPID >> 8) & 0xFF);
            mData[7] = this.productSubPID;
            mData[8] = this.battery;
        }
        else
        {
            mData[5] = (byte)(this.deviceId & 0xFF);
            mData[6] = (byte)((this.deviceId >> 8) & 0xFF);
            mData[7] = (byte)((this.deviceId >> 16) & 0xFF);
            mData[8] = (byte)((this.deviceId >> 24) & 0xFF);
        }

        if (!mServiceStructure.isEmpty()) {
            // append each service entry after the common header
            int offset = BwdlAdvConstants.BwdlServiceCommonDataLen;
            for(BWDLAdvertisingData val : mServiceStructure) {
                System.arraycopy(val.getAllBytes(), 0, mData, offset, val.getAllBytes().length);
                offset += val.getAllBytes().length;
            }
        }
        BWDLLog.d(TAG, "getBytesData mData=" + Arrays.toString(mData));
        return mData;
    }
}
