package com.sdk.bwdl.AdapterLayer.GATT.GATTEnhance;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GATT client role: scans, connects to peers' GATT servers and reads/writes their characteristics.
 */
public class BluetoothGattCentral {
    private static final String TAG = "BluetoothGattCentral";
    private final Context mContext;
    private final BluetoothAdapter mBluetoothAdapter;
    private final List<BluetoothGattCentralCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private final Map<BluetoothDevice, BluetoothGatt> mGattMap = new ConcurrentHashMap<>();

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            LogUtil.d(TAG, "scan result: " + result.getDevice());
        }

        @Override
        public void onScanFailed(int errorCode) {
            LogUtil.e(TAG, "scan failed: " + errorCode);
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            LogUtil.d(TAG, "onConnectionStateChange " + gatt.getDevice() + " status:" + status + " state:" + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mGattMap.put(gatt.getDevice(), gatt);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mGattMap.remove(gatt.getDevice());
                gatt.close();
            }
            for (BluetoothGattCentralCallback callback : mCallbacks) {
                callback.onConnectionStateChange(gatt, status, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            for (BluetoothGattCentralCallback callback : mCallbacks) {
                callback.onServiceDiscovered(gatt, status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            for (BluetoothGattCentralCallback callback : mCallbacks) {
                callback.onCharacteristicRead(gatt, characteristic, status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            for (BluetoothGattCentralCallback callback : mCallbacks) {
                callback.onCharacteristicWrite(gatt, characteristic, status);
            }
        }
    };

    public BluetoothGattCentral(Context context) {
        mContext = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    public void registerGattCentralCallback(BluetoothGattCentralCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterGattCentralCallback(BluetoothGattCentralCallback callback) {
        mCallbacks.remove(callback);
    }

    public boolean startScan(ScanSettings scanSettings) {
        BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            return false;
        }
        scanner.startScan(null, scanSettings, mScanCallback);
        return true;
    }

    public boolean stopScan() {
        BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            return false;
        }
        scanner.stopScan(mScanCallback);
        return true;
    }

    public boolean centralConnect(BluetoothDevice device) {
        return centralConnect(device, false, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);
    }

    public boolean centralConnect(BluetoothDevice device, boolean autoConnect, int transport, int phy) {
        if (device == null) {
            return false;
        }
        LogUtil.d(TAG, "centralConnect " + device);
        BluetoothGatt gatt = device.connectGatt(mContext, autoConnect, mGattCallback, transport, phy);
        if (gatt == null) {
            return false;
        }
        mGattMap.put(device, gatt);
        return true;
    }

    public boolean centralDisconnect(BluetoothDevice device) {
        BluetoothGatt gatt = device == null ? null : mGattMap.get(device);
        if (gatt == null) {
            return false;
        }
        gatt.disconnect();
        return true;
    }

    public boolean enableNotification(BluetoothDevice device, ParcelUuid characNotifyUid) {
        BluetoothGatt gatt = mGattMap.get(device);
        BluetoothGattCharacteristic characteristic = findCharacteristic(gatt, characNotifyUid);
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                BluetoothLeManager.CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID.getUuid());
        if (descriptor == null) {
            return true;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    public boolean centralReadCharacteristic(BluetoothDevice device, ParcelUuid characReadUid) {
        BluetoothGatt gatt = mGattMap.get(device);
        BluetoothGattCharacteristic characteristic = findCharacteristic(gatt, characReadUid);
        return characteristic != null && gatt.readCharacteristic(characteristic);
    }

    public boolean centralWriteCharacteristic(BluetoothDevice device, ParcelUuid characWriteUid, byte[] value) {
        BluetoothGatt gatt = mGattMap.get(device);
        BluetoothGattCharacteristic characteristic = findCharacteristic(gatt, characWriteUid);
        if (characteristic == null) {
            LogUtil.e(TAG, "no characteristic " + characWriteUid + " on " + device);
            return false;
        }
        characteristic.setValue(value);
        return gatt.writeCharacteristic(characteristic);
    }

    public void cleanup() {
        stopScan();
        for (BluetoothGatt gatt : mGattMap.values()) {
            gatt.disconnect();
            gatt.close();
        }
        mGattMap.clear();
        mCallbacks.clear();
    }

    private static BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, ParcelUuid uuid) {
        if (gatt == null || uuid == null) {
            return null;
        }
        for (BluetoothGattService service : gatt.getServices()) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid.getUuid());
            if (characteristic != null) {
                return characteristic;
            }
        }
        return null;
    }
}
