/*
 * Links the upper BWDL layer to Android BLE GATT through BluetoothLeManager. The constructor
 * builds the BWDL service, registers the central and peripheral callbacks and a bond-state
 * receiver, and generates the AES key. send uses that key to encrypt outgoing writes, and the
 * peripheral write callback uses it to decrypt incoming ones. Decrypted data goes up at once for
 * devices whose service discovery found the BWDL service; for other devices it is queued and then
 * flushed when discovery succeeds. Connection, bond, data and write events go first to the
 * listener registered for that device, then to each global listener.
 */
package com.sdk.bwdl.AdapterLayer.GATT.GattAdapter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sdk.bwdl.AdapterLayer.GATT.GATTEnhance.BluetoothGattCentralCallback;
import com.sdk.bwdl.AdapterLayer.GATT.GATTEnhance.BluetoothGattPeripheralCallback;
import com.sdk.bwdl.AdapterLayer.GATT.GATTEnhance.BluetoothLeManager;
import com.sdk.bwdl.AdapterLayer.IBWDLAdapter;
import com.sdk.bwdl.AdapterLayer.IBWDLAdapterEventListener;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.Utils.BWDLInnerConstant;
import com.sdk.bwdl.Utils.BWDLLog;
import com.sdk.bwdl.Utils.BWDLUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.SecretKey;

/**
 * GATT内部原始实现
 */
public class GattOriginal implements IBWDLAdapter {
    private static final String TAG = "GattOriginal";
    /**
     * cleanup sets this back to null, so the next getInstance builds a fresh object with a new key
     * and new registrations.
     */
    private static volatile GattOriginal sInstance;
    /**
     * 上层的监听集合，包括了所有的设备
     */
    private final ConcurrentMap<BluetoothDevice, IBWDLAdapterEventListener> mAdapterEventListenerMap =
            new ConcurrentHashMap<>();

