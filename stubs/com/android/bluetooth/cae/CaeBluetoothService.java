/*
 * Stand-in for the vendor Bluetooth stack's CAE service (ICaeBluetooth), which CAE binds by the
 * action com.obderel.cae.libs.bluetooth.ICaeBluetooth on a system package. It keeps the devices
 * added to and removed from each interop database per feature, the LE connection priority
 * requests and the event callbacks, and raises a CaeBluetoothEvent to them when asked
 * (reportEvent), as the stack does when it sees an issue with a remote device.
 */
package com.android.bluetooth.cae;

import android.bluetooth.BluetoothDevice;
import android.content.AttributionSource;
import android.content.ComponentName;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.obderel.cae.libs.bluetooth.CaeBluetoothEvent;
import com.obderel.cae.libs.bluetooth.ICaeBluetooth;
import com.obderel.cae.libs.bluetooth.ICaeBluetoothEventCallback;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class CaeBluetoothService extends ICaeBluetooth.Stub {
    public static final ComponentName COMPONENT =
            new ComponentName("com.android.bluetooth", CaeBluetoothService.class.getName());

    private final Map<String, Set<String>> mDatabase = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> mStaticExtDatabase = new ConcurrentHashMap<>();
    private final List<Integer> mLeConnectionPriorities = new CopyOnWriteArrayList<>();
    private final RemoteCallbackList<ICaeBluetoothEventCallback> mCallbacks = new RemoteCallbackList<>();

    @Override
    public void addDeviceToDatabase(String feature, BluetoothDevice device) {
        devices(mDatabase, feature).add(device.getAddress());
    }

    @Override
    public void removeDeviceFromDatabase(String feature, BluetoothDevice device) {
        devices(mDatabase, feature).remove(device.getAddress());
    }

    @Override
    public void addDeviceToStaticExtDatabase(String feature, BluetoothDevice device) {
        devices(mStaticExtDatabase, feature).add(device.getAddress());
    }

    @Override
    public void removeDeviceFromStaticExtDatabase(String feature, BluetoothDevice device) {
        devices(mStaticExtDatabase, feature).remove(device.getAddress());
    }

    @Override
    public void requestLeConnectionPriority(int priority, AttributionSource attributionSource) {
        mLeConnectionPriorities.add(priority);
    }

    @Override
    public void registerEventCallback(ICaeBluetoothEventCallback callback) {
        mCallbacks.register(callback);
    }

    @Override
    public void unregisterEventCallback(ICaeBluetoothEventCallback callback) {
        mCallbacks.unregister(callback);
    }

    /** The stack reports an issue seen with a remote device to the registered callbacks. */
    public synchronized int reportEvent(CaeBluetoothEvent event) {
        int count = mCallbacks.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                try {
                    mCallbacks.getBroadcastItem(i).onEventReported(event);
                } catch (RemoteException e) {
                    // the client died; RemoteCallbackList drops it
                }
            }
        } finally {
            mCallbacks.finishBroadcast();
        }
        return count;
    }

    public int getEventCallbackCount() {
        return mCallbacks.getRegisteredCallbackCount();
    }

    public Set<String> getDatabase(String feature) {
        return devices(mDatabase, feature);
    }

    public Set<String> getStaticExtDatabase(String feature) {
        return devices(mStaticExtDatabase, feature);
    }

    public List<Integer> getLeConnectionPriorities() {
        return mLeConnectionPriorities;
    }

    private static Set<String> devices(Map<String, Set<String>> database, String feature) {
        return database.computeIfAbsent(feature, f -> new CopyOnWriteArraySet<>());
    }
}
