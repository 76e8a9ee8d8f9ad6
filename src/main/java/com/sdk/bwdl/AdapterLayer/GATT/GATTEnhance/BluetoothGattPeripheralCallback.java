package com.sdk.bwdl.AdapterLayer.GATT.GATTEnhance;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

/**
 * Events of the GATT server (peripheral) role, handed on by {@link BluetoothGattPeripheral}.
 */
public abstract class BluetoothGattPeripheralCallback {
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {}

    public void onCharacteristicRead(BluetoothDevice device, BluetoothGattCharacteristic characteristic) {}

    public void onCharacteristicWrite(BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] value) {}

    public void onNotificationSent(BluetoothDevice device, int status) {}

    public void onOpenSuccess(BluetoothGattService service) {}

    public void onOpenFailed(int status, BluetoothGattService service) {}
}
