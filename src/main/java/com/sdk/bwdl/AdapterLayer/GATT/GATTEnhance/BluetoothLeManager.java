/*
 * Gives the app one shared entry point for Bluetooth LE on Android. It splits calls between a
 * central-role object, which scans, connects, reads, writes and enables notifications, and a
 * peripheral-role object, which runs the GATT server, advertises and notifies. Both role objects
 * live in static fields, are created once when the singleton is first built, and are reused by
 * every later call. Each forwarding method checks its role object for null, so after cleanup()
 * calls fall through to a fixed return value instead of throwing. The builder methods assemble
 * framework service, scan-settings and advertise objects that callers then pass to openGattServer,
 * startScan or startAdvertising.
 */
package com.sdk.bwdl.AdapterLayer.GATT.GATTEnhance;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

public class BluetoothLeManager {
    private static final String TAG = BluetoothLeManager.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance never publishes a reference to a
     * manager whose constructor has not finished.
     */
    private static volatile BluetoothLeManager sLeManager;
    /**
     * Static rather than per-instance, so these role objects outlive any one manager reference
     * until cleanup() nulls them.
     */
    private static BluetoothGattCentral sGattCentral;
    private static BluetoothGattPeripheral sGattPeripheral;

    private Context mContext;

    /**
     * Standard Client Characteristic Configuration Descriptor UUID; buildGattService attaches a
     * descriptor with it to each notify and indicate characteristic so a remote central can
     * subscribe.
     */
    public final static ParcelUuid CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID = ParcelUuid.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Creates both role objects up front so the forwarding methods below find them non-null until
     * cleanup() runs.
     */
    private BluetoothLeManager(Context context) {
        mContext = context;
        getGattCentral();
        getGattPeripheral();
    }

    /**
     * Only the context from the call that builds the instance is kept; later calls return the
     * existing manager and their context is ignored until cleanup() clears the singleton.
     */
    public static BluetoothLeManager getInstance(Context context) {
        if (sLeManager == null) {
            synchronized (BluetoothLeManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a manager.
                if (sLeManager == null) {
                    sLeManager = new BluetoothLeManager(context);
                }
            }
        }
        return sLeManager;
    }

    /**
     * Returns false only when cleanup() has cleared the central role; otherwise it hands the
     * callback to the central object and returns true regardless of what that object does with it.
     */
    public boolean registerGattCentralCallback(BluetoothGattCentralCallback callback) {
        if (sGattCentral != null) {
            sGattCentral.registerGattCentralCallback(callback);
            return true;
        }
        return false;
    }

    public boolean unregisterGattCentralCallback(BluetoothGattCentralCallback callback) {
        if (sGattCentral != null) {
            sGattCentral.unregisterGattCentralCallback(callback);
            return true;
        }
        return false;
    }

    public boolean registerGattPeripheralCallback(BluetoothGattPeripheralCallback callback) {
        if (sGattPeripheral != null) {
            sGattPeripheral.registerGattPeripheralCallback(callback);
            return true;
        }
        return false;
    }

    public boolean unregisterGattPeripheralCallback(BluetoothGattPeripheralCallback callback) {
        if (sGattPeripheral != null) {
            sGattPeripheral.unregisterGattPeripheralCallback(callback);
            return true;
        }
        return false;
    }

