/*
 * Decodes one BLE scan result. The constructor stores the context and result and immediately runs
 * parseResultData, which sets hasValidBWDLData from the manufacturer data under ID 0xABCC. Each
 * getBWDLDiscoveryData call reruns parseBWDLDiscoveryData. That method copies device and
 * scan-record fields into a BWDLDiscoveryData.Builder, then joins all manufacturer data and walks
 * it as length-type-value records. Service data records, a 9-byte common header plus one feature
 * TLV, are decoded into the builder.
 */
package com.sdk.bwdl.NearFieldSwap.BwdlAdvStructure;

import android.Manifest;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;

import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.ExternalAPI.BWDLDiscoveryData;
import com.sdk.bwdl.NearFieldSwap.AdvCustomizedStructure;
import com.sdk.bwdl.Utils.BWDLLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class BWDLAdvDataParser
{
    private static String TAG = "BWDLAdvDataParser";
    private byte mFeatureType;
    private short mServiceUuid;
    private ScanResult mResult;
    private Context mContext;
    private BWDLDevice mBWDLDevice;
    private BWDLDiscoveryData mBWDLDiscoveryData;
    private Map<Integer, byte[]> tlvMap = new HashMap<>();
    private boolean hasValidBWDLData;

    public BWDLAdvDataParser(Context context, ScanResult result)
    {
        this.mContext = context;
        this.mResult = result;
        parseResultData();
    }

    /**
     * True only for arrays longer than two bytes that open with a flags record: byte 0 equals
     * BwdlFlagsLengh and byte 1 equals BwdlFlagsType. Null or shorter input gives false.
     */
    public static boolean checkBWDLDataValidByte(byte[] data)
    {
        if ((data == null) || (data.length <= 2) || (data[0] != BwdlAdvConstants.BwdlFlagsLengh) || (data[1] != BwdlAdvConstants.BwdlFlagsType))
        {
            return false;
        }
        return true;
    }

    /**
     * Returns true at the first entry whose first two bytes are the flags length and type. A null
     * or empty array, or no matching entry, gives false.
     */
    public static boolean checkBWDLDataValid(SparseArray<byte[]> arrayData)
    {
        if ((arrayData == null) || (arrayData.size() == 0))
        {
            return false;
        }
        for (int i = 0; i < arrayData.size(); i++)
        {
            byte[] data = arrayData.valueAt(i);
            if ((data != null) && (data[0] == BwdlAdvConstants.BwdlFlagsLengh) && (data[1] == BwdlAdvConstants.BwdlFlagsType))
            {
                return true;
            }
        }
        return false;
    }

    public boolean getHasValidBWDLData()
    {
        return this.hasValidBWDLData;
    }
    private void setHasValidBWDLData(boolean has)
    {
        this.hasValidBWDLData=has;
    }
    public short getServiceUuid()
    {
        return this.mServiceUuid;
    }
    public byte getFeatureType()
    {
        return this.mFeatureType;
    }

    /**
     * Reads only manufacturer data under 0xABCC, the same value as MANUFACTURER_ID. A missing scan
     * record forces the flag to false, while absent or empty data leaves it unchanged, which is
     * false on a new instance.
     */
    public void parseResultData()
    {
        ScanRecord scanRecord = mResult.getScanRecord();
        if(scanRecord==null)
        {
            setHasValidBWDLData(false);
            return;
        }
        byte[] mServiceData = mResult.getScanRecord().getManufacturerSpecificData(0xABCC);
        if((mServiceData != null)&&(mServiceData.length >0)) {
            boolean isValid=checkBWDLDataValidByte(mServiceData);
            this.setHasValidBWDLData(isValid);
        }
    }
    /**
     * Both early returns, a missing permission or zero manufacturer bytes, skip build().
     * mBWDLDiscoveryData then keeps its previous value, which is null if it was never built.
     */
    public void parseBWDLDiscoveryData()
    {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        BWDLDiscoveryData.Builder mBWDLDiscoveryDataBuider = new BWDLDiscoveryData.Builder();
        mBWDLDiscoveryDataBuider.setBluetoothDevice(mResult.getDevice());
        mBWDLDiscoveryDataBuider.setDeviceType(mResult.getDevice().getType());
        mBWDLDiscoveryDataBuider.setConnected(mResult.isConnectable());
        mBWDLDiscoveryDataBuider.setMacAddress(mResult.getDevice().getAddress());
        mBWDLDiscoveryDataBuider.setDeviceName(mResult.getScanRecord().getDeviceName());
        mBWDLDiscoveryDataBuider.setRssi(mResult.getRssi());
        mBWDLDiscoveryDataBuider.setPeriodMillis((int) (mResult.getPeriodicAdvertisingInterval() / 1000.0));
        mBWDLDiscoveryDataBuider.setTxPower(mResult.getTxPower());
        mBWDLDiscoveryDataBuider.setUuids(mResult.getScanRecord().getServiceUuids());
        mBWDLDiscoveryDataBuider.setManufacturerData(mResult.getScanRecord().getManufacturerSpecificData());
        SparseArray<byte[]> mServiceData = mResult.getScanRecord().getManufacturerSpecificData();
        // Sums every manufacturer data entry so they can be joined into one buffer in SparseArray
        // index order.
        int curLen = 0;
        for(int i = 0;i < mServiceData.size();i++)
        {
            curLen+=mServiceData.valueAt(i).length;
        }
        if (curLen == 0) {
            BWDLLog.d(TAG, "onScanResult Len: " + curLen);
            return;
        }
        byte[] mServiceData1 = new byte[curLen];
        int positon = 0; // 当前位置
        for(int i = 0;i < mServiceData.size();i++)
        {
            System.arraycopy(mServiceData.valueAt(i), 0, mServiceData1, positon, mServiceData.valueAt(i).length);
            positon+=mServiceData.valueAt(i).length;
        }
        if(mServiceData1.length>0)
        {

            int valueLen = mServiceData1.length;
            // Each record is [len][type][len-1 value bytes]. Because len counts the type byte, the
            // next record starts len+1 bytes later. For example, 02 01 06 is a flags record with
            // value {06}, and index moves from 0 to 3.
            for (int index = 0; index <= (valueLen-1); ) {
                int len = mServiceData1[index] & 0xFF;
                if(len == 0)
                    break;
                // Stops when a record claims more bytes than remain after its length byte, so the
                // copy below stays inside the buffer.
                if(len > (valueLen - index-1))
                    break;
                byte type = mServiceData1[index + 1];
                byte[] tmpData = new byte[len - 1];
                System.arraycopy(mServiceData1, index + 2, tmpData, 0, tmpData.length);
                index +=(len+1);
                // Only service data records are decoded. Other recognised types and unknown types
                // are consumed without effect.
                if(type == BwdlAdvConstants.BwdlFlagsType)
                {

                }
                else if((type == BwdlAdvConstants.BwdlAdvShortDevNameType)||(type == BwdlAdvConstants.BwdlAdvLongDevNameType))
                {

                }
                else if(type == BwdlAdvConstants.BwdlAdvTxPowerType)
                {

                }
                else if(type == BwdlAdvConstants.BwdlAdvUUIDType)
                {

                }
                else if(type == BwdlAdvConstants.BwdlAdVServiceDataType)
                {
                    // A break here leaves the whole record loop, not just this record. The builder
                    // is still built below.
                    if (tmpData.length < BwdlAdvConstants.BwdlServiceCommonDataLen)
                    {
                        BWDLLog.d(TAG, "BWDLServiceData error: " + Arrays.toString(mServiceData1));
                        break;
                    }
                    // Header layout, multi-byte fields little-endian: company ID at 0-1, version
                    // at 2, capabilities at 3-4, primary PID at 5-6, sub PID at 7, battery at 8.
                    byte[] serviceCommonDataLen = Arrays.copyOfRange(tmpData, 0, BwdlAdvConstants.BwdlServiceCommonDataLen);
                    short seviceCompanyID = (short)((serviceCommonDataLen[0] & 0xFF) | serviceCommonDataLen[1] << 8);
                    byte seviceAdvVersion = (byte)(serviceCommonDataLen[2]);
                    short seviceServiceCapabilities = (short)((serviceCommonDataLen[3] & 0xFF) | serviceCommonDataLen[4] << 8);
                    short seviceProductPriPID = (short)((serviceCommonDataLen[5] & 0xFF) | serviceCommonDataLen[6] << 8);
                    byte seviceProductSubPID = (byte)(serviceCommonDataLen[7]);
                    byte seviceBattery = (byte)(serviceCommonDataLen[8]);

                    // Bytes 5-8 are reread as a little-endian device ID; for example, 44 33 22 11
                    // gives 0x11223344. The company ID below picks which reading is kept, matching
                    // BwdlServiceDataStructure.
                    int seviceDeviceId = (int)(((serviceCommonDataLen[8]&0xFF)<<24) | ((serviceCommonDataLen[7]&0xFF)<<16) | ((serviceCommonDataLen[6]&0xFF)<<8) | (serviceCommonDataLen[5]&0xFF));
                    mBWDLDiscoveryDataBuider.setCompanyID(seviceCompanyID);
                    mBWDLDiscoveryDataBuider.setAdvVersion(seviceAdvVersion);
                    mBWDLDiscoveryDataBuider.setServiceCapabilities(seviceServiceCapabilities);
                    if(seviceCompanyID==0)
                        mBWDLDiscoveryDataBuider.setDeviceId(seviceDeviceId);
                    else
                    {
                        mBWDLDiscoveryDataBuider.setProductPriPID(seviceProductPriPID);
                        mBWDLDiscoveryDataBuider.setProductSubPID(seviceProductSubPID);
                        mBWDLDiscoveryDataBuider.setBattery(seviceBattery);

                    }
                    if(tmpData.length <= BwdlAdvConstants.BwdlServiceCommonDataLen)
                    {
                        BWDLLog.d(TAG, "BWDL Service no user data: " + tmpData);
                        break;
                    }
                    byte[] serviceTLVData = Arrays.copyOfRange(tmpData, BwdlAdvConstants.BwdlServiceCommonDataLen, len - 1);
                    if (serviceTLVData.length < 5)
                    {
                        BWDLLog.d(TAG, "BWDLServiceData error: " + Arrays.toString(mServiceData1));
                        break;
                    }
                    // Feature TLV layout: UUID at bytes 0-1 little-endian, service length at 2,
                    // user data length at 3, TLV type at 4.
                    short featureServiceUuid = (short)((serviceTLVData[1] & 0xFF) << 8 | (serviceTLVData[0] & 0xFF));
                    int featureServiceLen = Byte.toUnsignedInt(serviceTLVData[2]);
                    int featureUserDataLen = Byte.toUnsignedInt(serviceTLVData[3]);
                    byte featureTLVType = serviceTLVData[4];
                    // Keeps both copies below in range. For example, a 10-byte slice with service
                    // length 7 and user length 3 passes, since 7 and 10 are both at most 10.
                    if ((featureUserDataLen + 4 > serviceTLVData.length) || (featureServiceLen + 3 > serviceTLVData.length))
                    {
                        BWDLLog.d(TAG, "BWDLServiceData error: " + Arrays.toString(mServiceData1));
                        break;
                    }
                    byte[] featureUserData = null;
                    if(featureUserDataLen > 0) {
                        // Spans indices 5 to userLen+4 exclusive, which is userLen-1 bytes; with
                        // userLen 3 that is indices 5-6. A zero length leaves it null.
                        featureUserData = Arrays.copyOfRange(serviceTLVData, 5, featureUserDataLen + 4);
                    }
                    byte[] serviceAppData = null;
                    if(featureServiceLen > featureUserDataLen) {
                        // Follows the user data up to serviceLen+3 exclusive; with serviceLen 7
                        // and userLen 3 that is indices 7-9. It stays null unless serviceLen
                        // exceeds userLen.
                        serviceAppData = Arrays.copyOfRange(serviceTLVData, featureUserDataLen + 4, featureServiceLen + 3);
                    }
                    mBWDLDiscoveryDataBuider.setBWDLAdvertisingData(featureServiceUuid, featureTLVType, featureUserData, serviceAppData);
                }
                else
                {

                }
            }
        }
        mBWDLDiscoveryDataBuider.setBWDLDevice(mResult.getDevice());
        mBWDLDiscoveryDataBuider.setTimeStamp(-1);
        mBWDLDiscoveryData = mBWDLDiscoveryDataBuider.build();
    }

    /**
     * Reparses on every call. It may return null, or the last built value, when parsing stops
     * early.
     */
    public BWDLDiscoveryData getBWDLDiscoveryData()
    {
        parseBWDLDiscoveryData();
        return mBWDLDiscoveryData;
    }

    /**
     * Hands the bytes to the callback synchronously, with no decoding.
     */
    public void parseData(byte[] data, Consumer<byte[]> callback)
    {
        callback.accept(data);
    }

    /**
     * Here the length byte counts only the value bytes, unlike the walk in parseBWDLDiscoveryData.
     * For example, 01 0A FE yields one record of type 0x0A with value {FE}, and offset moves from
     * 0 to 3.
     */
    private static List<AdvCustomizedStructure> parseTLVBytes(byte[] data) {
        List<AdvCustomizedStructure> mScanData = new CopyOnWriteArrayList<>();
        int offset = 0;
        while (offset < data.length) {
            byte length = data[offset++];
            byte type = data[offset++];
            byte[] value = new byte[length];
            System.arraycopy(data, offset, value, 0, length);
            offset += length;
            AdvCustomizedStructure tmpScanData = new AdvCustomizedStructure(length, type, value);
            mScanData.add(tmpScanData);
        }
        return mScanData;
    }

}
