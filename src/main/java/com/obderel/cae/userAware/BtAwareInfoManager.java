/*
 * Runs repeated classic Bluetooth discovery while recording is on, turning each found-device
 * broadcast into a BtAwareInfo record. The broadcast receiver builds the record, and
 * notifyBtInfoChanged appends it to the keyed record file while recording; only when a monitor is
 * registered does it also store the record by MAC address and forward it. startBtScan registers
 * the receiver and starts discovery, and each discovery-finished or adapter-on broadcast restarts
 * discovery while the recording flag stays set. stopBtScan clears the flag, cancels discovery and
 * unregisters the receiver. The address map is emptied at every discovery start, so getBtScanInfo
 * returns a copy of the records stored since the latest start.
 */
package com.obderel.cae.userAware;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.obderel.cae.libs.useraware.BtAwareInfo;
import com.obderel.cae.log.CaeLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class BtAwareInfoManager {
    private static final String TAG = BtAwareInfoManager.class.getSimpleName();

    /**
     * This flag gates file logging in notifyBtInfoChanged and decides whether the receiver
     * restarts discovery; startBtScan and stopBtScan also use it to reject a repeated call.
     */
    private final AtomicBoolean mIsRecording = new AtomicBoolean(false);

    // 获取蓝牙适配器
    private final BluetoothAdapter mBluetoothAdapter;
    private final Context mContext;

    /**
     * Keyed by MAC address, this holds the last record forwarded to the monitor. It is cleared on
     * each discovery start, so a device seen again in a new round is reported again.
     */
    private final ConcurrentMap<String, BtAwareInfo> mBtInfoMap = new ConcurrentHashMap<>();

    /**
     * This is the key passed to CaeLog.getRecordFile when logging; recordBtFile sets it.
     */
    private String mBtScanFileKey = "";

    // 定义一个静态变量
    private static volatile BtAwareInfoManager sInstance;

    // 添加一个私有构造方法
    private BtAwareInfoManager(Context context) {
        // 调用 getApplicationContext() 获取全局 Context
        mContext = context.getApplicationContext();
        // getAdapter returns null on a device without Bluetooth; startBtScan and stopBtScan check
        // for that and only log an error.
        BluetoothManager mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
    }

    /**
     * The field is static, so one monitor is shared by all instances, and registerMonitor replaces
     * it. While it is null, records are still logged but are neither stored nor forwarded.
     */
    private static BtAwareInfoMonitor mMonitor = null;

    // 蓝牙扫描广播接收器
    private final BroadcastReceiver mBtScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 获取设备信息
                BluetoothDevice device =
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) return;

                BluetoothClass bluetoothClass =
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_CLASS);
                // When the intent has no RSSI extra, Short.MIN_VALUE is recorded as the RSSI.
                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                String macAddress = device.getAddress(); // MAC地址

                BtAwareInfo.Builder builder = new BtAwareInfo.Builder();
                builder.setTimestamp(System.currentTimeMillis())
                        .setAddress(macAddress)
                        .setAddressType(device.getType())
                        .setName(device.getName())
                        .setRssi(rssi)
                        .setConnected(device.isConnected())
                        .setDeviceClass(bluetoothClass != null ? bluetoothClass.getDeviceClass() : 0);
                BtAwareInfo btInfo = builder.build();

                // A new address is always reported. For a known one, the fresh record is reported
                // only when its compareTo against the stored record returns true. The map is
                // filled only in notifyBtInfoChanged with a monitor present, so with no monitor
                // every found device counts as new.
                if (mBtInfoMap.containsKey(macAddress)) {
                    BtAwareInfo lastBtInfo = mBtInfoMap.get(macAddress);
                    if (btInfo != null && btInfo.compareTo(lastBtInfo)) {
                        notifyBtInfoChanged(btInfo);
                    }
                } else {
                    notifyBtInfoChanged(btInfo);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                CaeLog.d(TAG, "onReceive: bt scan started");
                // Starting each round with an empty map makes every device found in that round
                // report again.
                mBtInfoMap.clear();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                CaeLog.d(TAG, "onReceive: bt scan finished");
                // 保循环扫描
                if (mIsRecording.get()) {
                    CaeLog.d(TAG, "recording is ongoing, restart bt scan.");
                    // Discovery ends on its own, so restarting here keeps scanning continuous
                    // until stopBtScan clears the flag.
                    mBluetoothAdapter.startDiscovery();
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                int STATE_ON = BluetoothAdapter.STATE_ON;
                // When the adapter comes back on while recording, any running discovery is
                // cancelled and a fresh one started. startDiscovery in startBtScan can fail while
                // the adapter is still turning on after enable, so in that case this is where
                // scanning starts.
                if (state == STATE_ON) {
                    CaeLog.d(TAG, "onReceive: bt is on");
                    if (mIsRecording.get()) {
                        CaeLog.d(TAG, "recording is ongoing, restart bt scan.");
                        if (mBluetoothAdapter.isDiscovering()) {
                            mBluetoothAdapter.cancelDiscovery();
                        }
                        mBluetoothAdapter.startDiscovery();
                    }
                }
            }
        }
    };

    /**
     * Sets the key that notifyBtInfoChanged later uses to find the record file, and binds that key
     * to outputFile in CaeLog.
     */
    public void recordBtFile(String fileKey, File outputFile) {
        this.mBtScanFileKey = fileKey;
        CaeLog.recordFileWithKey(fileKey, outputFile);
    }

    /**
     * Logging to the record file depends only on the recording flag. Storing in the map and
     * forwarding depend only on a monitor being registered.
     */
    private void notifyBtInfoChanged(BtAwareInfo btInfo) {
        if (mIsRecording.get()) {
            CaeLog.addTimeLog(btInfo.toString(), CaeLog.getRecordFile(this.mBtScanFileKey));
        }
        if (BtAwareInfoManager.mMonitor != null) {
            CaeLog.d(TAG, "receive bt device: " + btInfo);
            mBtInfoMap.put(btInfo.getAddress(), btInfo);
            BtAwareInfoManager.mMonitor.onBtInfoConnChange(btInfo);
        }
    }

    // 添加一个静态公有方法来获取单例实例
    public static synchronized BtAwareInfoManager getInstance(Context context) {
        // The method is synchronized, so only one instance is created; later context arguments are
        // ignored.
        if (sInstance == null) {
            sInstance = new BtAwareInfoManager(context);
        }
        return sInstance;
    }

    public void registerMonitor(BtAwareInfoMonitor monitor) {
        BtAwareInfoManager.mMonitor = monitor;
    }

    public void startBtScan() {
        if (mIsRecording.get()) {
            CaeLog.e(TAG, "bt scan is already running");
            return;
        }
        // The flag is set before the adapter check. With no adapter, the manager still counts as
        // recording, so further startBtScan calls are rejected until stopBtScan runs.
        mIsRecording.set(true);
        CaeLog.d(TAG, "startBtScan");

        if (mBluetoothAdapter == null) {
            CaeLog.e(TAG, "fail to get mBluetoothAdapter");
        } else {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // The receiver is registered before discovery starts, so the discovery-started
            // broadcast that clears the map is caught.
            this.mContext.registerReceiver(mBtScanReceiver, filter);
            if (!mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.enable();
            }
            // Cancelling a running discovery first makes startDiscovery begin a fresh round, which
            // again fires discovery-started and clears the map.
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
            mBluetoothAdapter.startDiscovery();
        }
    }

    public void stopBtScan() {
        if (!mIsRecording.get()) {
            CaeLog.e(TAG, "bt scan is not running");
            return;
        }
        // The flag is cleared before cancelling, so a discovery-finished broadcast caused by the
        // cancel does not restart scanning.
        mIsRecording.set(false);
        CaeLog.d(TAG, "stopBtScan");

        if (mBluetoothAdapter == null) {
            CaeLog.e(TAG, "fail to get mBluetoothAdapter");
        } else {
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
            // This pairs with the registration in startBtScan. The map is kept, so getBtScanInfo
            // still returns the last round's records.
            this.mContext.unregisterReceiver(mBtScanReceiver);
        }
    }

    public List<BtAwareInfo> getBtScanInfo() {
        // A new list is returned, so callers cannot change the map, and later scans do not alter
        // the returned list.
        return new ArrayList<>(mBtInfoMap.values());
    }
}
