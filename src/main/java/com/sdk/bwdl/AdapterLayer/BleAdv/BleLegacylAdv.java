/*
 * Runs legacy (non-extended) BLE advertising, where one payload of up to 51 bytes is split between
 * the advertisement and the scan response. Each part is carried as manufacturer data under its own
 * company id. Static settings feed buildAdvertisingSettings. updateAdvertisingManufacturerData
 * fills two fixed-size buffers and rebuilds both data objects. startAdvertising then sends the
 * current settings, data and scan response to the platform advertiser. Only startAdvertising and
 * stopAdvertising reach the advertiser, and they pass the same permission and null checks as the
 * extended helper.
 */
package com.sdk.bwdl.AdapterLayer.BleAdv;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.AdvertisingSetCallback;
import android.bluetooth.le.AdvertisingSetParameters;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.PeriodicAdvertisingParameters;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;

import androidx.core.app.ActivityCompat;

import com.sdk.bwdl.NearFieldSwap.BwdlAdvStructure.BwdlAdvConstants;
import com.sdk.bwdl.Utils.BWDLLog;

import java.util.Arrays;

public class BleLegacylAdv implements BleExtendAdvHelper {
    /**
     * The advertisement carries 24 payload bytes: with the 3-byte flags field and a 4-byte header
     * (length, type, two-byte id), it fills the 31-byte legacy limit. The scan response has no
     * flags, so it fits 27 payload bytes plus the header.
     */
    private static final int MAX_ADV_LENGTH = 24;
    private static final int MAX_ADV_USER_LENGTH = 27;
    private static final String TAG = BleLegacylAdv.class.getSimpleName();
    /**
     * These are AdvertiseSettings values: mode 2 is low latency, TX level 3 is high, and timeout 0
     * means no time limit. They are static and shared by all instances.
     */
    private static int mAdvMode = 2;
    private static int mTxPowerLevel = 3;
    private static boolean mIncludeTxPower = false;
    private static boolean mConnectable = true;
    private static int mTimeout = 0;
    private static boolean mIncludeDeviceName = false;
    private static ParcelUuid mServiceUuid = new ParcelUuid(BwdlAdvConstants.SERVICE_UUID);
    private static int mManufacturerId = 43980;
    private AdvertiseData mAdvertiseData;
    private AdvertiseSettings mAdvertiseSettings;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeAdvertiser mBluetoothLeAdvertiser;
    private Context mContext;
    private AdvertiseData mScanResponse;
    /**
     * These buffers always keep their full length, so the advertised payloads are always 24 and 27
     * bytes, zero-padded after the caller's data.
     */
    private byte[] mManufacturerData = new byte[24];
    private byte[] mManufacturerScanResponseData = new byte[27];

    public BleLegacylAdv(Context context, BluetoothAdapter bluetoothAdapter) {
        this.mContext = context;
        this.mBluetoothAdapter = bluetoothAdapter;
        // The advertiser is fetched only if the adapter is enabled at construction. Otherwise it
        // stays null for the life of this instance, and start and stop do nothing.
        if (this.mBluetoothAdapter != null && this.mBluetoothAdapter.isEnabled()) {
            this.mBluetoothLeAdvertiser = this.mBluetoothAdapter.getBluetoothLeAdvertiser();
            // A missing permission here is only logged and does not stop construction.
            if (this.mBluetoothLeAdvertiser != null && ActivityCompat.checkSelfPermission(this.mContext, "android.permission.BLUETOOTH_ADVERTISE") != 0) {
                BWDLLog.d(TAG, "need requestPermissions: ");
            }
        }
        initDefaultAdvParameters();
        BWDLLog.d(TAG, "BleExternalAdv");
    }

    private void initDefaultAdvParameters() {
        BWDLLog.d(TAG, "initDefaultAdvParameters");
        buildAdvertisingSettings();
        buildAdvertiseData();
    }

    public void buildAdvertisingSettings() {
        this.mAdvertiseSettings = new AdvertiseSettings.Builder().setAdvertiseMode(mAdvMode).setTxPowerLevel(mTxPowerLevel).setConnectable(mConnectable).setTimeout(mTimeout).build();
    }

    public void buildAdvertiseData() {
        // The advertisement's manufacturer data uses id 43980, and the scan response below uses
        // 43981, so a receiver can tell the two halves apart.
        this.mAdvertiseData = new AdvertiseData.Builder().setIncludeDeviceName(mIncludeDeviceName).setIncludeTxPowerLevel(mIncludeTxPower).addManufacturerData(43980, this.mManufacturerData).build();
        String str = TAG;
        BWDLLog.d(str, "mAdvertiseData=" + this.mAdvertiseData.toString());
        this.mScanResponse = new AdvertiseData.Builder().addManufacturerData(43981, this.mManufacturerScanResponseData).build();
        BWDLLog.d(str, "startAdvertising." + this.mScanResponse.toString());
    }

