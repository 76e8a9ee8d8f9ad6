/*
 * Fronts Wi-Fi P2P for the adapter layer as a process-wide singleton: connect, disconnect, group
 * creation and every state query are delegated to the shared P2pController, and a P2pEventHander
 * built with this adapter is kept for getP2pEventHander. State reaches upper layers by two paths:
 * sendConnectionStateToUpper tells the listener registered for that device and then every global
 * listener, while the group and IP methods tell every registered P2pCallback. send, listen,
 * accept, recv, close and encrypt have empty bodies here. cleanup resets the controller and
 * empties all three registries but keeps the singleton.
 */
package com.sdk.bwdl.AdapterLayer.Wifi.P2p;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;

import com.sdk.bwdl.AdapterLayer.IBWDLAdapter;
import com.sdk.bwdl.AdapterLayer.IBWDLAdapterEventListener;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.Utils.BWDLInnerConstant;
import com.sdk.bwdl.Utils.BWDLLog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class P2pAdapter implements IBWDLAdapter {
    private static final String TAG = "P2pAdapter";
    /**
     * volatile is required for the double-checked locking in getInstance, so other threads never
     * see a partly constructed instance.
     */
    private static volatile P2pAdapter sInstance;
    /**
     * One listener per P2pDevice key taken from getDeviceInfo; a second registration for the same
     * device replaces the first.
     */
    private final ConcurrentMap<P2pDevice, IBWDLAdapterEventListener> mAdapterEventListenerMap
            = new ConcurrentHashMap<>();
    /**
     * Listeners for all devices, guarded by synchronizing on the list itself.
     */
    private ArrayList<IBWDLAdapterEventListener> mAdapterEventListenerList = new ArrayList<IBWDLAdapterEventListener>();
    private ArrayList<P2pCallback> mP2PCallbackList = new ArrayList<P2pCallback>();
    private P2pController mP2PController;
    private P2pEventHander mP2PEventHander;
    private Context mContext;
    private int mP2pBand = 0;

    /**
     * Calling this public constructor directly creates a separate instance with its own event
     * handler, outside the singleton.
     */
    public P2pAdapter(Context context, int p2pBand) {
        mContext = context;
        mP2pBand = p2pBand;
        initP2p(context);
    }

    private void initP2p(Context context) {
        // The controller is shared through its own getInstance.
        mP2PController = P2pController.getInstance(context, mP2pBand);
        if (mP2PEventHander == null) {
            mP2PEventHander = new P2pEventHander(context, this, mP2pBand);
        }
    }

    /**
     * Only the first call's context and band are used; later calls return the existing instance
     * and ignore both arguments, so a later call with a different band still gets the first band.
     */
    public static P2pAdapter getInstance(Context context, int p2pBand) {
        if (sInstance == null) {
            synchronized (P2pAdapter.class) {
                if (sInstance == null) {
                    sInstance = new P2pAdapter(context, p2pBand);
                }
            }
        }
        return sInstance;
    }

    /**
     * The same instance remains after cleanup, so listeners and callbacks must register again.
     */
    public void cleanup(){
        mP2PController.cleanup();
        mAdapterEventListenerMap.clear();
        mAdapterEventListenerList.clear();
        mP2PCallbackList.clear();
    }

    public int getP2pRole() {
        return mP2PController.getP2pRole();
    }

    public int getP2pState() {
        return mP2PController.getP2pState();
    }

    public WifiP2pConfig getP2pConfig() {
        return mP2PController.getWifiP2pConfig();
    }

    public P2pEventHander getP2pEventHander() {
        return mP2PEventHander;
    }
    public void startP2pGroup(WifiCapabilities  peerWifiCapabilities) {
        mP2PController.createGroup(peerWifiCapabilities);
    }

    public WifiP2pGroup getP2pGroup() {
        return mP2PController.getWifiP2pgroup();
    }

    public InetAddress getGroupOwnerIp() {
        // Null until the controller holds WifiP2pInfo; otherwise its group owner address.
        WifiP2pInfo wifiP2pInfo = mP2PController.getWifiP2pInfo();
        if(wifiP2pInfo == null) {
            return null;
        }
        return wifiP2pInfo.groupOwnerAddress;
    }

    @Override
    public boolean init() {
        return true;
    }

    @Override
    public boolean connect(BWDLDevice peerDevice) {
        // Rejects a null device or one whose info is not a WifiP2pConfig; true only means the
        // config was handed to the controller, not that a connection exists.
        if (peerDevice == null || !(peerDevice.getDeviceInfo() instanceof WifiP2pConfig)) {
            return false;
        }
        BWDLLog.d(TAG, "connect p2p device:" + (WifiP2pConfig)peerDevice.getDeviceInfo());
        mP2PController.connectP2pGroup(((WifiP2pConfig)peerDevice.getDeviceInfo()));
        return true;
    }

    @Override
    public boolean disconnect(BWDLDevice peerDevice) {
        // peerDevice is ignored; the current group is removed and true is returned either way.
        if(mP2PController != null ) {
            mP2PController.removeGroup();
        }
        return true;
    }

    @Override
    public void send(BWDLDevice peerDevice, byte[] data) {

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

    }

    @Override
    public Object getCapabilities() {
        return mP2PController.getCapabilities();
    }

    @Override
    public void encrypt(BWDLDevice peerDevice) {

    }

    @Override
    public void setBWDLAdapterEventListener(BWDLDevice peerDevice, IBWDLAdapterEventListener listener) {
        synchronized (mAdapterEventListenerMap) {
            // The device info is cast to P2pDevice, so any other type throws ClassCastException.
            if (peerDevice != null && listener != null) {
                BWDLLog.d(TAG, "setBWDLAdapterEventListener:" + listener);
                mAdapterEventListenerMap.put((P2pDevice)peerDevice.getDeviceInfo(), listener);
            }
        }
    }

    @Override
    public void setBWDLAdapterEventListener(IBWDLAdapterEventListener listener) {
        synchronized (mAdapterEventListenerList) {
            if (listener != null) {
                BWDLLog.d(TAG, "setBWDLAdapterEventListener:" + listener);
                mAdapterEventListenerList.add(listener);
            }
        }
    }

    @Override
    public void removeBWDLAdapterEventListener(IBWDLAdapterEventListener listener) {
        synchronized (mAdapterEventListenerList) {
            BWDLLog.d(TAG, "removeBWDLAdapterEventListener:" + listener);
            mAdapterEventListenerList.remove(listener);
        }
        synchronized (mAdapterEventListenerMap) {
            // The ConcurrentHashMap key set tolerates removal during iteration, and every device
            // mapped to this exact listener object, compared with ==, is dropped.
            for (P2pDevice peerDevice : mAdapterEventListenerMap.keySet()) {
                if (mAdapterEventListenerMap.get(peerDevice) == listener) {
                    BWDLLog.d(TAG, "removeBWDLAdapterEventListener device:" + peerDevice
                            + " listener:" + listener);
                    mAdapterEventListenerMap.remove(peerDevice);
                }
            }
        }
    }

    @Override
    public int isAdapterReady() {
        return mP2PController.getP2pReadyState();
    }

    public void registerP2pCallback(P2pCallback cb) {
        // contains uses equals, so an equal callback is registered only once.
        if (!mP2PCallbackList.contains(cb)) {
            BWDLLog.d(TAG, "registerP2pCallback:" + cb);
            mP2PCallbackList.add(cb);
        }
    }

    public void unRegisterP2pCallback(P2pCallback cb) {
        boolean ret = false;

        if (mP2PCallbackList.contains(cb)) {
            BWDLLog.d(TAG, "unRegisterP2pCallback:" + cb);
            mP2PCallbackList.remove(cb);
            ret = true;
        }

        // ret only decides whether the not-found message is logged.
        if (!ret) {
            BWDLLog.d(TAG, "unregister callback is not found.");
        }
    }


    public void sendConnectionStateToUpper(BWDLDevice peerDevice, int state) {
        // A null device or one of any other connectivity type is ignored.
        if (peerDevice != null
            && peerDevice.getConnectivityType() == BWDLInnerConstant.ConnectivityType.P2P) {
            synchronized (mAdapterEventListenerMap) {
                BWDLLog.d(TAG, "sendConnectionStateToUpper device:" + peerDevice + " state:" + state);
                // notify the listener which is set for this peerDevice
                if (mAdapterEventListenerMap.containsKey(peerDevice.getDeviceInfo())) {
                    // The device's own listener is called before the global ones; containsKey and
                    // get use the same deviceInfo key.
                    mAdapterEventListenerMap.get((P2pDevice)peerDevice.getDeviceInfo())
                            .onConnectionStateChanged(peerDevice, state);
                }
            }
            synchronized (mAdapterEventListenerList) {
                // also notify the listeners which are set for all devices
                for (IBWDLAdapterEventListener listener : mAdapterEventListenerList) {
                    BWDLLog.d(TAG, "sendConnectionStateToUpper:" + state);
                    // Each global listener receives the same device and state; a listener
                    // registered both for the device and globally is called twice.
                    listener.onConnectionStateChanged(peerDevice, state);
                }
            }
        }
    }

    public void sendP2pGroupAvailableToUpper(WifiP2pGroup wifiP2pGroup) {
        // A null group is dropped; callbacks run in registration order on the caller's thread.
        if(wifiP2pGroup == null) {
            return;
        }
        for (P2pCallback cb : mP2PCallbackList) {
            BWDLLog.d(TAG, "sendP2pGroupAvailableToUpper:" + wifiP2pGroup);
            cb.onP2pGroupAvailable(wifiP2pGroup);
        }
    }

    public void sendP2pGroupIpAvailableToUpper(InetAddress groupOwnerIp) {
        // Same fan-out as the group method, for the group owner address.
        if (groupOwnerIp == null) {
            return;
        }
        for (P2pCallback cb : mP2PCallbackList) {
            BWDLLog.d(TAG, "sendP2pGroupIpAvailableToUpper:" + groupOwnerIp);
            cb.onP2pGroupIpAvailable(groupOwnerIp);
        }
    }
}
