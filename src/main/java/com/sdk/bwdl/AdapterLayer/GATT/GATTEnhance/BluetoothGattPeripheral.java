package com.sdk.bwdl.AdapterLayer.GATT.GATTEnhance;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.ParcelUuid;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GATT server role: opens the local GATT server, advertises, and answers peers' reads/writes.
 */
public class BluetoothGattPeripheral {
    private static final String TAG = "BluetoothGattPeripheral";
    private final Context mContext;
    private final BluetoothManager mBluetoothManager;
    private final List<BluetoothGattPeripheralCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private BluetoothGattServer mGattServer;
    private final Queue<BluetoothGattService> mPendingServices = new LinkedList<>();

    private final AdvertiseCallback mAdvertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            LogUtil.d(TAG, "advertising started");
        }

        @Override
        public void onStartFailure(int errorCode) {
            LogUtil.e(TAG, "advertising failed: " + errorCode);
        }
    };

    private final BluetoothGattServerCallback mServerCallback = new BluetoothGattServerCallback() {
        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            LogUtil.d(TAG, "onConnectionStateChange " + device + " status:" + status + " state:" + newState);
            for (BluetoothGattPeripheralCallback callback : mCallbacks) {
                callback.onConnectionStateChange(device, status, newState);
            }
        }

        @Override
        public void onServiceAdded(int status, BluetoothGattService service) {
            synchronized (mPendingServices) {
                mPendingServices.poll();
                addNextPendingService();
            }
            for (BluetoothGattPeripheralCallback callback : mCallbacks) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onOpenSuccess(service);
                } else {
                    callback.onOpenFailed(status, service);
                }
            }
        }

        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset,
                                                BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            if (value != null && offset > 0) {
                value = offset < value.length ? Arrays.copyOfRange(value, offset, value.length) : new byte[0];
            }
            sendResponse(device, requestId, offset, value);
            for (BluetoothGattPeripheralCallback callback : mCallbacks) {
                callback.onCharacteristicRead(device, characteristic);
            }
        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId,
                                                 BluetoothGattCharacteristic characteristic, boolean preparedWrite,
                                                 boolean responseNeeded, int offset, byte[] value) {
            if (responseNeeded) {
                sendResponse(device, requestId, offset, value);
            }
            for (BluetoothGattPeripheralCallback callback : mCallbacks) {
                callback.onCharacteristicWrite(device, characteristic, value);
            }
        }

        @Override
        public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
                                             boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            descriptor.setValue(value);
            if (responseNeeded) {
                sendResponse(device, requestId, offset, value);
            }
        }

        @Override
        public void onNotificationSent(BluetoothDevice device, int status) {
            for (BluetoothGattPeripheralCallback callback : mCallbacks) {
                callback.onNotificationSent(device, status);
            }
        }
    };

    public BluetoothGattPeripheral(Context context) {
        mContext = context;
        mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    public void registerGattPeripheralCallback(BluetoothGattPeripheralCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterGattPeripheralCallback(BluetoothGattPeripheralCallback callback) {
        mCallbacks.remove(callback);
    }

    public boolean openGattServer(BluetoothGattService... services) {
        if (mGattServer == null) {
            mGattServer = mBluetoothManager.openGattServer(mContext, mServerCallback);
        }
        if (mGattServer == null) {
            return false;
        }
        boolean ret = true;
        synchronized (mPendingServices) {
            boolean idle = mPendingServices.isEmpty();
            for (BluetoothGattService service : services) {
                if (mGattServer.getService(service.getUuid()) == null && !mPendingServices.contains(service)) {
                    mPendingServices.add(service);
                }
            }
            if (idle) {
                ret = addNextPendingService();
            }
        }
        return ret;
    }

    public void closeGattServer() {
        if (mGattServer != null) {
            mGattServer.close();
            mGattServer = null;
        }
        synchronized (mPendingServices) {
            mPendingServices.clear();
        }
    }

    public boolean startAdvertising(AdvertiseSettings settings, AdvertiseData advertiseData, AdvertiseData scanResponse) {
        BluetoothLeAdvertiser advertiser = getAdvertiser();
        if (advertiser == null) {
            return false;
        }
        if (scanResponse == null) {
            advertiser.startAdvertising(settings, advertiseData, mAdvertiseCallback);
        } else {
            advertiser.startAdvertising(settings, advertiseData, scanResponse, mAdvertiseCallback);
        }
        return true;
    }

    public boolean stopAdvertising() {
        BluetoothLeAdvertiser advertiser = getAdvertiser();
        if (advertiser == null) {
            return false;
        }
        advertiser.stopAdvertising(mAdvertiseCallback);
        return true;
    }

    public boolean peripheralCharacteristicNotify(BluetoothDevice device, ParcelUuid characNotifyUid, byte[] value,
                                                  boolean forIndicators) {
        if (mGattServer == null || characNotifyUid == null) {
            return false;
        }
        for (BluetoothGattService service : mGattServer.getServices()) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(characNotifyUid.getUuid());
            if (characteristic != null) {
                characteristic.setValue(value);
                return mGattServer.notifyCharacteristicChanged(device, characteristic, forIndicators);
            }
        }
        return false;
    }

    public boolean peripheralCancelOpen(BluetoothDevice device) {
        if (mGattServer == null) {
            return false;
        }
        mGattServer.cancelConnection(device);
        return true;
    }

    public void cleanup() {
        stopAdvertising();
        closeGattServer();
        mCallbacks.clear();
    }

    private boolean addNextPendingService() {
        boolean ret = true;
        while (mGattServer != null && !mPendingServices.isEmpty()) {
            if (mGattServer.addService(mPendingServices.peek())) {
                break;
            }
            mPendingServices.poll();
            ret = false;
        }
        return ret;
    }

    private void sendResponse(BluetoothDevice device, int requestId, int offset, byte[] value) {
        if (mGattServer != null) {
            mGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }
    }

    private BluetoothLeAdvertiser getAdvertiser() {
        BluetoothAdapter adapter = mBluetoothManager != null ? mBluetoothManager.getAdapter() : null;
        return adapter != null ? adapter.getBluetoothLeAdvertiser() : null;
    }
}