    public void startAdvertising(AdvertiseCallback callback) {
        if (checkSelfPermission() && this.mBluetoothLeAdvertiser != null) {
            // Sends the settings and data current at this call. Data updated later is not
            // advertised until advertising is stopped and started again.
            this.mBluetoothLeAdvertiser.startAdvertising(this.mAdvertiseSettings, this.mAdvertiseData, this.mScanResponse, callback);
            BWDLLog.d(TAG, "startAdvertising.");
        }
    }

    public void stopAdvertising(AdvertiseCallback callback) {
        if (checkSelfPermission() && this.mBluetoothLeAdvertiser != null) {
            this.mBluetoothLeAdvertiser.stopAdvertising(callback);
            BWDLLog.d(TAG, "stopAdvertising.");
        }
    }

    public void updateAdvertisingManufacturerData(byte[] byteData) {
        BWDLLog.d(TAG, "manufacturerData:" + Arrays.toString(byteData));
        // Null, empty or over-51-byte input is rejected with a log, and the previous buffers and
        // data stay unchanged.
        if (byteData != null && byteData.length != 0 && byteData.length <= MAX_ADV_LENGTH + MAX_ADV_USER_LENGTH) {
            // Both buffers are cleared first, so a shorter payload does not keep the tail bytes of
            // an earlier, longer one.
            Arrays.fill(this.mManufacturerData, (byte) 0);
            Arrays.fill(this.mManufacturerScanResponseData, (byte) 0);
            // For example, 30 bytes put bytes 0–23 in the advertisement and bytes 24–29 in
            // scan-response slots 0–5, and slots 6–26 stay zero. At 51 bytes the Math.min never
            // trims.
            if (byteData.length > MAX_ADV_LENGTH) {
                System.arraycopy(byteData, 0, this.mManufacturerData, 0, MAX_ADV_LENGTH);
                if (byteData.length - MAX_ADV_LENGTH > 0) {
                    System.arraycopy(byteData, MAX_ADV_LENGTH, this.mManufacturerScanResponseData, 0, Math.min(byteData.length - MAX_ADV_LENGTH, MAX_ADV_USER_LENGTH));
                } else {
                    System.arraycopy(byteData, MAX_ADV_LENGTH, this.mManufacturerScanResponseData, 0, 0);
                }
            } else {
                // At 24 bytes or fewer, for example 10, bytes 0–9 go to the advertisement and the
                // scan-response buffer stays all zero.
                System.arraycopy(byteData, 0, this.mManufacturerData, 0, byteData.length);
            }
            buildAdvertiseData();
            return;
        }
        BWDLLog.d(TAG, "Invalid manufacturerData length");
    }

    @Override
    public void startAdvertisingSet(AdvertisingSetCallback callback) {
    }

    @Override
    public void startAdvertisingSet(AdvertisingSetParameters parameters, AdvertiseData advertiseData, AdvertiseData scanResponse, PeriodicAdvertisingParameters periodicParameters, AdvertiseData periodicData, AdvertisingSetCallback callback) {
    }

    @Override
    public void stopAdvertisingSet(AdvertisingSetCallback callback) {
    }

    @Override
    public void updateAdvertisingSetServiceData(byte[] byteData) {
    }

    @Override
    public void updateAdvertisingSetServiceData(ParcelUuid serviceUuid, byte[] byteData) {
    }

    public void updateAdvertisingSetManufacturerData(byte[] byteData) {
    }

    public void updateAdvertisingSetManufacturerData(int PRODUCT_ID, byte[] byteData) {
    }

    @Override
    public void setTxPowerLevel(int txPowerLevel) {
        // AdvertiseSettings accepts TX power levels 0 to 3, from ultra low to high.
        mTxPowerLevel = txPowerLevel;
        buildAdvertisingSettings();
    }

    @Override
    public void setInterval(int interval) {
        // The value is stored as an advertise mode, not a time: AdvertiseSettings accepts 0 to 2
        // (low power, balanced, low latency). The static field is written before the builder can
        // reject the value.
        mAdvMode = interval;
        buildAdvertisingSettings();
    }

    private boolean checkSelfPermission() {
        // API 31 and later require the BLUETOOTH_ADVERTISE runtime permission, and a result of 0
        // means it is granted. Earlier versions always pass.
        if (Build.VERSION.SDK_INT > 30) {
            int requestType = ActivityCompat.checkSelfPermission(this.mContext, "android.permission.BLUETOOTH_ADVERTISE");
            return requestType == 0;
        }
        return true;
    }
}