    /**
     * Global listeners receive events for every device. A copy-on-write list lets the send*ToUpper
     * loops iterate over a stable snapshot even while listeners are added or removed.
     */
    private List<IBWDLAdapterEventListener> mAdapterEventListenerList = new CopyOnWriteArrayList<>();
    /**
     * Records devices this side has opened, or is opening, a central connection to. connect adds
     * to it, and the peripheral STATE_CONNECTED branch checks it so it does not call
     * centralConnect a second time. A disconnect that is not link loss removes the device.
     */
    private List<BluetoothDevice> mConnectDevicesList = new CopyOnWriteArrayList<>();
    /**
     * Per-device FIFO queues of decrypted data that arrived before the device joined
     * mBWDLDeviceList. Appends and drains both lock this map, so a queue is never drained while it
     * is being filled.
     */
    private final ConcurrentMap<BluetoothDevice, Queue<byte[]>> mCacheDataMap = new ConcurrentHashMap<>();
    /**
     * Devices whose discovered services include SERVICE_UUID. Membership decides whether incoming
     * data is forwarded directly or cached.
     */
    private List<BluetoothDevice> mBWDLDeviceList = new CopyOnWriteArrayList<>();
    private Context mContext;
    /**
     * Built once in the constructor and opened in init. The open callbacks compare against it by
     * reference.
     */
    private BluetoothGattService mBWDLService;
    private BluetoothLeManager mBluetoothLeManager;
    private BluetoothGattCentralCallback mCentralCallback = new BluetoothGattCentralCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BWDLLog.d(TAG, "Central：onConnectionStateChange:" + status);
            // A fresh wrapper is made on each callback. Listener lookup still works because the
            // map is keyed by the BluetoothDevice, whose equality is based on its address.
            BWDLDevice device = new BWDLDevice(BWDLInnerConstant.ConnectivityType.GATT, gatt.getDevice());
            // STATE_CONNECTED reports nothing here; on the central side, the upper layer learns of
            // the link only when discovery finds the BWDL service and sends state 4.
            if (newState == BluetoothProfile.STATE_CONNECTING) {
                sendConnectionStateToUpper(device, 3);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && underLinkLoss(status)) {
                sendConnectionStateToUpper(device, 1);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // For any other disconnect, the device is dropped from the connect list, the cache
                // and the BWDL list before state 2 is sent.
                mConnectDevicesList.remove(gatt.getDevice());
                mCacheDataMap.remove(gatt.getDevice());
                mBWDLDeviceList.remove(gatt.getDevice());
                sendConnectionStateToUpper(device, 2);
            }
        }

        @Override
        public void onServiceDiscovered(BluetoothGatt gatt, int status) {
            BWDLLog.d(TAG, "onServiceDiscovered");
            // A failed discovery is neither logged nor reported, and the device is not added.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                List<BluetoothGattService> services = gatt.getServices();
                for (BluetoothGattService service : services) {
                    // Only the first service matching SERVICE_UUID counts. The device is added to
                    // mBWDLDeviceList before the flush, so writes that arrive later go straight
                    // up, and the flush then delivers the data queued earlier.
                    if (service.getUuid().equals(BWDLInnerConstant.SERVICE_UUID.getUuid())) {
                        BWDLDevice device = new BWDLDevice(BWDLInnerConstant.ConnectivityType.GATT, gatt.getDevice());
                        sendConnectionStateToUpper(device, 4);
                        mBWDLDeviceList.add(gatt.getDevice());
                        sendCacheDataToUpper(gatt.getDevice());
                        return;
                    }
                }
                // With no match the device stays out of mBWDLDeviceList, so any data it writes
                // keeps being queued.
                BWDLLog.d(TAG, "No contain BWDL service");

            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BWDLLog.d(TAG, "onCharacteristicWrite");
            // Only writes to the BWDL write characteristic are reported. Success maps to 1 and any
            // other status to 2.
            if (!characteristic.getUuid().equals(BWDLInnerConstant.CHARACTERISTIC_WRITE_UUID.getUuid())) {
                BWDLLog.d(TAG, "Not BWDL related UUID, ignore");
                return;
            }
            BWDLDevice device = new BWDLDevice(BWDLInnerConstant.ConnectivityType.GATT, gatt.getDevice());
            if (status == BluetoothGatt.GATT_SUCCESS) {
                sendWriteCompleteToUpper(device, 1);
            } else {
                sendWriteCompleteToUpper(device, 2);
            }
        }
    };
    /**
     * Handles events for links where the remote side is the client of the local GATT server.
     */
    private BluetoothGattPeripheralCallback mPeripheralCallback = new BluetoothGattPeripheralCallback() {

        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            BWDLLog.d(TAG, "Peripheral: onConnectionStateChange");
            BWDLDevice dev = new BWDLDevice(BWDLInnerConstant.ConnectivityType.GATT, device);
            if (newState == BluetoothProfile.STATE_CONNECTING) {
                sendConnectionStateToUpper(dev, 3);
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                //用于完成对面Central创建的SecurityLink
                if (!mConnectDevicesList.contains(device)) {
                    // This branch reports nothing upward. The contains check skips the reverse
                    // connection when connect has already recorded the device.
                    mBluetoothLeManager.centralConnect(device);
                    mConnectDevicesList.add(device);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && underLinkLoss(status)) {
                sendConnectionStateToUpper(dev, 1);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnectDevicesList.remove(device);
                mCacheDataMap.remove(device);
                mBWDLDeviceList.remove(device);
                sendConnectionStateToUpper(dev, 2);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothDevice device, BluetoothGattCharacteristic characteristic) {

        }

        @Override
        public void onCharacteristicWrite(BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] value) {
            BWDLLog.d(TAG, "Peripheral: onDataReceive");
            // Writes to other characteristics are dropped before any decryption is attempted.
            if (!characteristic.getUuid().equals(BWDLInnerConstant.CHARACTERISTIC_WRITE_UUID.getUuid())) {
                BWDLLog.d(TAG, "Not BWDL related UUID, ignore");
                return;
            }
            byte[] rawData = null;
            try {
                // Decryption uses this instance's key. If it throws, the packet is logged and
                // discarded, and no event is sent upward.
                rawData = BWDLUtil.AESDecrypt(value, mSecretKey);
            } catch (Exception e) {
                BWDLLog.d(TAG, "AESDecrypt failed: " + e);
                return;
            }
            if (mBWDLDeviceList.contains(device)) {
                BWDLDevice dev = new BWDLDevice(BWDLInnerConstant.ConnectivityType.GATT, device);
                sendReceivedDataToUpper(dev, rawData);
            } else {//还没触发service发现就已经收到数据，可能是快速交互导致
                // The lookup, append and put all run under the map lock, matching
                // sendCacheDataToUpper. For example, packets p1 and p2 that arrive before
                // discovery build the queue [p1, p2] and are flushed in that order.
                synchronized (mCacheDataMap) {
                    Queue<byte[]> queue;
                    if (mCacheDataMap.containsKey(device)) {
                        queue = mCacheDataMap.get(device);
                    } else {
                        queue = new LinkedList<>();
                    }
                    queue.offer(rawData);
                    // If the queue already existed this put stores the same object again;
                    // otherwise it registers the new queue.
                    mCacheDataMap.put(device, queue);
                }
            }
        }

        @Override
        public void onNotificationSent(BluetoothDevice device, int status) {

        }

        @Override
        public void onOpenSuccess(BluetoothGattService service) {
            // A reference comparison, so only the BWDL service built in the constructor is logged.
            if (mBWDLService == service) {
                BWDLLog.d(TAG, "BWDL service open success");
            }
        }

        @Override
        public void onOpenFailed(int status, BluetoothGattService service) {
            if (mBWDLService == service) {
                BWDLLog.d(TAG, "BWDL service open fail: " + status);
            }
        }
    };

    /**
     * Created once per instance in the constructor. The same key encrypts in send and decrypts in
     * the peripheral write callback.
     */
    private SecretKey mSecretKey; // 全局保存密钥对象

    /**
     * Field initializers, including mReceiver declared further down, run before this body, so the
     * receiver is already set when it is registered. A key-generation failure is rethrown
     * unchecked, which makes getInstance throw.
     */
    private GattOriginal(Context context) {
        this.mContext = context;
        mBluetoothLeManager = BluetoothLeManager.getInstance(context);
        mBWDLService = mBluetoothLeManager.buildGattService(BWDLInnerConstant.SERVICE_UUID,
                BWDLInnerConstant.CHARACTERISTIC_WRITE_UUID);
        mBluetoothLeManager.registerGattCentralCallback(mCentralCallback);
        mBluetoothLeManager.registerGattPeripheralCallback(mPeripheralCallback);
        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        mContext.registerReceiver(mReceiver, filter);
        try {
            mSecretKey = BWDLUtil.generateKey();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same double-checked locking as the volatile field needs; the context from the first call is
     * kept for the life of the instance.
     */
    public static GattOriginal getInstance(Context context) {
        if (sInstance == null) {
            synchronized (GattOriginal.class) {
                if (sInstance == null) {
                    sInstance = new GattOriginal(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Undoes the constructor's registrations, clears the listener, cache and BWDL collections,
     * closes the GATT server and drops the singleton.
     */
    public void cleanup() {
        mBluetoothLeManager.unregisterGattCentralCallback(mCentralCallback);
        mBluetoothLeManager.unregisterGattPeripheralCallback(mPeripheralCallback);
        mContext.unregisterReceiver(mReceiver);
        mAdapterEventListenerList.clear();
        mAdapterEventListenerMap.clear();
        mCacheDataMap.clear();
        mBWDLDeviceList.clear();
        mBluetoothLeManager.closeGattServer();
        sInstance = null;
    }


    @Override
    public boolean init() {
        // Registers both callbacks, which the constructor also does, then opens the server with
        // the BWDL service. It returns true whether or not the manager exists.
        if (mBluetoothLeManager != null) {
            mBluetoothLeManager.registerGattCentralCallback(mCentralCallback);
            mBluetoothLeManager.registerGattPeripheralCallback(mPeripheralCallback);
            mBluetoothLeManager.openGattServer(mBWDLService);
            BWDLLog.d(TAG, "openGattServer");
        }
        return true;
    }

    @Override
    public boolean connect(BWDLDevice device) {
        if (device != null && device.getDeviceInfo() instanceof BluetoothDevice) {
            // The device is recorded before connecting, so when the peer's peripheral
            // STATE_CONNECTED event arrives it is not connected a second time. A null device or
            // one without a BluetoothDevice returns false.
            mConnectDevicesList.add((BluetoothDevice) device.getDeviceInfo());
            return mBluetoothLeManager.centralConnect((BluetoothDevice) device.getDeviceInfo());
        }
        return false;
    }

    @Override
    public boolean disconnect(BWDLDevice device) {
        if (device != null && device.getDeviceInfo() instanceof BluetoothDevice) {
            // The collections are not touched here; they are updated when the disconnect callback
            // arrives.
            return mBluetoothLeManager.centralDisconnect((BluetoothDevice) device.getDeviceInfo());
        }
        return false;
    }

    @Override
    public void send(BWDLDevice device, byte[] data) {

        // A null device, or one not wrapping a BluetoothDevice, is ignored silently. An encryption
        // failure escapes as a RuntimeException, and the write result is only logged; the
        // completion reaches listeners later through onCharacteristicWrite.
        if (device != null && device.getDeviceInfo() instanceof BluetoothDevice) {
            BluetoothDevice dev = (BluetoothDevice) device.getDeviceInfo();
            byte[] encryData = null;
            try {
                encryData = BWDLUtil.AESEncrypt(data, mSecretKey);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            boolean ret = mBluetoothLeManager.centralWriteCharacteristic(dev,
                    BWDLInnerConstant.CHARACTERISTIC_WRITE_UUID, encryData);
            BWDLLog.d(TAG, "write result:" + ret);
        }
    }

    @Override
    public void listen() {

    }

    @Override
    public void accept() {

    }

    @Override
    public int recv(byte[] data) {
        return 0;
    }

    @Override
    public void close() {
        // Delegates fully to cleanup, so close also ends the singleton.
        cleanup();
    }

    @Override
    public Object getCapabilities() {
        return null;
    }

    @Override
    public void encrypt(BWDLDevice device) {
        if (device != null && device.getDeviceInfo() instanceof BluetoothDevice) {
            // An already encrypted link reports 6 at once. Otherwise bonding is started over LE,
            // and its outcome arrives later through mReceiver.
            if (isBWDLDeviceEncrypted(device)) {
                //直接返回配对结果已建立
                sendBondStateToUpper(device, 6);
            } else {
                try {
                    BluetoothDevice dev = (BluetoothDevice) device.getDeviceInfo();
                    // The createBond overload that takes an int is looked up and invoked by
                    // reflection; if that throws, 7 is reported straight away.
                    Method createBondMethod = dev.getClass().getMethod("createBond", int.class);
                    createBondMethod.invoke(dev, BluetoothDevice.TRANSPORT_LE);
                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    BWDLLog.d(TAG, "createBond failed: " + e);
                    sendBondStateToUpper(device, 7);
                }
            }
        }
    }

    // 通过反射调用BluetoothDevice.isEncrypted()判断与BWDLDevice的链路是否已加密
    private boolean isBWDLDeviceEncrypted(BWDLDevice device) {
        // Returns true only when the reflective isEncrypted call returns true. Any reflection
        // failure prints a stack trace and yields false, so encrypt goes on to attempt bonding.
        if (device != null && device.getDeviceInfo() instanceof BluetoothDevice) {
            try {
                BluetoothDevice dev = (BluetoothDevice) device.getDeviceInfo();
                Method isEncryptedMethod = dev.getClass().getMethod("isEncrypted");
                boolean isEncrypted = (boolean) isEncryptedMethod.invoke(dev);
                if (isEncrypted) {
                    // 已经和对面建立安全链路
                    BWDLLog.d(TAG, "The link is already encrypted");
                    return true;
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    @Override
    public void setBWDLAdapterEventListener(BWDLDevice device, IBWDLAdapterEventListener listener) {
        BWDLLog.d(TAG, "setBWDLAdapterEventListener");
        synchronized (mAdapterEventListenerMap) {
            if (listener != null) {
                // The device must be non-null and must wrap a BluetoothDevice, since its info is
                // cast without a check. Each device keeps one listener, and a later call replaces
                // it; a null listener is ignored.
                mAdapterEventListenerMap.put((BluetoothDevice) device.getDeviceInfo(), listener);
            }
        }
    }

    @Override
    public void setBWDLAdapterEventListener(IBWDLAdapterEventListener listener) {
        BWDLLog.d(TAG, "setBWDLAdapterEventListener");
        synchronized (mAdapterEventListenerList) {
            if (listener != null) {
                // Duplicates are not filtered, so a listener added twice is called twice per
                // event.
                mAdapterEventListenerList.add(listener);
            }
        }
    }

    @Override
    public void removeBWDLAdapterEventListener(IBWDLAdapterEventListener listener) {
        BWDLLog.d(TAG, "removeBWDLAdapterEventListener");
        synchronized (mAdapterEventListenerList) {
            if (listener != null) {
                // Removes a single occurrence from the global list.
                mAdapterEventListenerList.remove(listener);
                BWDLLog.d(TAG, "removeAdapterEventListenerList");
            }
        }
        synchronized (mAdapterEventListenerMap) {
            // The ConcurrentHashMap iterator tolerates removal during the loop. Entries are
            // matched by reference, and every device mapped to this listener loses its entry.
            for (BluetoothDevice device : mAdapterEventListenerMap.keySet()) {
                if (mAdapterEventListenerMap.get(device) == listener) {
                    mAdapterEventListenerMap.remove(device);
                    BWDLLog.d(TAG, "removeAdapterEventListenerMap");
                }
            }
        }
    }

    @Override
    public int isAdapterReady() {
        return 0;
    }

    /**
     * The per-device listener is called first, then the global listeners in the order they were
     * added. The three other send*ToUpper methods follow the same order.
     */
    public void sendConnectionStateToUpper(BWDLDevice device, int state) {
        BWDLLog.d(TAG, "sendConnectionStateToUpper");
        synchronized (mAdapterEventListenerMap) {
            if (mAdapterEventListenerMap.containsKey(device.getDeviceInfo())) {
                mAdapterEventListenerMap.get(device.getDeviceInfo()).onConnectionStateChanged(device, state);
            }
        }
        synchronized (mAdapterEventListenerList) {
            for (IBWDLAdapterEventListener listener : mAdapterEventListenerList) {
                if (listener != null) {
                    listener.onConnectionStateChanged(device, state);
                }
            }
        }
    }

    public void sendBondStateToUpper(BWDLDevice device, int state) {
        BWDLLog.d(TAG, "sendBondStateToUpper");
        synchronized (mAdapterEventListenerMap) {
            if (mAdapterEventListenerMap.containsKey(device.getDeviceInfo())) {
                mAdapterEventListenerMap.get(device.getDeviceInfo()).onBondStateChanged(device, state);
            }
        }
        synchronized (mAdapterEventListenerList) {
            for (IBWDLAdapterEventListener listener : mAdapterEventListenerList) {
                if (listener != null) {
                    listener.onBondStateChanged(device, state);
                }
            }
        }
    }

    /**
     * Listeners receive only the bytes, not the device, so a global listener cannot tell from this
     * call which peer sent them.
     */
    public void sendReceivedDataToUpper(BWDLDevice device, byte[] data) {
        BWDLLog.d(TAG, "sendReceivedDataToUpper");
        synchronized (mAdapterEventListenerMap) {
            if (mAdapterEventListenerMap.containsKey(device.getDeviceInfo())) {
                mAdapterEventListenerMap.get(device.getDeviceInfo()).onDataReceived(data);
            }
        }
        synchronized (mAdapterEventListenerList) {
            for (IBWDLAdapterEventListener listener : mAdapterEventListenerList) {
                if (listener != null) {
                    listener.onDataReceived(data);
                }
            }
        }
    }

    /**
     * The state passed is the write outcome from onCharacteristicWrite: 1 on success and 2
     * otherwise.
     */
    public void sendWriteCompleteToUpper(BWDLDevice device, int state) {
        BWDLLog.d(TAG, "sendWriteCompleteToUpper");
        synchronized (mAdapterEventListenerMap) {
            if (mAdapterEventListenerMap.containsKey(device.getDeviceInfo())) {
                mAdapterEventListenerMap.get(device.getDeviceInfo()).onWriteComplete(state);
            }
        }
        synchronized (mAdapterEventListenerList) {
            for (IBWDLAdapterEventListener listener : mAdapterEventListenerList) {
                if (listener != null) {
                    listener.onWriteComplete(state);
                }
            }
        }
    }

    /**
     * Does nothing if the device has no queue. Otherwise, while holding the cache lock, it
     * delivers and removes each entry in arrival order and then drops the map entry.
     */
    public void sendCacheDataToUpper(BluetoothDevice device) {
        synchronized (mCacheDataMap) {
            if (mCacheDataMap.containsKey(device)) {
                BWDLLog.d(TAG, "sendCacheDataToUpper");
                BWDLDevice dev = new BWDLDevice(BWDLInnerConstant.ConnectivityType.GATT, device);
                Queue<byte[]> queue = mCacheDataMap.get(device);
                Iterator<byte[]> iterator = queue.iterator();
                while (iterator.hasNext()) {
                    byte[] data = iterator.next();
                    sendReceivedDataToUpper(dev, data);
                    iterator.remove();
                }
                mCacheDataMap.remove(device);
            }
        }
    }

    /**
     * 判断是否处于LINK_LOSS状态
     */
    private Boolean underLinkLoss(int status) {
        // Only these four status values count as link loss; any other disconnect status is treated
        // as a full disconnect.
        if (status == 8 || status == 40 || status == 62 || status == 61) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 广播接收器，用于接收配对状态变化的广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Events are skipped when the state is unchanged or the device is missing, and only
            // devices of type DEVICE_TYPE_LE are handled.
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    int preState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE);
                    int newState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    if (preState == newState || device == null) {
                        return;
                    }
                    if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
                        BWDLDevice dev = new BWDLDevice(BWDLInnerConstant.ConnectivityType.GATT, device);
                        //TODO:这里逻辑可能不代表真正的BOND状态，有可能是创建之后马上被删除，需要用进一步手段判定
                        if (newState == BluetoothDevice.BOND_BONDED) {
                            // BOND_BONDED maps to 6, BOND_NONE to 7, and any other value, such as
                            // BOND_BONDING, to 5.
                            GattOriginal.this.sendBondStateToUpper(dev, 6);
                        } else if (newState == BluetoothDevice.BOND_NONE){
                            GattOriginal.this.sendBondStateToUpper(dev, 7);
                        } else {
                            GattOriginal.this.sendBondStateToUpper(dev, 5);
                        }
                    }
                }
            }
        }
    };
}
