/*
 * Runs BLE scanning for advertisements that carry the SDK's payload, keeps a time-limited list of
 * matching devices, and reports list changes and scan failures to registered callbacks; it can
 * also start bonding with a remote device. Scanner callbacks arrive on the scanner's thread and
 * are forwarded as messages to a main-looper Handler, so list updates, start and stop, and
 * callback dispatch run one after another on the main thread. Two callback lists share one scan.
 * Filtered callbacks receive the whole device list when it changes for the current service UUID,
 * and unfiltered callbacks receive each parsed advertising entry. Bluetooth on and off broadcasts
 * rebuild the scanner and restart scanning while callbacks remain registered, and a nested subject
 * class keeps observer maps keyed by service UUID and feature type.
 */
package com.sdk.bwdl.NearFieldSwap;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.ActivityCompat;

import com.sdk.bwdl.AdapterLayer.BleScanner.BleExternalScanner;
import com.sdk.bwdl.AdapterLayer.BleScanner.BleScanHelper;
import com.sdk.bwdl.BWDLReceiver;
import com.sdk.bwdl.ExternalAPI.BWDLAdvertisingData;
import com.sdk.bwdl.ExternalAPI.BWDLConstant;
import com.sdk.bwdl.ExternalAPI.BWDLDiscoveryData;
import com.sdk.bwdl.NearFieldSwap.BwdlAdvStructure.BWDLAdvDataParser;
import com.sdk.bwdl.NearFieldSwap.callback.BWDLBleBroadcastReceiver;
import com.sdk.bwdl.NearFieldSwap.callback.BWDLDiscoveryCallback;
import com.sdk.bwdl.NearFieldSwap.discovery.DiscoveryDataSubject;
import com.sdk.bwdl.Utils.BWDLLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryEngine {

    private String TAG = "DiscoveryEngine";

    /**
     * Callbacks registered with a service UUID or device id; they receive
     * onDiscoveryDevicesChanged with the device list, and scan-failure codes through
     * onDiscoveryConnected.
     */
    private List<BWDLDiscoveryCallback> mBwdlDiscoveryCallback = new CopyOnWriteArrayList<>();

    /**
     * Callbacks registered without a filter; each advertising entry of a valid advertisement is
     * passed to them through onDiscoveryDataChanged, whatever mServiceUuid holds.
     */
    private List<BWDLDiscoveryCallback> mBwdlAllDiscoveryCallback = new CopyOnWriteArrayList<>();

    /**
     * Devices currently considered present. The copy-on-write list lets the handler iterate it
     * while entries are being removed, without ConcurrentModificationException.
     */
    private List<BWDLDiscoveryData> mBWDLDiscoveryData = new CopyOnWriteArrayList<>();

    /**
     * True between this engine's startScan and the matching stopScan; it stops a second start from
     * scanning again and makes stop a no-op when nothing runs.
     */
    private boolean isRunning = false;

    /**
     * Set by init when the default adapter is enabled and reported by isReady; the two-argument
     * constructor never sets it, so it stays false there.
     */
    private boolean mState = false;

    /**
     * Service UUID that filtered callbacks match against; the last start call that passes a UUID
     * sets it for every filtered callback, and zero matches no entry.
     */
    private short mServiceUuid = 0;
    private Context mContext;

    private BluetoothAdapter mBluetoothAdapter;

    private BleScanHelper mBleScanHelper;
    private BWDLDiscoverySbjectManager mBWDLDiscoverySbjectManager;

    private BroadcastReceiver mPairingReceiver;

    private static final int MESSAGE_SCAN_RESULT_EVENT = 1;

    private static final int MESSAGE_SCAN_BATCH_RESULTS_EVENT = 2;

    private static final int MESSAGE_SCAN_FAILED_EVENT = 3;

    private static final int MESSAGE_START_DISCOVERY = 4;

    private static final int MESSAGE_STOP_DISCOVERY = 5;

    private static final int MESSAGE_RESTART_DISCOVERY = 6;

    private static final int MESSAGE_UPDATE_DISCOVERY_DEVICE = 7;

    private static final int MESSAGE_REFRESH_DISCOVERY_DEVICES = 8;

    /**
     * Age limit in milliseconds for a discovered entry, and also the period of the refresh pass
     * that prunes old entries.
     */
    private final int DISCOVERY_TIMEOUT = 10000; // 10 seconds

    private BWDLReceiver mBWDLReceiver;

    private SystemBroadcastListener mSystemBroadcastListener;

    /**
     * Every scan event and start or stop request goes through this main-looper handler, so
     * scanning state and the device list change on one thread in posting order.
     */
    private Handler mScanHandler = new Handler(Looper.getMainLooper()) {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SCAN_RESULT_EVENT:
                    if (msg.obj != null) {
                        handleScanResultData((ScanResult) msg.obj);
                    }
                    break;
                case MESSAGE_SCAN_BATCH_RESULTS_EVENT:
                    if (msg.obj != null) {
                        handleScanResponseData((List<ScanResult>) msg.obj);
                    }
                    break;
                case MESSAGE_SCAN_FAILED_EVENT:
                    // The error code from onScanFailed arrives boxed in msg.obj and goes to
                    // filtered callbacks through onDiscoveryConnected; unfiltered callbacks are
                    // not told.
                    if (!mBwdlDiscoveryCallback.isEmpty()) {
                        for (BWDLDiscoveryCallback callback : mBwdlDiscoveryCallback) {
                            callback.onDiscoveryConnected((int) msg.obj);
                        }
                    } else {
                        BWDLLog.e(TAG, "onScanFailed mBwdlDiscoveryCallback is empty ");
                    }

                    break;
                case MESSAGE_START_DISCOVERY:
                    internalStart();
                    break;
                case MESSAGE_STOP_DISCOVERY:
                    internalStop();
                    break;
                case MESSAGE_RESTART_DISCOVERY:
                    // restart discovery
                    internalStop();
                    // Stopping first clears isRunning, so internalStart issues a fresh startScan;
                    // internalStart also empties the device list.
                    internalStart();
                    break;
                case MESSAGE_UPDATE_DISCOVERY_DEVICE:
                    // Each filtered callback receives the same live list instance that the handler
                    // keeps modifying, not a copy.
                    for (BWDLDiscoveryCallback callback : mBwdlDiscoveryCallback) {
                        callback.onDiscoveryDevicesChanged(mBWDLDiscoveryData);
                    }
                    break;
                case MESSAGE_REFRESH_DISCOVERY_DEVICES:
                    // An empty list ends the refresh chain; the next device that is added posts a
                    // new delayed refresh.
                    if (mBWDLDiscoveryData.isEmpty()) {
                        break;
                    }
                    // Pending refreshes are removed so that the several delayed refreshes posted
                    // as devices are added collapse into the single one reposted below.
                    mScanHandler.removeMessages(MESSAGE_REFRESH_DISCOVERY_DEVICES);
                    // Drops each entry whose isTimeout(DISCOVERY_TIMEOUT) returns true; callbacks
                    // get an update message only when at least one entry was removed.
                    boolean ret = mBWDLDiscoveryData.removeIf(item -> item.isTimeout(DISCOVERY_TIMEOUT));
                    if (ret) {
                        BWDLLog.d(TAG, "MESSAGE_REFRESH_DISCOVERY_DEVICES");
                        mScanHandler.sendMessage(Message.obtain(mScanHandler, MESSAGE_UPDATE_DISCOVERY_DEVICE));
                    }
                    // Reposts itself every 10000 ms for as long as the list stays non-empty.
                    mScanHandler.sendMessageDelayed(
                            Message.obtain(mScanHandler, MESSAGE_REFRESH_DISCOVERY_DEVICES),
                            DISCOVERY_TIMEOUT);
                    break;
                default:
                    BWDLLog.e(TAG, "");
                    break;
            }
        }
    };

    /**
     * Reacts to Bluetooth power changes delivered by the shared BWDLReceiver; the Wi-Fi and screen
     * hooks do nothing.
     */
    private class SystemBroadcastListener implements BWDLReceiver.ISystemBroadcastListener {
        @Override
        public void onBtStateChanged(int btState) {
            switch (btState) {
                case BluetoothAdapter.STATE_ON:
                    // init builds a new scanner for the freshly enabled adapter, and scanning
                    // restarts only when some callback is still registered, queued through the
                    // handler like any other start.
                    if (init() && (!mBwdlDiscoveryCallback.isEmpty() || !mBwdlAllDiscoveryCallback.isEmpty())) {
                        mScanHandler.sendMessage(Message.obtain(mScanHandler, MESSAGE_START_DISCOVERY));
                    }
                    break;
                case BluetoothAdapter.STATE_OFF:
                case BluetoothAdapter.STATE_TURNING_OFF:
                    // Clearing isRunning lets the next internalStart call startScan again once
                    // Bluetooth is back on.
                    mState = false;
                    isRunning = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onWifiStateChanged(int wifiState) {

        }

        @Override
        public void onScreenOn() {

        }

        @Override
        public void onScreenOff() {

        }
    }

    private void registerBroadcastListener() {
        mSystemBroadcastListener = new SystemBroadcastListener();
        mBWDLReceiver = BWDLReceiver.getInstance(mContext);
        mBWDLReceiver.setSystemBroadcastListener(mSystemBroadcastListener);
    }

    /**
     * Registers for Bluetooth state broadcasts before calling init; if Bluetooth is off at this
     * moment, no scanner exists until the STATE_ON broadcast runs init again.
     */
    public DiscoveryEngine(Context context) {
        mContext = context;
        registerBroadcastListener();
        init();
    }

    /**
     * Uses the supplied adapter without checking that it is enabled and without registering for
     * Bluetooth broadcasts, so this engine does not rebuild its scanner when Bluetooth turns back
     * on.
     */
    public DiscoveryEngine(Context context, BluetoothAdapter adapter) {
        mContext = context;
        mBluetoothAdapter = adapter;
        mBleScanHelper = new BleExternalScanner(mContext, mBluetoothAdapter);
        mBWDLDiscoverySbjectManager = new BWDLDiscoverySbjectManager();
    }

    public boolean isReady() {
        return mState;
    }

    /**
     * Takes the default adapter and, only when it is enabled, builds a fresh scanner and subject
     * manager. Otherwise the previous ones stay in place and mState becomes false; the return
     * value equals the new mState.
     */
    private boolean init() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter.isEnabled()) {
            mBluetoothAdapter = bluetoothAdapter;
            mBleScanHelper = new BleExternalScanner(mContext, mBluetoothAdapter);
            mBWDLDiscoverySbjectManager = new BWDLDiscoverySbjectManager();
            mState = true;
        } else {
            mState = false;
        }
        BWDLLog.d(TAG, "DiscoveryEngine enabled:" + mState);
        return mState;
    }

    /**
     * Stops any running scan, then clears the queue, the device list and both callback lists; it
     * returns true in every case.
     */
    public boolean exit() {
        internalStop();
        // Removing queued messages after internalStop discards a start request that is still
        // pending and would otherwise restart the scan.
        mScanHandler.removeCallbacksAndMessages(null);
        mBWDLDiscoveryData.clear();
        mBwdlDiscoveryCallback.clear();
        mBwdlAllDiscoveryCallback.clear();
        mState = false;
        return true;
    }

    /**
     * Runs on the scanner's callback thread; it only filters and forwards results and leaves every
     * state change to mScanHandler.
     */
    private ScanCallback mScanCallback = new ScanCallback() {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // On API levels above 30, a result is dropped without any notice when BLUETOOTH_ADMIN
            // is not granted.
            if (Build.VERSION.SDK_INT > 30) {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            int type = result.getDevice().getType();
            // Classic-only devices are ignored; LE, dual-mode and unknown device types are
            // forwarded.
            if (type == BluetoothDevice.DEVICE_TYPE_LE ||
                    type == BluetoothDevice.DEVICE_TYPE_DUAL ||
                    type == BluetoothDevice.DEVICE_TYPE_UNKNOWN) {
                mScanHandler.sendMessage(Message.obtain(mScanHandler, MESSAGE_SCAN_RESULT_EVENT, result));
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            for (ScanResult result : results) {
                if (Build.VERSION.SDK_INT > 30) {
                    // A missing grant returns from the whole method, so the rest of the batch is
                    // not forwarded either.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                        BWDLLog.e(TAG, "onBatchScanResults BLUETOOTH_CONNECT failed: ");
                        return;
                    }
                }
                BWDLLog.d(TAG, "onBatchScanResults batch scan result: " + result.getDevice().getName());
                mScanHandler.sendMessage(Message.obtain(mScanHandler, MESSAGE_SCAN_BATCH_RESULTS_EVENT, results));
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            BWDLLog.e(TAG, "onScanFailed: " + errorCode);
            // The int error code is boxed into the message object; the handler casts it back to
            // int.
            mScanHandler.sendMessage(Message.obtain(mScanHandler, MESSAGE_SCAN_FAILED_EVENT, errorCode));
        }
    };

    /**
     * Parses one scan result, updates the device list for filtered callbacks, then hands each
     * advertising entry to the unfiltered callbacks. For example, with mServiceUuid set to U, a
     * new MAC whose advertisement carries an entry with UUID U is appended and announced; the same
     * MAC with the same feature bytes later only refreshes the stored timestamp.
     */
    private void handleScanResultData(ScanResult result) {
        BWDLAdvDataParser mBWDLAdvDataParser = new BWDLAdvDataParser(mContext, result);
        // Advertisements without valid SDK data are ignored entirely.
        if (mBWDLAdvDataParser.getHasValidBWDLData()) {
            if (!mBwdlDiscoveryCallback.isEmpty()) {
                List<BWDLAdvertisingData> mListADVData = mBWDLAdvDataParser.getBWDLDiscoveryData().getBWDLAdvertisingData();
                // An advertisement with no entries ends processing here, so unfiltered callbacks
                // do not see it either.
                if (mListADVData == null || mListADVData.isEmpty()) {
                    return;
                }
                for (BWDLAdvertisingData advData : mListADVData) {
                    // A zero mServiceUuid never matches, so callbacks added through start(byte,
                    // ...) get devices only after some other call has set a UUID.
                    if (mServiceUuid != 0 && mServiceUuid == advData.getServiceUuid()) {
                        BWDLDiscoveryData discoveryData = mBWDLAdvDataParser.getBWDLDiscoveryData();
                        // contains relies on the data class's equals. An already-listed or null
                        // result returns at once, which also skips the unfiltered notification
                        // further down.
                        if (!mBWDLDiscoveryData.contains(discoveryData) && discoveryData != null) {
                            boolean dataExist = false;
                            // For the first device, the code appends it, tells the UI, and starts
                            // the refresh chain; continue then moves on to the next advertising
                            // entry of the same result.
                            if (mBWDLDiscoveryData.isEmpty()) {
                                mBWDLDiscoveryData.add(discoveryData);
                                // update discovery device to UI
                                mScanHandler.sendMessage(Message.obtain(mScanHandler, MESSAGE_UPDATE_DISCOVERY_DEVICE));
                                // fresh discovery device list
                                mScanHandler.sendMessageDelayed(
                                        Message.obtain(mScanHandler, MESSAGE_REFRESH_DISCOVERY_DEVICES),
                                        DISCOVERY_TIMEOUT);
                                continue;
                            }
                            // The loop walks a snapshot of the copy-on-write list, so removing
                            // entries inside it does not throw.
                            for (BWDLDiscoveryData data : mBWDLDiscoveryData) {

                                // Feature bytes are compared through their Arrays.toString text,
                                // so arrays with equal contents match even when they are different
                                // objects.
                                String featureData = Arrays.toString(data.getAdvertisingData().getFeatureData());
                                String newFeatureData = Arrays.toString(discoveryData.getAdvertisingData().getFeatureData());
                                // check device id and mac address
                                if (data.getDeviceId() != discoveryData.getDeviceId()) {
                                    continue;
                                }
                                // An entry with the same device id, MAC and feature bytes counts
                                // as the same device. A different MAC or changed feature data for
                                // that id replaces the old entry. For example, id 5 at MAC A seen
                                // again with new feature bytes: the old entry is removed,
                                // dataExist stays false, and the new one is appended and
                                // announced.
                                if (data.getMacAddress().equals(discoveryData.getMacAddress())
                                        && featureData.equals(newFeatureData)) {
                                    // update discovery data timestamp
                                    data.updateTimeStamp(discoveryData.getTimeStamp());
                                    dataExist = true;
                                    break;
                                } else {
                                    BWDLLog.d(TAG, "handleScanResultData remove "+ data.getDeviceName());
                                    // remove the old device
                                    mBWDLDiscoveryData.remove(data);
                                }
                            }
                            // Results whose device id matches no listed entry also reach this
                            // point and are appended.
                            if (!dataExist) {
                                BWDLLog.d(TAG, "handleScanResultData new device "+ discoveryData.getDeviceName());
                                // discovery new device and add to discovery list
                                mBWDLDiscoveryData.add(discoveryData);
                                // update discovery device to UI
                                mScanHandler.sendMessage(Message.obtain(mScanHandler, MESSAGE_UPDATE_DISCOVERY_DEVICE));
                                // fresh discovery device list
                                mScanHandler.sendMessageDelayed(
                                        Message.obtain(mScanHandler, MESSAGE_REFRESH_DISCOVERY_DEVICES),
                                        DISCOVERY_TIMEOUT);
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
            // Unfiltered callbacks get one notification per advertising entry, with its UUID and
            // feature type, regardless of mServiceUuid or the device list.
            if (!mBwdlAllDiscoveryCallback.isEmpty()) {
                BWDLLog.d(TAG, "handleScanResultData mBwdlAllDiscoveryCallback"+ mBwdlAllDiscoveryCallback);
                for (BWDLDiscoveryCallback callback : mBwdlAllDiscoveryCallback) {
                    List<BWDLAdvertisingData> mListADVData = mBWDLAdvDataParser.getBWDLDiscoveryData().getBWDLAdvertisingData();
                    for (BWDLAdvertisingData advData : mListADVData) {
                        callback.onDiscoveryDataChanged(advData.getServiceUuid(), advData.getFeatureType(),
                                mBWDLAdvDataParser.getBWDLDiscoveryData());
                    }
                }
            }
        }
    }

    private void handleScanResponseData(List<ScanResult> results) {

    }

    /**
     * Reflects only this engine's own start and stop bookkeeping, not the system scanner's state.
     */
    public boolean isDiscoveryStartRunning() {
        return isRunning;
    }

    /**
     * Registers an unfiltered callback without a duplicate check. Each start request clears the
     * device list in internalStart, even while a scan is already running.
     */
    public void start(BWDLDiscoveryCallback callback) {
        if (mBwdlAllDiscoveryCallback != null) {
            mBwdlAllDiscoveryCallback.add(callback);
        }
        mScanHandler.sendMessage(Message.obtain(mScanHandler, MESSAGE_START_DISCOVERY));
    }

    /**
     * Only this overload rejects a callback already in the filtered list; setting mServiceUuid
     * changes the filter for all filtered callbacks, not just this one.
     */
    public void start(short serviceUuid, BWDLDiscoveryCallback callback) {
        if (mBwdlDiscoveryCallback.contains(callback)) {
            BWDLLog.d(TAG, "start callback is already exist");
            return;
        }
        if (mBwdlDiscoveryCallback != null) {
            mBwdlDiscoveryCallback.add(callback);
        }
        mServiceUuid = serviceUuid;
        mScanHandler.sendMessage(Message.obtain(mScanHandler, MESSAGE_START_DISCOVERY));
    }

    /**
     * Adds a filtered callback and leaves mServiceUuid as it was.
     */
    public void start(byte deviceId, BWDLDiscoveryCallback callback) {
        if (mBwdlDiscoveryCallback != null) {
            mBwdlDiscoveryCallback.add(callback);
        }
        mScanHandler.sendMessage(Message.obtain(mScanHandler, MESSAGE_START_DISCOVERY));
    }

    /**
     * Like the UUID overload but without the duplicate check, so the same callback can be listed
     * twice and then notified twice.
     */
    public void start(short serviceUuid, byte deviceId, BWDLDiscoveryCallback callback) {
        if (mBwdlDiscoveryCallback != null) {
            mBwdlDiscoveryCallback.add(callback);
        }
        mServiceUuid = serviceUuid;
        mScanHandler.sendMessage(Message.obtain(mScanHandler, MESSAGE_START_DISCOVERY));
    }

    /**
     * A callback may sit in both lists and is removed from both. The scan stops and the device
     * list is cleared only when neither list has any callback left.
     */
    public void stop(BWDLDiscoveryCallback callback) {
        if (callback == null || (!mBwdlDiscoveryCallback.contains(callback) && !mBwdlAllDiscoveryCallback.contains(callback))) {
            BWDLLog.d(TAG, "stop callback is not exist");
            return;
        }
        if (mBwdlDiscoveryCallback != null) {
            // removeAll with a singleton drops every duplicate registration of the callback, where
            // remove would take only the first.
            mBwdlDiscoveryCallback.removeAll(Collections.singleton(callback));
        }
        if (mBwdlAllDiscoveryCallback != null) {
            mBwdlAllDiscoveryCallback.removeAll(Collections.singleton(callback));
        }
        if (mBwdlDiscoveryCallback.isEmpty() && mBwdlAllDiscoveryCallback.isEmpty()) {
            if (!mBWDLDiscoveryData.isEmpty()) {
                mBWDLDiscoveryData.clear();
            }
            mScanHandler.sendMessage(Message.obtain(mScanHandler, MESSAGE_STOP_DISCOVERY));
        }
    }

    /**
     * Stops a scan for a caller-supplied ScanCallback; isRunning and the engine's own scan are
     * left untouched.
     */
    public void stop(ScanCallback scanCallback) {
        mBleScanHelper.stopScan(scanCallback);
    }

    /**
     * Needs a scanner from init or the two-argument constructor; without one, the start request is
     * dropped, and STATE_ON later rebuilds the scanner and posts a new start.
     */
    private void internalStart() {
        if (mScanCallback == null || mBleScanHelper == null) {
            return;
        }
        // Every start empties the device list, so a restart or a newly added callback rebuilds it
        // from fresh results.
        if (!mBWDLDiscoveryData.isEmpty()) {
            mBWDLDiscoveryData.clear();
        }
        if (!isDiscoveryStartRunning()) {
            mBleScanHelper.startScan(mScanCallback);
            isRunning = true;
        }
    }

    private void internalStop() {
        if (mScanCallback == null) {
            return;
        }
        // Stops only a scan this engine started, so repeated stops are no-ops.
        if (isDiscoveryStartRunning()) {
            mBleScanHelper.stopScan(mScanCallback);
            isRunning = false;
        }
    }

    public void set() {

    }

    /**
     * Maps the enum to ScanSettings modes; any level other than low power or low latency becomes
     * SCAN_MODE_BALANCED.
     */
    public void setDiscoveryInterval(BWDLConstant.DISCOVERY_MODE_LEVEL discoveryIntervalMs) {
        switch (discoveryIntervalMs) {
            case DISCOVERY_MODE_LOW_POWER:
                mBleScanHelper.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
                break;
            case DISCOVERY_MODE_LOW_LATENCY:
                mBleScanHelper.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
                break;
            default:
                mBleScanHelper.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
                break;
        }
    }

    public void pair(String address, BWDLBleBroadcastReceiver receiver) {
        startPairing(address, receiver);
    }

    public void parseAdvData() {
    }

    /**
     * Registers a bond-state receiver for the given address, then asks the stack to bond. Each
     * later bond change for that address reaches pairReceiver.onBroadcastReceiver as 0 plus the
     * new bond state.
     */
    public void startPairing(String deviceAddress, BWDLBleBroadcastReceiver pairReceiver) {
        BWDLBleBroadcastReceiver receiver = pairReceiver;


        BWDLLog.e(TAG, "startAutoPairing deviceAddress receiver....." + receiver);
        BWDLLog.e(TAG, "startAutoPairing deviceAddress deviceAddress....." + deviceAddress);

        // Create a BroadcastReceiver object
        mPairingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                BWDLLog.e(TAG, "startAutoPairing  onReceive.....");
                if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Broadcasts for other devices are skipped by an exact string comparison with
                    // getAddress, so deviceAddress must use the same letter case as that method
                    // returns.
                    if (device != null && device.getAddress().equals(deviceAddress)) {
                        // On API levels above 30 without BLUETOOTH_CONNECT, the change is dropped
                        // and the receiver is not told.
                        if (Build.VERSION.SDK_INT > 30) {
                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                        }
                        int bondState = device.getBondState();
                        receiver.onBroadcastReceiver(0, bondState);
                        BWDLLog.d(TAG, "startPairing bondState=" + bondState);
                    }
                }
            }
        };

        // Register the receiver
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        mContext.registerReceiver(mPairingReceiver, filter);
        BWDLLog.e(TAG, "startAutoPairing registerReceiver - ACTION_BOND_STATE_CHANGED");

        // Automatically enter the Bluetooth pairing password
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(deviceAddress);

        // Fixed six-byte PIN passed to setPin before bonding starts.
        byte[] pin = {0x01, 0x02, 0x03, 0x04, 0x05, 0x06};
        if (device != null) {
            boolean ret = device.setPin(pin);
            if (ret) {
                BWDLLog.e(TAG, "startAutoPairing  device.createBond  success -" + ret);
            } else {
                BWDLLog.e(TAG, "startAutoPairing  device.createBond  success failed -" + ret);
            }
            int bondstate = device.getBondState();
            // Bonding starts only from BOND_NONE; a device that is already bonded or still bonding
            // just gets a log line.
            if (bondstate == BluetoothDevice.BOND_NONE) {
                boolean pairingStart = device.createBond();
                BWDLLog.e(TAG, "startAutoPairing  device.createBond  start -" + pairingStart);
            } else {
                BWDLLog.e(TAG, "startAutoPairing  device.createBond  ok");
            }
        } else {
            BWDLLog.e(TAG, "startAutoPairing device.createBond failed");
        }
    }

    /**
     * Observer registry with three separate indexes: by service UUID, by feature type, and by UUID
     * and then feature type. notifyDiscoveryResult and the single-argument unregisterObserver read
     * only the nested index.
     */
    class BWDLDiscoverySbjectManager implements DiscoveryDataSubject {
        private Map<Short, Set<BWDLDiscoveryCallback>> mObserverUuidMap = new HashMap<>();
        private Map<Integer, Set<BWDLDiscoveryCallback>> mObserverTypeMap = new HashMap<>();
        private Map<Short, Map<Integer, Set<BWDLDiscoveryCallback>>> mObserverMap = new HashMap<>();

        public BWDLDiscoverySbjectManager() {

        }

        @Override
        public void registerObserver(short serviceUuid, BWDLDiscoveryCallback observer) {
            synchronized (mObserverUuidMap) {
                // computeIfAbsent creates the set on first use, and the HashSet turns a repeat
                // registration of the same observer into a no-op.
                Set<BWDLDiscoveryCallback> callbackSet = mObserverUuidMap.computeIfAbsent(serviceUuid, k -> new HashSet<>());
                callbackSet.add(observer);
            }
        }

        @Override
        public void registerObserver(int featureType, BWDLDiscoveryCallback observer) {
            synchronized (mObserverTypeMap) {
                Set<BWDLDiscoveryCallback> callbackSet = mObserverTypeMap.computeIfAbsent(featureType, k -> new HashSet<>());
                callbackSet.add(observer);
            }
        }

        @Override
        public void registerObserver(short serviceUuid, int featureType, BWDLDiscoveryCallback observer) {
            // Each registration locks only its own map; the unregister and notify methods take no
            // lock.
            synchronized (mObserverMap) {
                Map<Integer, Set<BWDLDiscoveryCallback>> featureMap = mObserverMap.computeIfAbsent(serviceUuid, k -> new HashMap<>());
                Set<BWDLDiscoveryCallback> callbackSet = featureMap.computeIfAbsent(featureType, k -> new HashSet<>());
                callbackSet.add(observer);
            }
        }

        /**
         * Removes the callback from every UUID and feature-type pair, pruning emptied sets and
         * then emptied UUID maps; entries in the UUID-only and type-only maps remain.
         */
        @Override
        public void unregisterObserver(BWDLDiscoveryCallback callback) {
            for (Map<Integer, Set<BWDLDiscoveryCallback>> featureMap : mObserverMap.values()) {
                for (Set<BWDLDiscoveryCallback> callbackSet : featureMap.values()) {
                    callbackSet.remove(callback);
                }
                featureMap.values().removeIf(Set::isEmpty);
            }
            mObserverMap.values().removeIf(Map::isEmpty);
        }

        @Override
        public void unregisterObserver(short serviceUuid, BWDLDiscoveryCallback callback) {
            Set<BWDLDiscoveryCallback> callbackSet = mObserverUuidMap.get(serviceUuid);
            if (callbackSet != null) {
                boolean removed = callbackSet.remove(callback);
                // Emptied sets are removed so that the map holds only UUIDs that still have
                // observers.
                if (removed && callbackSet.isEmpty()) {
                    mObserverUuidMap.remove(serviceUuid);
                }
            }
        }

        @Override
        public void unregisterObserver(short serviceUuid, int featureType, BWDLDiscoveryCallback callback) {
            Map<Integer, Set<BWDLDiscoveryCallback>> featureMap = mObserverMap.get(serviceUuid);
            if (featureMap != null) {
                Set<BWDLDiscoveryCallback> callbackSet = featureMap.get(featureType);
                if (callbackSet != null) {
                    boolean removed = callbackSet.remove(callback);
                    // Pruning cascades: the emptied feature set goes first, then the UUID entry
                    // once it has no feature types left.
                    if (removed && callbackSet.isEmpty()) {
                        featureMap.remove(featureType);
                        if (featureMap.isEmpty()) {
                            mObserverMap.remove(serviceUuid);
                        }
                    }
                }
            }
        }

        @Override
        public void notifyDiscoveryConnect(int errCode) {
        }

        @Override
        public void notifyDiscoveryResult(short serviceUuid, byte featureType, BWDLDiscoveryData data) {
            // 1. Get a feature mapping with serviceUuid
            Map<Integer, Set<BWDLDiscoveryCallback>> featureMap = mObserverMap.get(serviceUuid);
            if (featureMap != null) {
                // 2. Get observers with featureType (keys are Integer, so widen before boxing)
                Set<BWDLDiscoveryCallback> callbackSet = featureMap.get((int) featureType);
                if (callbackSet != null) {
                    // 3. Notify all observers
                    for (BWDLDiscoveryCallback callback : callbackSet) {
                        callback.onDiscoveryDataChanged(serviceUuid, featureType, data);
                    }
                }
            }
        }
    }
}
