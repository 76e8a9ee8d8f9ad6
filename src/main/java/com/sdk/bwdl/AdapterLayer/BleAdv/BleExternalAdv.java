/*
 * Builds an advertising set's parameters and data, and starts and stops that set on the platform
 * BluetoothLeAdvertiser. The configuration lives in static fields, so setTxPowerLevel and
 * setInterval affect every instance. Each change rebuilds mAdvertisingSetParameters. The update
 * methods add entries to one long-lived data builder and replace mAdvertiseData with a fresh
 * build. The single-callback start reads whichever parameters and data are current at that moment,
 * so updates must come before starting. Every start and stop first passes a runtime permission
 * check and a null check on the advertiser, and does nothing if either fails.
 */
package com.sdk.bwdl.AdapterLayer.BleAdv;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertisingSetCallback;
import android.bluetooth.le.AdvertisingSetParameters;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.PeriodicAdvertisingParameters;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;

import java.util.HashSet;
import java.util.Set;

import androidx.core.app.ActivityCompat;

import com.sdk.bwdl.NearFieldSwap.BwdlAdvStructure.BwdlAdvConstants;
import com.sdk.bwdl.Utils.BWDLLog;

public class BleExternalAdv implements BleExtendAdvHelper {
    private static final String TAG = BleExternalAdv.class.getSimpleName();
    /**
     * These static settings are shared by all instances and only take effect when a builder method
     * runs again.
     */
    private static boolean mLegacyMode = false;
    private static boolean mIncludeTxPower = true;
    /**
     * TX power in dBm. The set parameters builder accepts -127 to 1, and 1 is the highest level.
     */
    private static int mTxPowerLevel = 1;
    /**
     * Interval in units of 0.625 ms, so 400 gives 250 ms between advertising events. The builder
     * accepts 160 to 16777215.
     */
    private static int mInterval = 400;
    private static boolean mConnectable = true;
    private static boolean mIncludeDeviceName = true;
    private static ParcelUuid mServiceUuid = new ParcelUuid(BwdlAdvConstants.SERVICE_UUID);
    /**
     * Company identifier used by the single-argument manufacturer-data update.
     */
    private static int mManufacturerId = 43980;
    private static byte[] MANUFACTURER_DATA = {17, 34};
    /**
     * This builder is never reset, so manufacturer data, service UUIDs and service data from
     * earlier updates stay in every later build. buildAdvertiseData uses a separate fresh builder
     * instead.
     */
    private AdvertiseData.Builder mAdvDataBuilder;
    private AdvertiseData mAdvertiseData;
    private AdvertisingSetParameters mAdvertisingSetParameters;
    private AdvertisingSetParameters.Builder mAdvSetParamsBuilder;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeAdvertiser mBluetoothLeAdvertiser;
    private Context mContext;
    private byte[] serviceData = new byte[0];
    /**
     * The builder appends service UUIDs to a list, so this set ensures that repeated service-data
     * updates add each UUID only once.
     */
    private final Set<ParcelUuid> mAddedServiceUuids = new HashSet<>();

    public BleExternalAdv(Context context, BluetoothAdapter bluetoothAdapter) {
        this.mContext = context;
        this.mBluetoothAdapter = bluetoothAdapter;
        BWDLLog.d(TAG, "BleExternalAdv  mBluetoothAdapter=" + this.mBluetoothAdapter);
        // The adapter is dereferenced here, so it must be non-null. The advertiser itself can be
        // null, for example when Bluetooth is off, and then start and stop skip silently.
        this.mBluetoothLeAdvertiser = this.mBluetoothAdapter.getBluetoothLeAdvertiser();
        this.mAdvSetParamsBuilder = new AdvertisingSetParameters.Builder();
        this.mAdvDataBuilder = new AdvertiseData.Builder();
        initDefaultAdvParameters();
        BWDLLog.d(TAG, "BleExternalAdv");
    }

    private void initDefaultAdvParameters() {
        BWDLLog.d(TAG, "initDefaultAdvParameters");
        buildAdvertisingSetParameters();
        buildAdvertiseData();
    }

    public void buildAdvertisingSetParameters() {
        // One builder is reused, but every field is set on each call, so the result depends only
        // on the current static values.
        this.mAdvertisingSetParameters = this.mAdvSetParamsBuilder.setLegacyMode(mLegacyMode).setIncludeTxPower(mIncludeTxPower).setTxPowerLevel(mTxPowerLevel).setInterval(mInterval).setConnectable(mConnectable).build();
    }

