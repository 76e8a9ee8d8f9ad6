/*
 * Builds a service-data advertising payload made of a 16-bit UUID, a service-length byte and a
 * body, and serializes it to a byte array. The four-argument constructor sets up a typed feature
 * field with optional private bytes, which getAllBytes writes out. The raw-data constructor stores
 * an untyped body, which getBytes copies unchanged after the header.
 */
package com.sdk.bwdl.ExternalAPI;

import java.io.Serializable;

public class BWDLAdvertisingData implements Serializable {
    private static final int SERVICE_UUID_SIZE = 2;
    private static final int SERVICE_LENGTH_SIZE = 1;
    private static final int DATA_TYPE_SIZE = 1;
    private static final int DATA_LENGTH_SIZE = 1;
    private short mServiceUuid;
    private byte mServiceLength;
    private byte mLength;
    private byte mFeatureType;
    private byte[] mFeatureData;
    public byte[] mPrivData;

    /**
     * mLength counts the type byte plus the feature bytes, and mServiceLength adds the length byte
     * and any private bytes. For example, 3 feature bytes and 2 private bytes give mLength 4 and
     * mServiceLength 7.
     */
    public BWDLAdvertisingData(short uuid, byte type, byte[] feature,  byte[] priv){

        mServiceUuid = uuid;
        mServiceLength = 0;
        mLength = 0;
        mFeatureType = type;

        if(feature != null && feature.length > 0){
            mLength = (byte) (feature.length + DATA_TYPE_SIZE);
            mFeatureData = feature;
        } else {
            // A null or empty feature becomes a single zero byte, so mLength is 2 and
            // mServiceLength is 3 when there are no private bytes.
            mLength = DATA_LENGTH_SIZE + DATA_TYPE_SIZE;
            mFeatureData = new byte[mLength - DATA_TYPE_SIZE];
        }

        if(priv != null && priv.length > 0){
            mPrivData = priv;
            mServiceLength = (byte) (mLength + DATA_LENGTH_SIZE + mPrivData.length);
        } else {
            mServiceLength = (byte) (mLength + DATA_LENGTH_SIZE);
        }
    }

    /**
     * The whole array becomes the body and its length becomes the service length, while mLength
     * and mFeatureType stay 0.
     */
    public BWDLAdvertisingData(short uuid, byte[] data){
        mServiceUuid = uuid;
        mServiceLength = 0;
        mLength = 0;

        if(data != null && data.length > 0) {
            mServiceLength = (byte) (data.length);
            mFeatureData = data;
        } else {
            mFeatureData = new byte[0];
        }
    }

    public short getServiceUuid(){
        return mServiceUuid;
    }

    public byte getFeatureType(){
        return mFeatureType;
    }

    public byte[] getFeatureData(){
        return mFeatureData;
    }

    public byte[] getPrivData(){
        return mPrivData;
    }

    /**
     * The layout is the UUID low byte first, then the service length, mLength, the type, the
     * feature bytes and finally the private bytes. With 3 feature bytes and no private bytes the
     * array has 2+1+5 = 8 bytes.
     */
    public byte[] getAllBytes(){
        byte[] result = new byte[SERVICE_UUID_SIZE + SERVICE_LENGTH_SIZE + mServiceLength];

        result[0] = (byte) (mServiceUuid & 0xFF);
        result[1] = (byte) ((mServiceUuid >> 8) & 0xFF);
        result[2] = (byte) mServiceLength;
        result[3] = (byte) mLength;
        result[4] = (byte) mFeatureType;

        System.arraycopy(mFeatureData, 0, result, SERVICE_UUID_SIZE + SERVICE_LENGTH_SIZE + DATA_LENGTH_SIZE + DATA_TYPE_SIZE, mFeatureData.length);
        if(mPrivData != null){
            System.arraycopy(mPrivData, 0, result, SERVICE_UUID_SIZE + SERVICE_LENGTH_SIZE + DATA_LENGTH_SIZE + DATA_TYPE_SIZE + mFeatureData.length, mPrivData.length);
        }

        return result;
    }

    /**
     * The header is the little-endian UUID and the service length, followed directly by the stored
     * data with no length or type byte.
     */
    public byte[] getBytes(){
        byte[] result = new byte[SERVICE_UUID_SIZE + SERVICE_LENGTH_SIZE + mServiceLength];

        result[0] = (byte) (mServiceUuid & 0xFF);
        result[1] = (byte) ((mServiceUuid >> 8) & 0xFF);
        result[2] = (byte) mServiceLength;

        System.arraycopy(mFeatureData, 0, result, SERVICE_UUID_SIZE + SERVICE_LENGTH_SIZE, mFeatureData.length);
        return result;
    }
}
