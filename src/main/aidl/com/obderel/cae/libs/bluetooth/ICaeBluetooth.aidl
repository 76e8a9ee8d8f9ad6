package com.obderel.cae.libs.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.AttributionSource;
import com.obderel.cae.libs.bluetooth.ICaeBluetoothEventCallback;

interface ICaeBluetooth {
    void addDeviceToDatabase(String feature, in BluetoothDevice device);
    void removeDeviceFromDatabase(String feature, in BluetoothDevice device);
    void addDeviceToStaticExtDatabase(String feature, in BluetoothDevice device);
    void removeDeviceFromStaticExtDatabase(String feature, in BluetoothDevice device);
    void requestLeConnectionPriority(int priority, in AttributionSource attributionSource);
    void registerEventCallback(ICaeBluetoothEventCallback callback);
    void unregisterEventCallback(ICaeBluetoothEventCallback callback);
}