    public void buildAdvertiseData() {
        // Initial data carries only the device-name and TX-power flags, with no manufacturer or
        // service entries.
        this.mAdvertiseData = new AdvertiseData.Builder().setIncludeDeviceName(mIncludeDeviceName).setIncludeTxPowerLevel(mIncludeTxPower).build();
    }

    public void rebuildAdvertiseData(byte[] byteData) {
        // Builds from the shared builder, so the result still holds every entry added by earlier
        // update calls.
        this.mAdvertiseData = this.mAdvDataBuilder.setIncludeDeviceName(mIncludeDeviceName).setIncludeTxPowerLevel(mIncludeTxPower).build();
    }

    @Override
    public void startAdvertisingSet(AdvertisingSetCallback callback) {
        if (checkSelfPermission() && this.mBluetoothLeAdvertiser != null) {
            // Passes null for the scan response and the periodic parameters and data. Later
            // updates only replace mAdvertiseData and do not reach a set that is already running.
            this.mBluetoothLeAdvertiser.startAdvertisingSet(this.mAdvertisingSetParameters, this.mAdvertiseData, null, null, null, callback);
            BWDLLog.d(TAG, "startAdvertisingSet");
        }
    }

    @Override
    public void startAdvertisingSet(AdvertisingSetParameters parameters, AdvertiseData advertiseData, AdvertiseData scanResponse, PeriodicAdvertisingParameters periodicParameters, AdvertiseData periodicData, AdvertisingSetCallback callback) {
        if (checkSelfPermission() && this.mBluetoothLeAdvertiser != null) {
            this.mBluetoothLeAdvertiser.startAdvertisingSet(parameters, advertiseData, scanResponse, periodicParameters, periodicData, callback);
            BWDLLog.d(TAG, "startAdvertisingSet");
        }
    }

    @Override
    public void stopAdvertisingSet(AdvertisingSetCallback callback) {
        if (checkSelfPermission() && this.mBluetoothLeAdvertiser != null) {
            this.mBluetoothLeAdvertiser.stopAdvertisingSet(callback);
            BWDLLog.d(TAG, "stopAdvertisingSet");
        }
    }

    public void updateAdvertisingSetManufacturerData(byte[] byteData) {
        // Manufacturer data is keyed by company id in the builder, so repeating an id replaces its
        // bytes while other ids stay.
        this.mAdvertiseData = this.mAdvDataBuilder.addManufacturerData(mManufacturerId, byteData).setIncludeDeviceName(mIncludeDeviceName).setIncludeTxPowerLevel(mIncludeTxPower).build();
    }

    public void updateAdvertisingSetManufacturerData(int PRODUCT_ID, byte[] byteData) {
        this.mAdvertiseData = this.mAdvDataBuilder.addManufacturerData(PRODUCT_ID, byteData).setIncludeDeviceName(mIncludeDeviceName).setIncludeTxPowerLevel(mIncludeTxPower).build();
    }

    @Override
    public void updateAdvertisingSetServiceData(byte[] byteData) {
        if (this.mAddedServiceUuids.add(mServiceUuid)) {
            this.mAdvDataBuilder.addServiceUuid(mServiceUuid);
        }
        // Service data is keyed by UUID, so a second call for the same UUID replaces the bytes.
        // This overload does not reapply the name and TX-power flags, but the shared builder still
        // holds them from earlier builds.
        this.mAdvertiseData = this.mAdvDataBuilder.addServiceData(mServiceUuid, byteData).build();
    }

    @Override
    public void updateAdvertisingSetServiceData(ParcelUuid serviceUuid, byte[] byteData) {
        if (this.mAddedServiceUuids.add(serviceUuid)) {
            this.mAdvDataBuilder.addServiceUuid(serviceUuid);
        }
        this.mAdvertiseData = this.mAdvDataBuilder.addServiceData(serviceUuid, byteData).build();
    }

    @Override
    public void setTxPowerLevel(int txPowerLevel) {
        // The static value is written before the rebuild. If the builder rejects the level with
        // IllegalArgumentException, the stored value remains and later rebuilds fail the same way.
        mTxPowerLevel = txPowerLevel;
        buildAdvertisingSetParameters();
    }

    @Override
    public void setInterval(int interval) {
        mInterval = interval;
        buildAdvertisingSetParameters();
    }

    private boolean checkSelfPermission() {
        // SDK_INT above 30 means API 31 and later, where BLUETOOTH_ADVERTISE is a runtime
        // permission. Older versions always pass.
        if (Build.VERSION.SDK_INT > 30) {
            return checkSelfPermission("android.permission.BLUETOOTH_ADVERTISE");
        }
        return true;
    }

    private boolean checkSelfPermission(String permission) {
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        return ActivityCompat.checkSelfPermission(this.mContext, permission) == 0;
    }
}
