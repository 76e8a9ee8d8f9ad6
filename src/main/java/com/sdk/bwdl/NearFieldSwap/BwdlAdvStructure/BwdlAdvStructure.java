/*
 * Builds the byte payload of a BLE advertisement from optional sections: flags, short local name,
 * Tx power, 16-bit UUID and service data. Each section is wrapped in an AdvCommonStructure with
 * its own length and type. The constructor stores the device ID in a BwdlServiceDataStructure and
 * calls updateBwdlAdvData, which rebuilds every enabled section. getBytes then joins the enabled
 * sections in a fixed order. Both methods read the same option flags, so after enabling an option
 * or changing service entries, updateBwdlAdvData must run again before getBytes; otherwise the new
 * state is missing or the section is still null.
 */
package com.sdk.bwdl.NearFieldSwap.BwdlAdvStructure;

import com.sdk.bwdl.ExternalAPI.BWDLAdvertisingData;
import com.sdk.bwdl.NearFieldSwap.AdvCommonStructure;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class BwdlAdvStructure implements Serializable {
    /**
     * Only flags and service data are enabled by default, so a fresh instance encodes just those
     * two sections.
     */
    private boolean BLEAdvFlagDataOption = true;
    private boolean BLEAdvNameDataOption = false;
    private boolean BLEAdvPowerDataOption = false;
    private boolean BLEAdvUUIDDataOption = false;
    private boolean BLEAdvServiceDataOption = true;
    //BWDL_Flags = 0x01
    private AdvCommonStructure mFlags;
    //Short/Long Local Name = 0x08/0x09
    private AdvCommonStructure mLocalName;
    //Tx Power Level = 0x0A
    private AdvCommonStructure mTxPowerLevel;
    //UUID 16 = 0x02
    private AdvCommonStructure mUuid;
    //UUID Service = 0x16
    private AdvCommonStructure mService;
    /**
     * Holds the company, product and device fields plus the app entries that make up the
     * service-data section; it is created once in the constructor and then changed through the
     * update and remove methods.
     */
    private BwdlServiceDataStructure mBwdlServiceDataStructure;
    private int AdvLen;
    public BwdlAdvStructure(int deviceId) {
        mBwdlServiceDataStructure = new BwdlServiceDataStructure();
        mBwdlServiceDataStructure.setDeviceId(deviceId);
        updateBwdlAdvData();
    }


    /**
     * Each enabled section is rebuilt from a new structure object; a disabled section keeps
     * whatever it held before, but getBytes skips it.
     */
    public void updateBwdlAdvData() {
        if(isBLEAdvFlagDataOption()) {
            byte[] flags = new BwdlFlagDataStructure().getBytesData();
            mFlags = new AdvCommonStructure(BwdlAdvConstants.BwdlFlagsLengh, BwdlAdvConstants.BwdlFlagsType, flags);
        }
        if(isBLEAdvNameDataOption()) {
            byte[] localName = new BwdlLocalNameStructure().getBytesData();
            mLocalName = new AdvCommonStructure(BwdlAdvConstants.BwdlAdvShortDevNameLengh, BwdlAdvConstants.BwdlAdvShortDevNameType, localName);
        }
        if(isBLEAdvPowerDataOption()) {
            byte[] txPower = new BwdlTxPowerStructure().getBytesData();
            mTxPowerLevel = new AdvCommonStructure(BwdlAdvConstants.BwdlAdvTxPowerLengh, BwdlAdvConstants.BwdlAdvTxPowerType, txPower);
        }
        if(isBLEAdvUUIDDataOption()) {
            byte[] data = new BwdlUuidStructure().getBytesData();
            mUuid = new AdvCommonStructure(BwdlAdvConstants.BwdlAdvUUIDLengh, BwdlAdvConstants.BwdlAdvUUIDType, data);
        }
        if(isBLEAdvServiceDataOption()) {
                byte[] data = mBwdlServiceDataStructure.getBytesData();
                // The length passed is the payload size plus one, counting the type byte, so a
                // 13-byte payload gives 14; unlike the other sections, this length changes with
                // the service entries.
                mService = new AdvCommonStructure(data.length + 1,  BwdlAdvConstants.BwdlAdVServiceDataType, data);

        }
    }

    /**
     * Only changes the service-data model; the encoded mService keeps its old bytes until
     * updateBwdlAdvData runs.
     */
    public void updateBwdlAdvServiceData(BWDLAdvertisingData data) {
        this.mBwdlServiceDataStructure.updateBwdlAdvServiceData(data);
    }

    public void removeBwdlAdvServiceData(BWDLAdvertisingData data) {
        this.mBwdlServiceDataStructure.removeBwdlAdvServiceData(data);
    }

    public int getAdvStructureLen() {
        return this.AdvLen;
    }

    /**
     * Sections are written in the order flags, name, Tx power, UUID, service data, each as
     * returned by its AdvCommonStructure; with every option off the result is an empty array.
     */
    public byte[] getBytes() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        if(isBLEAdvFlagDataOption()) {
            outputStream.write(mFlags.getBytes(), 0, mFlags.getBytes().length);
        }

        if(isBLEAdvNameDataOption()) {
            outputStream.write(mLocalName.getBytes(), 0, mLocalName.getBytes().length);
        }
        if(isBLEAdvPowerDataOption()) {
            outputStream.write(mTxPowerLevel.getBytes(), 0, mTxPowerLevel.getBytes().length);
        }
        if(isBLEAdvUUIDDataOption()) {
            outputStream.write(mUuid.getBytes(), 0, mUuid.getBytes().length);
        }
        if(isBLEAdvServiceDataOption()) {
            outputStream.write(mService.getBytes(), 0, mService.getBytes().length);
        }
        byte data[] = outputStream.toByteArray();
        return data;


    }



    public void set() {
    }

    public void get() {
    }
    // 将对象转换为 byte 数组
    public static byte[] toByteArray(BwdlAdvStructure object) {
        // Uses Java object serialization of the whole instance, not the advertising layout that
        // getBytes produces; if any field value cannot be serialized, the IOException is rethrown
        // unchecked.
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            objectOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("Failed to convert object to byte array", e);
        }
    }

    public boolean isBLEAdvFlagDataOption() {
        return BLEAdvFlagDataOption;
    }

    public void setBLEAdvFlagDataOption(boolean BLEAdvFlagDataOption) {
        this.BLEAdvFlagDataOption = BLEAdvFlagDataOption;
    }

    public boolean isBLEAdvNameDataOption() {
        return BLEAdvNameDataOption;
    }

    public void setBLEAdvNameDataOption(boolean BLEAdvNameDataOption) {
        this.BLEAdvNameDataOption = BLEAdvNameDataOption;
    }

    public boolean isBLEAdvPowerDataOption() {
        return BLEAdvPowerDataOption;
    }

    public void setBLEAdvPowerDataOption(boolean BLEAdvPowerDataOption) {
        this.BLEAdvPowerDataOption = BLEAdvPowerDataOption;
    }

    public boolean isBLEAdvUUIDDataOption() {
        return BLEAdvUUIDDataOption;
    }

    public void setBLEAdvUUIDDataOption(boolean BLEAdvUUIDDataOption) {
        this.BLEAdvUUIDDataOption = BLEAdvUUIDDataOption;
    }

    public boolean isBLEAdvServiceDataOption() {
        return BLEAdvServiceDataOption;
    }

    public void setBLEAdvServiceDataOption(boolean BLEAdvServiceDataOption) {
        this.BLEAdvServiceDataOption = BLEAdvServiceDataOption;
    }
}