    // BluetoothGattCentral
    public boolean startScan() {
        // Default scan uses balanced mode and reports every matching advertisement rather than
        // only first-match or match-lost events.
        ScanSettings scanSettings = buildScanSettings(ScanSettings.SCAN_MODE_BALANCED, ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        return startScan(scanSettings);
    }

    public boolean startScan(ScanSettings scanSettings) {
        if (sGattCentral != null) {
            return sGattCentral.startScan(scanSettings);
        }
        return false;
    }

    public boolean stopScan() {
        if (sGattCentral != null) {
            return sGattCentral.stopScan();
        }
        return false;
    }

    // BluetoothGattPeripheral
    public boolean openGattServer(BluetoothGattService... services)
    {
        // Services built by buildGattService are passed here; the varargs array goes through as
        // is, so a call with no arguments forwards an empty array.
        if (sGattPeripheral != null) {
            return sGattPeripheral.openGattServer(services);
        }
        return false;
    }

    public boolean closeGattServer() {
        if (sGattPeripheral != null) {
            sGattPeripheral.closeGattServer();
            return true;
        }
        return false;
    }

    public boolean startAdvertising(AdvertiseData advertiseData) {
        // Defaults pair low-power advertising intervals with high transmit power, and no scan
        // response is sent.
        AdvertiseSettings settings = buildAdvertiseSettings(AdvertiseSettings.ADVERTISE_MODE_LOW_POWER,
                AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
        return startAdvertising(settings, advertiseData, null);
    }

    // advertiseData(Max 31byte), scanResponse(Max 31byte)
    public boolean startAdvertising(AdvertiseSettings settings, AdvertiseData advertiseData, AdvertiseData scanResponse) {
        if (sGattPeripheral != null) {
            return sGattPeripheral.startAdvertising(settings, advertiseData, scanResponse);
        }
        return false;
    }

    public boolean stopAdvertising() {
        if (sGattPeripheral != null) {
            return sGattPeripheral.stopAdvertising();
        }
        return false;
    }

    // Central
    public boolean centralConnect(BluetoothDevice device) {
        if (sGattCentral != null) {
            return sGattCentral.centralConnect(device);
        }
        return true;
    }

    /**
     * autoConnect, transport and phy are forwarded exactly as given, while the one-argument
     * overload leaves those choices to the central object.
     */
    public boolean centralConnect(BluetoothDevice device, boolean autoConnect, int transport, int phy) {
        if (sGattCentral != null) {
            return sGattCentral.centralConnect(device, autoConnect, transport, phy);
        }
        return false;
    }

    public boolean centralDisconnect(BluetoothDevice device) {
        if (sGattCentral != null) {
            return sGattCentral.centralDisconnect(device);
        }
        return true;
    }

    public boolean enableNotification(BluetoothDevice device, ParcelUuid CharacNotifyUid) {
        if (sGattCentral != null) {
            return sGattCentral.enableNotification(device, CharacNotifyUid);
        }
        return false;
    }

    public boolean centralReadCharacteristic(BluetoothDevice device, ParcelUuid CharacReadUid) {
        if (sGattCentral != null) {
            return sGattCentral.centralReadCharacteristic(device, CharacReadUid);
        }
        return false;
    }

    public boolean centralWriteCharacteristic(BluetoothDevice device, ParcelUuid CharacWriteUid, byte[] value) {
        if (sGattCentral != null) {
            return sGattCentral.centralWriteCharacteristic(device, CharacWriteUid, value);
        }
        return false;
    }


    // peripheral
    public boolean peripheralCharacteristicNotify(BluetoothDevice device, ParcelUuid CharacNotifyUid, byte[] value, boolean forIndicators) {
        if (sGattPeripheral != null) {
            return sGattPeripheral.peripheralCharacteristicNotify(device, CharacNotifyUid, value, forIndicators);
        }
        return false;
    }

    public boolean peripheralCancelOpen(BluetoothDevice device) {
        if (sGattPeripheral != null) {
            return sGattPeripheral.peripheralCancelOpen(device);
        }
        return false;
    }


    public BluetoothGattService buildGattService(ParcelUuid Service_UUID, ParcelUuid WRITE_UUID)
    {
        // Builds a primary service holding one write-only characteristic with no read property and
        // no descriptor; for example, service UUID S and write UUID W give service S containing
        // only W with PROPERTY_WRITE and PERMISSION_WRITE.
        BluetoothGattService gattService = new BluetoothGattService(Service_UUID.getUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY);

        BluetoothGattCharacteristic characteristicAt = new BluetoothGattCharacteristic(WRITE_UUID.getUuid(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);

        gattService.addCharacteristic(characteristicAt);

        return gattService;
    }


    // Build GattService for peripheral
    public BluetoothGattService buildGattService(ParcelUuid Service_UUID, ParcelUuid READ_UUID, ParcelUuid WRITE_UUID, ParcelUuid NOTIFY_UUID, ParcelUuid INDICATE_UUID)
    {
        // Each characteristic UUID may be null to leave that characteristic out, so passing all
        // four as null yields an empty primary service; characteristics are added in the order
        // read, write, notify, indicate.
        BluetoothGattService gattService = new BluetoothGattService(Service_UUID.getUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY);

        if (READ_UUID != null) {
            // add Read characteristic
            BluetoothGattCharacteristic characteristicRead = new BluetoothGattCharacteristic(READ_UUID.getUuid(),
                    BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);

            gattService.addCharacteristic(characteristicRead);
        }

        if (WRITE_UUID != null) {
            // add Write characteristic
            BluetoothGattCharacteristic characteristicWrite = new BluetoothGattCharacteristic(WRITE_UUID.getUuid(),
                    BluetoothGattCharacteristic.PROPERTY_WRITE |BluetoothGattCharacteristic.PROPERTY_READ ,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);

            gattService.addCharacteristic(characteristicWrite);
        }

        if (NOTIFY_UUID != null) {
            // add notify characteristic
            BluetoothGattCharacteristic characteristicNotify = new BluetoothGattCharacteristic(NOTIFY_UUID.getUuid()
                    , BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);

            // Add cccd
            BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(
                    CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID.getUuid(), BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);

            // The CCCD starts at the disabled value; a central turns delivery on by writing this
            // descriptor, which its read and write permissions allow.
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            characteristicNotify.addDescriptor(descriptor);
            gattService.addCharacteristic(characteristicNotify);
        }

        if (INDICATE_UUID != null) {
            // add INDICATE characteristic
            BluetoothGattCharacteristic characteristicIndicate = new BluetoothGattCharacteristic(INDICATE_UUID.getUuid()
                    , BluetoothGattCharacteristic.PROPERTY_INDICATE|BluetoothGattCharacteristic.PROPERTY_READ , BluetoothGattCharacteristic.PERMISSION_READ);

            // Add cccd
            BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(
                    CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID.getUuid(), BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);

            // The same disabled value covers both notifications and indications, so an indicate
            // characteristic starts unsubscribed as well.
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            characteristicIndicate.addDescriptor(descriptor);
            gattService.addCharacteristic(characteristicIndicate);
        }

        return gattService;
    }

    // Build ScanSetting
    private ScanSettings buildScanSettings(int scanMode, int callbackType) {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        return builder.setScanMode(scanMode).setCallbackType(callbackType).build();
    }

    // Build advertiseSetting when we use advertiseSetting default
    private AdvertiseSettings buildAdvertiseSettings(int advertiseMode, int txPowerLevel) {
        AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();
        builder.setAdvertiseMode(advertiseMode).setTxPowerLevel(txPowerLevel);
        return builder.build();
    }

    // Build advertiseData
    public AdvertiseData buildAdvertiseData(ParcelUuid ServiceUuid) {
        AdvertiseData.Builder builder = new AdvertiseData.Builder();
        // The device name is included and counts against the 31-byte advertise limit together with
        // the service UUID.
        builder.addServiceUuid(ServiceUuid).setIncludeDeviceName(true);
        return builder.build();
    }

    // Build advertiseData
    public AdvertiseData buildAdvertiseData(ParcelUuid ServiceUuid, ParcelUuid ServiceDataUuid , byte[] ServiceData) {
        AdvertiseData.Builder builder = new AdvertiseData.Builder();
        builder.addServiceUuid(ServiceUuid).addServiceData(ServiceDataUuid, ServiceData).setIncludeDeviceName(true);
        return builder.build();
    }

    // Build advertiseData
    public AdvertiseData buildAdvertiseData(ParcelUuid ServiceUuid, ParcelUuid ServiceDataUuid , byte[] ServiceData, int ManufacturerId, byte[] ManufacturerSpecificData, boolean includeDeviceName, boolean includeTxPowerLevel) {
        AdvertiseData.Builder builder = new AdvertiseData.Builder();
        // Service data, manufacturer data, name and transmit power all go into one payload;
        // anything that does not fit the 31-byte limit belongs in the scan response passed to
        // startAdvertising instead.
        builder.addServiceUuid(ServiceUuid).addServiceData(ServiceDataUuid, ServiceData).addManufacturerData(ManufacturerId, ManufacturerSpecificData).setIncludeDeviceName(includeDeviceName).setIncludeTxPowerLevel(includeTxPowerLevel);
        return builder.build();
    }

    /**
     * Each role is cleaned up and then nulled, and the singleton goes last. Afterwards the
     * forwarding methods return their fallback values, even through references to the old manager,
     * because the role fields are static; the next getInstance call builds new role objects.
     */
    public void cleanup() {
        if (sGattCentral != null) {
            // Central
            sGattCentral.cleanup();
            sGattCentral = null;
        }

        if (sGattPeripheral != null) {
            // Peripheral
            sGattPeripheral.cleanup();
            sGattPeripheral = null;
        }
        sLeManager = null;
    }

    /**
     * Creates the central role with the manager's context only when the static field is null, so
     * repeated calls keep returning the same object.
     */
    private BluetoothGattCentral getGattCentral() {
        if (sGattCentral == null) {
            sGattCentral = new BluetoothGattCentral(mContext);
        }

        return sGattCentral;
    }

    private BluetoothGattPeripheral getGattPeripheral() {
        if (sGattPeripheral == null) {
            sGattPeripheral = new BluetoothGattPeripheral(mContext);
        }
        return sGattPeripheral;
    }
}
